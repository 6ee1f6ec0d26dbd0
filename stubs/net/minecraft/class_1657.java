package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's PlayerEntity (intermediary name); method_5476 is getDisplayName. */
public class class_1657 extends class_1309 {
    private final String name;

    public class_1657(String name, UUID uuid) {
        super(null, null);
        this.name = name;
        this.field_6021 = uuid;
    }

    public class_2561 method_5476() {
        return class_2561.method_43470(name);
    }
}
