// Stand-in for Minecraft (not the game): a stack of transformation matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Push copies the top matrix; transforms change only the top.
 */
public class class_4587 {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new Matrix4f());
    }

    public void method_22903() {
        stack.push(new Matrix4f(stack.peek()));
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_22904(double x, double y, double z) {
        stack.peek().translate((float) x, (float) y, (float) z);
    }

    public void method_22907(Quaternionf rotation) {
        stack.peek().rotate(rotation);
    }

    public void method_22905(float x, float y, float z) {
        stack.peek().scale(x, y, z);
    }

    public Entry method_23760() {
        return new Entry(stack.peek());
    }

    /** True when every push has been popped. */
    public boolean isEmpty() {
        return stack.size() == 1;
    }

    /**
     * Unlike Minecraft's entry, holds no normal matrix.
     */
    public static class Entry {
        private final Matrix4f position;

        Entry(Matrix4f position) {
            this.position = position;
        }

        public Matrix4f method_23761() {
            return position;
        }
    }
}
