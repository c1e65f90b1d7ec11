// Stand-in for Minecraft (not the game): what buttons and sliders share.
package net.minecraft;

public abstract class Widget {
    private final int x;
    private final int y;
    public int field_22758;
    public int field_22759;
    private class_2561 message;

    protected Widget(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /** Draws the widget: a grey box with its label. */
    public void renderButton(class_332 context, int mouseX, int mouseY, float delta) {
        class_327 textRenderer = class_310.method_1551().field_1772;
        // A flat grey fill with a centred label, where Minecraft draws a textured button
        // background.
        context.method_25294(x, y, x + field_22758, y + field_22759, 0xFF707070);
        context.method_27535(textRenderer, message, x + (field_22758 - textRenderer.method_27525(message)) / 2, y + (field_22759 - 8) / 2, 0xFFFFFF);
    }
}
