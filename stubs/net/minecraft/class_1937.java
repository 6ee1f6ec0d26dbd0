package net.minecraft;

/** Stand-in for Minecraft's World (intermediary name). */
public class class_1937 {
}
