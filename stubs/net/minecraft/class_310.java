package net.minecraft;

import java.net.Proxy;

/** Stand-in for Minecraft's MinecraftClient (intermediary name): the instance and its network proxy. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public Proxy method_1487() {
        return Proxy.NO_PROXY;
    }
}
