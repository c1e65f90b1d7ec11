/*
 * Builds the main settings menu as a column of widgets 24 pixels apart. It holds toggles for the
 * enable, emit and receive flags, sliders for radius and update delay, buttons that open the
 * render-order and color screens, and a Done button. Each control writes a public static field of
 * Redstone_signal_visualizerClient and calls VisualizerSettings.saveSettings. There is no separate
 * apply step, so changes take effect on the next tick or frame.
 */
package binge.software.redstone_signal_visualizer.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class OptionsScreen extends class_437 {

    private static final int TOP_MARGIN = 0;

    protected OptionsScreen(class_2561 title) {
        super(title);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Rows start at field_22790 / 6. With a height of 240, the first row is at 40 and Done,
        // the eighth row, is at 40 + 7 * 24 = 208.
        int y = this.field_22790 / 6 + TOP_MARGIN;

        this.method_37063(class_4185.method_46430(class_2561.method_30163("Mod Enabled: " + Redstone_signal_visualizerClient.modEnabled), button -> {
            Redstone_signal_visualizerClient.modEnabled = !Redstone_signal_visualizerClient.modEnabled;
            // The label is rebuilt from the field after the flip, so it matches the stored state.
            button.method_25355(class_2561.method_30163("Mod Enabled: " + Redstone_signal_visualizerClient.modEnabled));
            VisualizerSettings.saveSettings();
        }).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());
        y += 24;

        // The slider starts at radius / 24, so the default radius of 10 starts it at about 0.42.
        this.method_37063(new class_357(this.field_22789 / 2 - 100, y, 200, 20, class_2561.method_30163("Radius: " + Redstone_signal_visualizerClient.radius), Redstone_signal_visualizerClient.radius / 24.0) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_30163("Radius: " + Redstone_signal_visualizerClient.radius));
            }

            @Override
            protected void method_25344() {
                // Maps the slider value to a radius of 1 to 24: 0 gives 1, 0.5 gives (int) 11.5 +
                // 1 = 12, and 1 gives 24.
                Redstone_signal_visualizerClient.radius = (int) (field_22753 * 23) + 1;
                // The scan offsets depend on radius, so they are rebuilt here. This needs
                // getInstance to return an instance, which it does once onInitializeClient has
                // run.
                Redstone_signal_visualizerClient.getInstance().recalculatePrecomputedPositions();
                VisualizerSettings.saveSettings();
            }
        });
        y += 24;

        this.method_37063(new class_357(this.field_22789 / 2 - 100, y, 200, 20, class_2561.method_30163("Update Delay: " + Redstone_signal_visualizerClient.updateDelay + " ms"), (Redstone_signal_visualizerClient.updateDelay - 10) / 1990.0) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_30163("Update Delay: " + Redstone_signal_visualizerClient.updateDelay + " ms"));
            }

            @Override
            protected void method_25344() {
                // Maps the value to 10 to 2000 ms: 0 gives 10, 0.5 gives 995 + 10 = 1005, and 1
                // gives 2000. The slider's starting position inverts the same formula.
                Redstone_signal_visualizerClient.updateDelay = (int) (field_22753 * 1990) + 10;
                VisualizerSettings.saveSettings();
            }
        });
        y += 24;

        this.method_37063(class_4185.method_46430(class_2561.method_30163("Show Emits: " + Redstone_signal_visualizerClient.showEmits), button -> {
            Redstone_signal_visualizerClient.showEmits = !Redstone_signal_visualizerClient.showEmits;
            button.method_25355(class_2561.method_30163("Show Emits: " + Redstone_signal_visualizerClient.showEmits));
            VisualizerSettings.saveSettings();
        }).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());
        y += 24;

        this.method_37063(class_4185.method_46430(class_2561.method_30163("Show Receives: " + Redstone_signal_visualizerClient.showReceives), button -> {
            Redstone_signal_visualizerClient.showReceives = !Redstone_signal_visualizerClient.showReceives;
            button.method_25355(class_2561.method_30163("Show Receives: " + Redstone_signal_visualizerClient.showReceives));
            VisualizerSettings.saveSettings();
        }).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());
        y += 24;

        this.method_37063(class_4185.method_46430(class_2561.method_30163("Change Render Order"), button -> {
            this.field_22787.method_1507(new SignalOrderWidget(this));
        }).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());
        y += 24;

        this.method_37063(class_4185.method_46430(class_2561.method_30163("Change Colors"), button -> {
                    this.field_22787.method_1507(new ColorOptionsScreen(this));
        }).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());
        y += 24;


        this.method_37063(class_4185.method_46430(class_2561.method_30163("Done"), button -> {
            // Passes null rather than a parent screen, unlike the Done button in
            // ColorOptionsScreen.
            this.field_22787.method_1507(null);
        }).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        // Draws the title centred on field_22789 at y 15, after the widgets, so it is painted over
        // them.
        context.method_27535(this.field_22793, this.field_22785, (this.field_22789 - this.field_22793.method_27525(this.field_22785)) / 2, 15, 0xFFFFFF);
    }
}
