package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's LivingEntity (intermediary name); field_6021 is the entity's UUID. */
public class class_1309 {
    protected UUID field_6021;

    public class_1309(class_1299<? extends class_1309> entityType, class_1937 world) {
    }
}
