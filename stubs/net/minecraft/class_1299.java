package net.minecraft;

/** Stand-in for Minecraft's EntityType (intermediary name). */
public class class_1299<T> {
}
