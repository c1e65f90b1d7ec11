/*
 * Keeps a fixed set of visualizer options between sessions as pretty-printed JSON in the loader's
 * config directory. saveSettings copies the static fields of Redstone_signal_visualizerClient into
 * a fresh instance and writes it out. loadSettings reads the file, maps it back to an instance
 * with Gson and copies each field onto those statics. The public instance fields serve only as the
 * JSON shape, and the signal render order is not among them.
 */
package binge.software.redstone_signal_visualizer.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class VisualizerSettings {
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir()
            .resolve("redstone_visualizer.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Field names become the JSON keys, so renaming a field drops its saved value from existing
     * files on the next load.
     */
    public boolean modEnabled;
    public int radius;
    public long updateDelay;
    public boolean showEmits;
    public boolean showReceives;
    public int colorDefault;
    public int colorObstructed;
    public int colorEmitter;

    public static void saveSettings() {
        VisualizerSettings settings = new VisualizerSettings();
        settings.modEnabled = Redstone_signal_visualizerClient.modEnabled;
        settings.radius = Redstone_signal_visualizerClient.radius;
        settings.updateDelay = Redstone_signal_visualizerClient.updateDelay;
        settings.showEmits = Redstone_signal_visualizerClient.showEmits;
        settings.showReceives = Redstone_signal_visualizerClient.showReceives;
        settings.colorDefault = Redstone_signal_visualizerClient.COLOR_DEFAULT;
        settings.colorObstructed = Redstone_signal_visualizerClient.COLOR_OBSTRUCTED;
        settings.colorEmitter = Redstone_signal_visualizerClient.COLOR_EMITTER;

        try {
            // Creating the directory first lets the first save succeed when it does not yet exist;
            // a failed write is only reported on stderr, and the values stay in memory.
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(settings));
        } catch (IOException e) {
            System.err.println("Failed to save redstone visualizer settings: " + e.getMessage());
        }
    }

    public static void loadSettings() {
        try {
            // With no file present nothing is changed, and the statics keep their current values.
            if (Files.exists(CONFIG_PATH)) {
                String json = Files.readString(CONFIG_PATH);
                VisualizerSettings settings = GSON.fromJson(json, VisualizerSettings.class);
                // An empty config file parses to null; keep the current values then
                if (settings == null) {
                    return;
                }

                // Every field is copied over, and a key absent from the file arrives as 0 or
                // false; for example, a file holding only radius turns modEnabled off.
                Redstone_signal_visualizerClient.modEnabled = settings.modEnabled;
                Redstone_signal_visualizerClient.radius = settings.radius;
                Redstone_signal_visualizerClient.updateDelay = settings.updateDelay;
                Redstone_signal_visualizerClient.showEmits = settings.showEmits;
                Redstone_signal_visualizerClient.showReceives = settings.showReceives;
                Redstone_signal_visualizerClient.COLOR_DEFAULT = settings.colorDefault;
                Redstone_signal_visualizerClient.COLOR_OBSTRUCTED = settings.colorObstructed;
                Redstone_signal_visualizerClient.COLOR_EMITTER = settings.colorEmitter;
            }
        } catch (IOException | JsonSyntaxException e) {
            System.err.println("Failed to load redstone visualizer settings: " + e.getMessage());
        }
    }
}
