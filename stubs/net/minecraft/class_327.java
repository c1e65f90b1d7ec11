// Stand-in for Minecraft's text renderer (not the game): measures text at 6 pixels a character and
// records each label drawn in the world.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_327 {
    public final List<Label> labels = new CopyOnWriteArrayList<>();

    public enum class_6415 {
        field_33994
    }

    /** A world label: its text, the block its matrix puts it on, and its colour. */
    public record Label(String text, class_2338 block, int color) {
    }

    public int method_27525(class_2561 text) {
        return 6 * text.getString().length();
    }

    public int method_27522(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            Object vertexConsumers, class_6415 layerType, int backgroundColor, int light, boolean flag) {
        // The matrix is relative to the camera: the camera position is added back.
        class_243 camera = class_310.method_1551().field_1773.method_19418().method_19326();
        Vector3f point = matrix.transformPosition(new Vector3f());
        labels.add(new Label(text, new class_2338((int) Math.floor(point.x + camera.field_1352),
                (int) Math.floor(point.y + camera.field_1351), (int) Math.floor(point.z + camera.field_1350)), color));
        return 0;
    }
}
