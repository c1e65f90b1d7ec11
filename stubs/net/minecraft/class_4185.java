// Stand-in for Minecraft (not the game): a button; it is its own builder.
package net.minecraft;

public class class_4185 extends Widget {
    private final PressAction onPress;

    public interface PressAction {
        void onPress(class_4185 button);
    }

    private class_4185(int x, int y, int width, int height, class_2561 message, PressAction onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_4185 method_46430(class_2561 message, PressAction onPress) {
        return new class_4185(0, 0, 150, 20, message, onPress);
    }

    public class_4185 method_46434(int x, int y, int width, int height) {
        return new class_4185(x, y, width, height, method_25369(), onPress);
    }

    /**
     * Returns this button, whereas Minecraft's build makes a new button from a separate builder.
     */
    public class_4185 method_46431() {
        return this;
    }

    public void press() {
        onPress.onPress(this);
    }
}
