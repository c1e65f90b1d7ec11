// Stand-in for Fabric API (not Fabric): the host calls these listeners each frame with a fresh matrix stack.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_4587;

public final class WorldRenderEvents {
    public static final Event<AfterTranslucent> AFTER_TRANSLUCENT = new Event<>();

    public interface AfterTranslucent {
        void afterTranslucent(Context context);
    }

    public record Context(class_4587 matrixStack) {
    }
}
