// Stand-in for Minecraft (not the game): the player, standing on one block.
package net.minecraft;

public class class_746 {
    private final class_2338 pos;

    public class_746(class_2338 pos) {
        this.pos = pos;
    }

    public class_2338 method_24515() {
        return pos;
    }
}
