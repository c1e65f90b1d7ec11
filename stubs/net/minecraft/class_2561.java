// Stand-in for Minecraft (not the game): a piece of text.
package net.minecraft;

public final class class_2561 {
    private final String string;

    private class_2561(String string) {
        this.string = string;
    }

    public static class_2561 method_30163(String string) {
        return new class_2561(string);
    }

    public String getString() {
        return string;
    }
}
