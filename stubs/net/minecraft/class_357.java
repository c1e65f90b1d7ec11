// Stand-in for Minecraft (not the game): a slider with a value in 0..1. The constructor only stores.
package net.minecraft;

public abstract class class_357 extends Widget {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    /** As a drag does: clamps the value, applies it, then relabels. */
    public void setValue(double value) {
        field_22753 = Math.max(0, Math.min(1, value));
        method_25344();
        method_25346();
    }
}
