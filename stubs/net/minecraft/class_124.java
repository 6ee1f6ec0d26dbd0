package net.minecraft;

/** Stand-in for Minecraft's Formatting (intermediary name): field_1063 is DARK_GRAY. */
public enum class_124 {
    field_1063(0x555555);

    private final Integer color;

    class_124(Integer color) {
        this.color = color;
    }

    public Integer method_532() {
        return color;
    }
}
