/*
 * Implements ModInitializer with an empty onInitialize, so the common entry point performs no
 * setup.
 */
package binge.software.redstone_signal_visualizer;

import net.fabricmc.api.ModInitializer;

public class Redstone_signal_visualizer implements ModInitializer {

	@Override
	public void onInitialize() {
	}
}
