/*
 * Two signal kinds; their order in signalRenderOrder decides which label a block in both maps
 * shows.
 */
package binge.software.redstone_signal_visualizer.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum RedstoneSignalType {
    EMIT,
    RECEIVE
}
