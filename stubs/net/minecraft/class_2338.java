// Stand-in for Minecraft (not the game): a block position; equal positions are equal map keys.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public class_2338 method_10081(class_2338 other) {
        return new class_2338(x + other.x, y + other.y, z + other.z);
    }
}
