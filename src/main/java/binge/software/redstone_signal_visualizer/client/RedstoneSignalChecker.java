/*
 * Scans blocks around the player for redstone power off the client thread. Each call captures the
 * player's block position and the offset list. On an executor thread it then records, per powered
 * block, the received power and the strongest emitted power across all directions. The scan builds
 * fresh maps and hands them back through client.execute, where they replace the contents of the
 * maps shared with the renderer. The shared isChecking flag keeps scans from overlapping.
 */
package binge.software.redstone_signal_visualizer.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class RedstoneSignalChecker {

    private final Map<class_2338, Integer> receivedRedstonePowerMap;
    private final Map<class_2338, Integer> emittedRedstonePowerMap;
    private final AtomicBoolean isChecking;
    private final ExecutorService executorService;
    /**
     * These options are copies taken when the checker is built, so a toggle changed mid-scan
     * applies only to the next checker.
     */
    private final boolean showReceives;
    private final boolean showEmits;
    private final int radius;
    private final List<class_2338> precomputedPositions;

    public RedstoneSignalChecker(
            Map<class_2338, Integer> receivedRedstonePowerMap,
            Map<class_2338, Integer> emittedRedstonePowerMap,
            AtomicBoolean isChecking,
            ExecutorService executorService,
            boolean showReceives,
            boolean showEmits,
            int radius,
            List<class_2338> precomputedPositions
    ) {
        this.receivedRedstonePowerMap = receivedRedstonePowerMap;
        this.emittedRedstonePowerMap = emittedRedstonePowerMap;
        this.isChecking = isChecking;
        this.executorService = executorService;
        this.showReceives = showReceives;
        this.showEmits = showEmits;
        this.radius = radius;
        this.precomputedPositions = precomputedPositions;
    }

    public void checkRedstoneAroundPlayer(class_746 player) {
        // Only one scan runs at a time. The flag is cleared on the client thread after results are
        // published or the scan fails, and ticks in between skip scanning.
        if (isChecking.get()) {
            return;
        }

        class_310 client = class_310.method_1551();
        class_638 world = client.field_1687;

        if (world == null) return;

        // The position is read on the calling thread, so the whole scan is centred on where the
        // player stood when it was scheduled.
        class_2338 playerPos = player.method_24515();
        // The flag is set before submitting, so any call that arrives while the task is still
        // queued returns early.
        isChecking.set(true);

        executorService.submit(() -> {
            // Results go into new maps rather than the shared ones, so the shared maps only change
            // inside the single client.execute task below.
            Map<class_2338, Integer> newReceivedMap = new java.util.concurrent.ConcurrentHashMap<>();
            Map<class_2338, Integer> newEmittedMap = new java.util.concurrent.ConcurrentHashMap<>();

            List<class_2338> positions;
            synchronized (this) {
                positions = new ArrayList<>(precomputedPositions);
            }

            try {
                for (class_2338 offset : positions) {
                    class_2338 pos = playerPos.method_10081(offset);

                    if (showReceives) {
                        int receivedPower = world.method_49804(pos);
                        // Zero power is left out, so the maps hold only powered blocks, and a
                        // block that loses power drops out at the next publish.
                        if (receivedPower > 0) {
                            newReceivedMap.put(pos, receivedPower);
                        }
                    }

                    if (showEmits) {
                        for (class_2350 direction : class_2350.values()) {
                            int emittedPower = world.method_49808(pos, direction);
                            if (emittedPower > 0) {
                                // Keeps the strongest side: if the directions report 0, 3 and 15,
                                // the block is stored with 15.
                                newEmittedMap.put(pos, Math.max(emittedPower, newEmittedMap.getOrDefault(pos, 0)));
                            }
                        }
                    }
                }
            } catch (RuntimeException e) {
                // A failed scan publishes nothing, but still clears the flag so the next tick scans again.
                client.execute(() -> isChecking.set(false));
                return;
            }

            // Results are published on the client thread
            client.execute(() -> {
                // Clearing before putAll keeps no entry from the previous scan.
                receivedRedstonePowerMap.clear();
                receivedRedstonePowerMap.putAll(newReceivedMap);
                emittedRedstonePowerMap.clear();
                emittedRedstonePowerMap.putAll(newEmittedMap);
                isChecking.set(false);
            });
        });
    }
}
