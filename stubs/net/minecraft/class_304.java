// Stand-in for Minecraft (not the game): a key binding that counts the presses of its key code.
package net.minecraft;

public class class_304 {
    public final String translationKey;
    public final int code;
    public final String category;
    public int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    /** True once for each press. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
