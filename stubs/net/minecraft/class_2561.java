package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's Text (intermediary name); a coloured part prints as {#RRGGBB text}. */
public class class_2561 {
    private final String text;
    private Integer color;
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public static class_2561 method_43473() {
        return new class_2561("");
    }

    public class_2561 method_54663(int color) {
        this.color = color;
        return this;
    }

    public class_2561 method_27692(class_124 formatting) {
        return method_54663(formatting.method_532());
    }

    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public String toString() {
        StringBuilder out = new StringBuilder(color == null ? text : "{#%06X %s}".formatted(color, text));
        siblings.forEach(out::append);
        return out.toString();
    }
}
