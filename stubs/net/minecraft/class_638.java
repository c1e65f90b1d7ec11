// Stand-in for Minecraft (not the game): a world of placed blocks, each giving out a redstone power
// 0..15 to every side; every other position is air.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_638 {
    private final Map<class_2338, Integer> blocks = new ConcurrentHashMap<>();

    public void place(class_2338 pos, int power) {
        blocks.put(pos, power);
    }

    /** The power the block at pos gives out towards direction. */
    public int method_49808(class_2338 pos, class_2350 direction) {
        return blocks.getOrDefault(pos, 0);
    }

    /** The power pos receives: the strongest that its six neighbours give out. */
    public int method_49804(class_2338 pos) {
        int power = 0;
        for (class_2350 direction : class_2350.values()) {
            power = Math.max(power, method_49808(pos.method_10081(direction.offset), direction));
        }
        return power;
    }

    public BlockState method_8320(class_2338 pos) {
        return new BlockState(!blocks.containsKey(pos));
    }

    public static class BlockState {
        private final boolean air;

        BlockState(boolean air) {
            this.air = air;
        }

        public boolean method_26215() {
            return air;
        }
    }
}
