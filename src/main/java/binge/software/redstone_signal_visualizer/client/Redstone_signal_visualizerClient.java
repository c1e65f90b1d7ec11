/*
 * Wires the client side together. On start it loads settings, builds the scan offsets and
 * registers a key binding, an end-of-tick handler and a world-render handler. The tick handler
 * opens OptionsScreen when the key is pressed and, at most once per updateDelay milliseconds,
 * builds a RedstoneSignalChecker over the shared power maps. The render handler passes those maps
 * and the current static settings to RedstoneSignalRenderer each frame. The public static fields
 * are the live settings, written by the option screens and read on every tick or frame.
 */
package binge.software.redstone_signal_visualizer.client;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class Redstone_signal_visualizerClient implements ClientModInitializer {

    public static boolean modEnabled = true;
    public static int radius = 10;
    public static long updateDelay = 100;
    public static boolean showEmits = true;
    public static boolean showReceives = true;
    /**
     * Arrays.asList gives a fixed-size list, so elements can be replaced but not added or removed.
     * The earlier type wins for blocks in both maps.
     */
    public static List<RedstoneSignalType> signalRenderOrder = Arrays.asList(
            RedstoneSignalType.RECEIVE,
            RedstoneSignalType.EMIT
    );
    /**
     * The defaults are fully saturated hues: 0.5 yields 0xFF00FFFF and 0.0 yields 0xFFFF0000,
     * alpha byte included.
     */
    public static int COLOR_DEFAULT = Color.HSBtoRGB(0.5f, 1.0f, 1.0f);
    public static int COLOR_OBSTRUCTED = Color.HSBtoRGB(0.14f, 1.0f, 1.0f);
    public static int COLOR_EMITTER = Color.HSBtoRGB(0.0f, 1.0f, 1.0f);

    private long lastCheckTime = 0;
    /**
     * These maps are cleared and refilled by each finished scan and read by the render callback.
     */
    private final Map<class_2338, Integer> receivedRedstonePowerMap = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<class_2338, Integer> emittedRedstonePowerMap = new java.util.concurrent.ConcurrentHashMap<>();
    private static class_304 openOptionsKey;
    private static Redstone_signal_visualizerClient INSTANCE;
    private final AtomicBoolean isChecking = new AtomicBoolean(false);
    private final ExecutorService executorService = Executors.newFixedThreadPool(2);
    /**
     * recalculatePrecomputedPositions replaces this list as a whole rather than editing it, and
     * each checker receives the list held at the tick it was built.
     */
    private List<class_2338> precomputedPositions = new ArrayList<>();

    @Override
    public void onInitializeClient() {
        VisualizerSettings.loadSettings();
        recalculatePrecomputedPositions();
        // INSTANCE is assigned only here, so getInstance returns null until this method has run.
        INSTANCE = this;

        openOptionsKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.redstone_signal_visualizer.open_options",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_O,
                "category.redstone_signal_visualizer"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (openOptionsKey.method_1436()) {
                client.method_1507(new OptionsScreen(class_2561.method_30163("Redstone Signal Visualizer Options")));
            }

            long currentTime = System.currentTimeMillis();
            // With updateDelay 100 and lastCheckTime 1000, a tick at 1050 skips and a tick at 1100
            // scans.
            if (currentTime - lastCheckTime >= updateDelay) {
                class_746 player = client.field_1724;
                if (player != null) {
                    RedstoneSignalChecker checker = new RedstoneSignalChecker(
                            receivedRedstonePowerMap,
                            emittedRedstonePowerMap,
                            isChecking,
                            executorService,
                            showReceives,
                            showEmits,
                            radius,
                            precomputedPositions
                    );
                    checker.checkRedstoneAroundPlayer(player);
                }
                // This is advanced even when there is no player or a scan is still running, so the
                // next attempt waits another full updateDelay.
                lastCheckTime = currentTime;
            }
        });

        WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> {
            class_310 client = class_310.method_1551();
            class_746 player = client.field_1724;
            if (player != null) {
                RedstoneSignalRenderer.renderRedstoneSignals(
                        context.matrixStack(),
                        player,
                        modEnabled,
                        receivedRedstonePowerMap,
                        emittedRedstonePowerMap,
                        showReceives,
                        showEmits,
                        signalRenderOrder,
                        COLOR_DEFAULT,
                        COLOR_OBSTRUCTED,
                        COLOR_EMITTER
                );
            }
        });
    }

    public synchronized void recalculatePrecomputedPositions() {
        this.precomputedPositions = precomputePositions(radius);
    }

    // Offsets of all blocks within a sphere of the given radius around the origin
    private List<class_2338> precomputePositions(int radius) {
        List<class_2338> positions = new ArrayList<>();
        int radiusSquared = radius * radius;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    // Compares squared distances, so no square roots are needed. Radius 1 keeps
                    // the origin and its 6 neighbours (7 offsets) and radius 2 keeps 33, out of
                    // (2r+1)^3 candidates.
                    if (x * x + y * y + z * z <= radiusSquared) {
                        positions.add(new class_2338(x, y, z));
                    }
                }
            }
        }

        return positions;
    }

    public static Redstone_signal_visualizerClient getInstance() {
        return INSTANCE;
    }

    public static void setModEnabled(boolean enabled) {
        modEnabled = enabled;
        // Disabling also empties both maps, so earlier results are dropped. The null check covers
        // calls made before onInitializeClient.
        if (!enabled) {
            Redstone_signal_visualizerClient instance = getInstance();
            if (instance != null) {
                instance.receivedRedstonePowerMap.clear();
                instance.emittedRedstonePowerMap.clear();
            }
        }
    }

    /**
     * Assigns the field that the render callback reads each frame, so the new color shows on the
     * next frame.
     */
    public static void setColorDefault(int c) {
        COLOR_DEFAULT = c;
    }

    public static void setColorObstructed(int c) {
        COLOR_OBSTRUCTED = c;
    }

    public static void setColorEmitter(int c) {
        COLOR_EMITTER = c;
    }
}
