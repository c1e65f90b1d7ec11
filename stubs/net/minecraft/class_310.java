// Stand-in for the Minecraft client (not the game): one world, one player, a task queue for the
// client thread, and the host's tick, frame and key press.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public class class_310 {
    /** The GUI's size, which screens are set up with and drawn at. */
    private static final int WIDTH = 427;
    private static final int HEIGHT = 240;
    private static class_310 instance;
    public final class_327 field_1772 = new class_327();
    public final GameRenderer field_1773 = new GameRenderer();
    public class_746 field_1724 = new class_746(new class_2338(0, 0, 0));
    public class_638 field_1687 = new class_638();
    public class_437 currentScreen;
    /** The open screen as last rendered. */
    public class_332 lastFrame;
    public final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final BufferBuilders bufferBuilders = new BufferBuilders();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Opens a screen, or closes the open one with null. */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
        }
    }

    public GameRenderer method_1561() {
        return field_1773;
    }

    public BufferBuilders method_22940() {
        return bufferBuilders;
    }

    /** Queues a task for the client thread. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks, then the END_CLIENT_TICK listeners. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
    }

    /** Draws one frame: the world labels, then the open screen. Returns the frame's matrix stack. */
    public class_4587 render() {
        class_4587 matrices = new class_4587();
        field_1772.labels.clear();
        WorldRenderEvents.AFTER_TRANSLUCENT.listeners.forEach(listener -> listener.afterTranslucent(new WorldRenderEvents.Context(matrices)));
        if (currentScreen != null) {
            lastFrame = new class_332(WIDTH, HEIGHT);
            currentScreen.method_25394(lastFrame, 0, 0, 0);
        }
        return matrices;
    }

    public void pressKey(int code) {
        for (class_304 key : KeyBindingHelper.KEYS) {
            if (key.code == code) {
                key.timesPressed++;
            }
        }
    }

    public static class BufferBuilders {
        public BufferBuilders method_23000() {
            return this;
        }
    }
}
