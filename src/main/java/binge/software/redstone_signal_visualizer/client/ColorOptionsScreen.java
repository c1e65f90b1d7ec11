/*
 * Lets the user pick the three label colors as hues. method_25426 adds one ColorSliderWidget per
 * color plus a Done button, and method_25394 draws a preview rectangle of each current color above
 * its slider. Slider callbacks write straight into the static color fields of
 * Redstone_signal_visualizerClient and save settings on each change, so the renderer and the
 * previews pick up a new color on their next frame. When Done is pressed, the parent passed to the
 * constructor is handed to field_22787.method_1507.
 */
package binge.software.redstone_signal_visualizer.client;

import java.awt.Color;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ColorOptionsScreen extends class_437 {

    private final class_437 parent;
    private static final int SLIDER_WIDTH = 200;
    private static final int SLIDER_HEIGHT = 20;
    private static final int PREVIEW_HEIGHT = 20;
    private static final int PREVIEW_WIDTH = 50;

    private static final Consumer<Integer> DEFAULT_COLOR_CONSUMER = color -> Redstone_signal_visualizerClient.COLOR_DEFAULT = color;

    private static final Consumer<Integer> OBSTRUCTED_COLOR_CONSUMER = color -> Redstone_signal_visualizerClient.COLOR_OBSTRUCTED = color;

    private static final Consumer<Integer> EMITTER_COLOR_CONSUMER = color -> Redstone_signal_visualizerClient.COLOR_EMITTER = color;

    protected ColorOptionsScreen(class_437 parent) {
        super(class_2561.method_30163("Color Options"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // All rows are placed relative to startY, 48 apart: previews at startY, +48 and +96, and
        // each slider 25 below its preview. With field_22790 = 240, startY is 40, the sliders sit
        // at y 65, 113 and 161, and Done sits at 208.
        int startY = this.field_22790 / 6;

        addColorSlider("Default Color", startY + PREVIEW_HEIGHT + 5, Redstone_signal_visualizerClient.COLOR_DEFAULT, color -> Redstone_signal_visualizerClient.COLOR_DEFAULT = color);
        addColorSlider("Obstructed Color", startY + 48 + PREVIEW_HEIGHT + 5, Redstone_signal_visualizerClient.COLOR_OBSTRUCTED, color -> Redstone_signal_visualizerClient.COLOR_OBSTRUCTED = color);
        addColorSlider("Emitter Color", startY + 96 + PREVIEW_HEIGHT + 5, Redstone_signal_visualizerClient.COLOR_EMITTER, color -> Redstone_signal_visualizerClient.COLOR_EMITTER = color);

        this.method_37063(class_4185.method_46430(class_2561.method_30163("Done"), button -> {
            this.field_22787.method_1507(this.parent);
            VisualizerSettings.saveSettings();
        }).method_46434(this.field_22789 / 2 - 100, this.field_22790 / 6 + 144 + 24, 200, 20).method_46431());
    }

    private void addColorSlider(String label, int y, int initialColor, ColorConsumer consumer) {
        // Unpacks red, green and blue from bits 16-23, 8-15 and 0-7 so the slider starts at the
        // color's current hue; saturation and brightness are dropped.
        float[] hsb = Color.RGBtoHSB((initialColor >> 16) & 0xFF, (initialColor >> 8) & 0xFF, initialColor & 0xFF, null);
        this.method_37063(new ColorSliderWidget(this.field_22789 / 2 - SLIDER_WIDTH / 2, y, SLIDER_WIDTH, SLIDER_HEIGHT, class_2561.method_30163(label), hsb[0], 0, value -> {
            // Saturation and brightness are fixed at 1, so every picked color is fully vivid; a
            // value of 0.5 gives 0xFF00FFFF.
            int newColor = Color.HSBtoRGB(value, 1.0f, 1.0f);
            consumer.accept(newColor);
            VisualizerSettings.saveSettings();
        }));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        int startY = this.field_22790 / 6;
        context.method_51439(this.field_22793, this.field_22785, (this.field_22789 - this.field_22793.method_27525(this.field_22785)) / 2, 15, 0xFFFFFF, false);

        // Each preview is 50 wide, centred on field_22789 / 2, and reads the static field every
        // frame, so it follows the slider live. OR-ing 0xFF000000 keeps the fill opaque even if a
        // stored value has no alpha byte.
        context.method_25294(this.field_22789 / 2 - PREVIEW_WIDTH / 2, startY, this.field_22789 / 2 + PREVIEW_WIDTH / 2, startY + PREVIEW_HEIGHT, Redstone_signal_visualizerClient.COLOR_DEFAULT | 0xFF000000);

        context.method_25294(this.field_22789 / 2 - PREVIEW_WIDTH / 2, startY + 48, this.field_22789 / 2 + PREVIEW_WIDTH / 2, startY + 48 + PREVIEW_HEIGHT, Redstone_signal_visualizerClient.COLOR_OBSTRUCTED | 0xFF000000);

        context.method_25294(this.field_22789 / 2 - PREVIEW_WIDTH / 2, startY + 96, this.field_22789 / 2 + PREVIEW_WIDTH / 2, startY + 96 + PREVIEW_HEIGHT, Redstone_signal_visualizerClient.COLOR_EMITTER | 0xFF000000);
    }

    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    interface ColorConsumer {
        void accept(int color);
    }

    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    interface FloatConsumer {
        void accept(float value);
    }
}
