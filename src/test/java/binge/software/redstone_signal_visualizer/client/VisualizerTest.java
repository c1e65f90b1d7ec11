/*
 * Runs the redstone signal visualizer client end to end through the example host. The settings
 * file is written before start, and each test then rebuilds a world with a power-15 block at (2,
 * 0, 0) and an unpowered one at (3, 0, 0). A scan starts only when updateDelay is 0 for one tick.
 * It runs apart from the tick and publishes by queuing a task, which the next tick runs. labels()
 * renders a frame and returns what the text renderer recorded, compared as sets of text, block and
 * colour. The options screen is driven with the host's key, click and slide commands, and
 * resetSettings puts the shared static settings back after each test.
 */
package binge.software.redstone_signal_visualizer.client;

import static binge.software.redstone_signal_visualizer.client.Redstone_signal_visualizerClient.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import example.ExampleGame;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327.Label;
import net.minecraft.class_638;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod is started once, as the example host starts it; each test begins in the sample world. */
class VisualizerTest {
    /**
     * Relative to the working directory, the same place as the config folder the FabricLoader stub
     * reports; tests read it back to check what the mod saved.
     */
    static final Path SETTINGS = Path.of("config", "redstone_visualizer.json");
    /**
     * Opaque ARGB colours written into the settings file as the default and emitter colours, and
     * restored after each test.
     */
    static final int CYAN = 0xFF00FFFF;
    static final int RED = 0xFFFF0000;
    static class_310 client;
    /**
     * Read right after start, before any test changes updateDelay, so settingsFileIsReadAtStart
     * can check the 1234 from the file.
     */
    static long delayAtStart;

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(SETTINGS.getParent());
        // Written before the host starts the mod so its startup load reads these values; radius 10
        // is also what resetSettings restores and what the settings-file test expects to survive.
        Files.writeString(SETTINGS, "{\"modEnabled\": true, \"radius\": 10, \"updateDelay\": 1234, \"showEmits\": true, \"showReceives\": true, "
                + "\"colorDefault\": " + CYAN + ", \"colorObstructed\": " + 0xFFFFD600 + ", \"colorEmitter\": " + RED + "}");
        // Makes the client that method_1551 returns and runs each entrypoint listed, which
        // registers the key binding and the two listeners the first test counts.
        client = ExampleGame.start();
        delayAtStart = updateDelay;
    }

    @BeforeEach
    void sampleWorld() {
        // Scans run only when a test asks for one.
        updateDelay = Long.MAX_VALUE;
        // A fresh world drops whatever the previous test placed or overrode.
        client.field_1687 = new class_638();
        place(2, 0, 0, 15);
        place(3, 0, 0, 0);
    }

    @AfterEach
    void resetSettings() {
        // Closes any open screen so the next test starts with none.
        client.method_1507(null);
        modEnabled = showEmits = showReceives = true;
        // The first type in this list wins a block that has both, so with RECEIVE first a block's
        // received number shows.
        signalRenderOrder = Arrays.asList(RedstoneSignalType.RECEIVE, RedstoneSignalType.EMIT);
        COLOR_DEFAULT = CYAN;
        COLOR_EMITTER = RED;
        radius = 10;
        // Rederives what the mod keeps from radius, since the radius test shrinks it to 1.
        getInstance().recalculatePrecomputedPositions();
    }

    static void place(int x, int y, int z, int power) {
        client.field_1687.place(new class_2338(x, y, z), power);
    }

    static void run(String... lines) throws Exception {
        for (String line : lines) {
            ExampleGame.run(client, line);
        }
    }

    /** One whole scan: a tick starts it, a later tick publishes it. */
    static void scan() throws Exception {
        // With delay 0 this tick's listener starts a scan; putting MAX_VALUE back before the
        // publishing tick keeps that tick from starting a second one.
        updateDelay = 0;
        client.tick();
        updateDelay = Long.MAX_VALUE;
        assertTrue(awaitTask(5000), "a scan was published");
        // Runs the queued publish task, so labels() then sees the results.
        client.tick();
    }

    static boolean awaitTask(int millis) throws InterruptedException {
        // Polls every 10 ms and counts only sleep time, so the real wait can run a little past
        // millis.
        for (int waited = 0; waited < millis && client.tasks.isEmpty(); waited += 10) {
            Thread.sleep(10);
        }
        return !client.tasks.isEmpty();
    }

    /** Renders a frame; its matrix stack must end balanced. */
    static Set<Label> labels() {
        assertTrue(client.render().isEmpty());
        // Copied into a set, as label order is not checked and the next render clears the list.
        return new HashSet<>(client.field_1772.labels);
    }

    static Label label(String text, int x, int y, int z, int color) {
        // Label is a record, so set comparisons match on text, block and colour together.
        return new Label(text, new class_2338(x, y, z), color);
    }

    // One test a job

    @Test
    void startRunsTheClientEntrypointAndRegistersKeyO() {
        assertNotNull(getInstance());
        class_304 key = KeyBindingHelper.KEYS.get(0);
        // 'O' is key code 79, the same code the host's key command presses for "key O".
        assertEquals(List.of("key.redstone_signal_visualizer.open_options", (int) 'O', "category.redstone_signal_visualizer"),
                List.of(key.translationKey, key.code, key.category));
        // One listener on each event shows the entrypoint ran once.
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
        assertEquals(1, WorldRenderEvents.AFTER_TRANSLUCENT.listeners.size());
    }

    @Test
    void scanRunsOncePerUpdateDelay() throws Exception {
        scan();
        // The 60 s since the last scan have not passed, so a tick must queue nothing within 200
        // ms.
        updateDelay = 60_000;
        client.tick();
        assertFalse(awaitTask(200));
    }

    @Test
    void labelsShowReceivedAndEmittedPowerInTheirColours() throws Exception {
        scan();
        // Worked example: the power-15 block at (2, 0, 0) shows its emitted 15 in the emitter
        // colour, and each face neighbour shows a received 15 in the default colour. The exception
        // is (3, 0, 0), the placed unpowered block, which shows its received 15 in the obstructed
        // colour.
        assertEquals(Set.of(label("15", 2, 0, 0, RED), label("15", 1, 0, 0, CYAN), label("15", 2, 1, 0, CYAN),
                label("15", 2, -1, 0, CYAN), label("15", 2, 0, 1, CYAN), label("15", 2, 0, -1, CYAN),
                label("15", 3, 0, 0, COLOR_OBSTRUCTED)), labels());
    }

    @Test
    void keyOOpensTheOptions() throws Exception {
        // pressKey counts a press on the binding, and the host's tick lets the mod's listener take
        // it and open the screen.
        run("key O");
        assertEquals("Redstone Signal Visualizer Options", client.currentScreen.getTitle().getString());
    }

    @Test
    void optionsFlipSlideSaveAndClose() throws Exception {
        scan();
        // The flip and the slide take effect and are saved at once, before Done.
        run("key O", "click Mod Enabled", "slide Update Delay 0.5");
        // Mod Enabled off: nothing is drawn.
        assertEquals(Set.of(), labels());
        // lastFrame comes from the render inside labels(), which also draws the open screen.
        assertTrue(client.lastFrame.texts.containsAll(List.of("Mod Enabled: false", "Update Delay: 1005 ms")));
        String saved = Files.readString(SETTINGS);
        assertTrue(saved.contains("\"modEnabled\": false") && saved.contains("\"updateDelay\": 1005"), saved);
        run("click Done");
        // Done on the top screen closes everything, while Done on the sub-screens below returns to
        // OptionsScreen.
        assertNull(client.currentScreen);
    }

    @Test
    void radiusSliderSetsTheScannedSphere() throws Exception {
        for (int i = 0; i < 27; i++) {
            // i runs over the 3×3×3 cube around the origin, each block at power 1; i = 5 gives (1,
            // 0, -1) and i = 26 gives (1, 1, 1).
            place(i % 3 - 1, i / 3 % 3 - 1, i / 9 - 1, 1);
        }
        // Slider position 0 gives radius 1, as the saved file shows.
        run("key O", "slide Radius 0");
        scan();
        // Radius 1 holds the origin and its six face neighbours.
        assertEquals(Set.of(new class_2338(0, 0, 0), new class_2338(1, 0, 0), new class_2338(-1, 0, 0), new class_2338(0, 1, 0),
                new class_2338(0, -1, 0), new class_2338(0, 0, 1), new class_2338(0, 0, -1)),
                labels().stream().map(Label::block).collect(Collectors.toSet()));
        // The trailing comma keeps a saved 10 from matching.
        assertTrue(Files.readString(SETTINGS).contains("\"radius\": 1,"));
    }

    @Test
    void renderOrderSwapDecidesWhichNumberShows() throws Exception {
        // Replaces the unpowered block, so (3, 0, 0) receives 15 from (2, 0, 0) and emits 5
        // itself.
        place(3, 0, 0, 5);
        scan();
        // RECEIVE comes first in the default order, so the received 15 shows.
        assertTrue(labels().contains(label("15", 3, 0, 0, COLOR_OBSTRUCTED)));
        run("key O", "click Change Render Order", "click \u2193");
        // No rescan is needed: the new order applies at the next render.
        assertTrue(labels().contains(label("5", 3, 0, 0, RED)));
        // Strings in draw order: the buttons first, then the title and the list, which now has
        // EMIT before RECEIVE.
        assertEquals(List.of("\u2193", "\u2191", "Done", "Signal Render Order", "EMIT", "RECEIVE"), client.lastFrame.texts);
        run("click Done");
        assertInstanceOf(OptionsScreen.class, client.currentScreen);
    }

    @Test
    void colourSliderSetsTheHueLabelsUseAndSaves() throws Exception {
        scan();
        run("key O", "click Change Colors", "slide Default Color 0.25");
        // HSBtoRGB gives an opaque ARGB value, so it compares directly with the label colour.
        int green = Color.HSBtoRGB(0.25f, 1, 1);
        assertTrue(labels().contains(label("15", 1, 0, 0, green)));
        assertTrue(client.lastFrame.texts.contains("Default Color: 25%"));
        // The preview box above the slider
        assertEquals(green, client.lastFrame.image.getRGB(213, 50));
        assertTrue(Files.readString(SETTINGS).contains("\"colorDefault\": " + green));
        run("click Done");
        assertInstanceOf(OptionsScreen.class, client.currentScreen);
    }

    @Test
    void settingsFileIsReadAtStart() {
        assertEquals(1234, delayAtStart);
    }

    @Test
    void publicCallsSetColoursAndDisablingEmptiesTheResults() throws Exception {
        scan();
        // Takes effect on the next render without a rescan.
        setColorEmitter(0xFF0000FF);
        assertTrue(labels().contains(label("15", 2, 0, 0, 0xFF0000FF)));
        setModEnabled(false);
        // Turning it back on before rendering shows that the results were emptied, not just
        // hidden.
        modEnabled = true;
        assertEquals(Set.of(), labels());
    }

    // The rules the jobs rest on

    @Test
    void scanKeepsTheStrongestNonZeroEmissionAndSkipsHiddenParts() throws Exception {
        client.field_1687 = new class_638() {
            @Override
            public int method_49808(class_2338 pos, class_2350 direction) {
                // Only (2, 0, 0) emits: 6 toward NORTH and 1 in every other direction, so the scan
                // must keep 6. All other blocks report 0 and get no label.
                return pos.equals(new class_2338(2, 0, 0)) ? (direction == class_2350.NORTH ? 6 : 1) : 0;
            }
        };
        showReceives = false;
        // Receives are hidden during the scan and shown again before the render, so any receive
        // label would prove the scan still gathered them.
        scan();
        showReceives = true;
        assertEquals(Set.of(label("6", 2, 0, 0, RED)), labels());
    }

    @Test
    void hiddenTypeClaimsNoBlock() throws Exception {
        place(3, 0, 0, 5);
        scan();
        // Receives are hidden only at render time, yet (3, 0, 0), which also receives 15, still
        // shows its own 5 in the emitter colour.
        showReceives = false;
        assertEquals(Set.of(label("15", 2, 0, 0, RED), label("5", 3, 0, 0, RED)), labels());
    }

    @Test
    void noWorldStartsNoScanAndLeavesTheFlagClear() throws Exception {
        client.field_1687 = null;
        updateDelay = 0;
        client.tick();
        assertFalse(awaitTask(200));
        sampleWorld();
        scan();
        // Seven labels, as in the sample world, show that the missed scan left nothing that blocks
        // the next one.
        assertEquals(7, labels().size());
    }

    @Test
    void oneScanAtATime() throws Exception {
        updateDelay = 0;
        client.tick();
        assertTrue(awaitTask(5000));
        // A tick before the publish has run starts no second scan.
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
        Thread.sleep(200);
        assertEquals(1, client.tasks.size());
        updateDelay = Long.MAX_VALUE;
        // Runs the publish with scans off, so nothing is left running for the next test.
        client.tick();
    }

    @Test
    void aScanThatFailsStillLetsTheNextOneRun() throws Exception {
        client.field_1687 = new class_638() {
            @Override
            public int method_49808(class_2338 pos, class_2350 direction) {
                throw new IllegalStateException("chunk unloaded during the scan");
            }
        };
        // Every emission query throws, and scan() still needs a queued task within 5 s, so the
        // failed scan must publish something.
        scan();
        sampleWorld();
        scan();
        assertEquals(7, labels().size());
    }

    @Test
    void settingsFileMissingEmptyOrMalformedKeepsTheValues() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        System.setErr(new PrintStream(errors));
        try {
            Files.createDirectories(SETTINGS.getParent());
            // null means no file, then an empty file, then a malformed one; radius must stay 10 in
            // each case.
            for (String content : new String[] {null, "", "{"}) {
                Files.deleteIfExists(SETTINGS);
                if (content != null) {
                    Files.writeString(SETTINGS, content);
                }
                VisualizerSettings.loadSettings();
                assertEquals(10, radius);
            }
        } finally {
            // Restored even if an assertion fails, so later output goes to the real stream.
            System.setErr(err);
        }
        // Only the malformed file is reported.
        assertEquals(1, errors.toString().lines().count(), errors.toString());
    }
}
