// Stand-in for Minecraft's game renderer and entity render dispatcher (not the game): both give the
// one camera.
package net.minecraft;

import org.joml.Quaternionf;

public class GameRenderer {
    public final Camera field_4686 = new Camera();

    public Camera method_19418() {
        return field_4686;
    }

    public static class Camera {
        public class_243 position = new class_243(0.5, 1.62, 0.5);
        public Quaternionf rotation = new Quaternionf();

        public class_243 method_19326() {
            return position;
        }

        public Quaternionf method_23767() {
            return rotation;
        }
    }
}
