/*
 * Hue slider whose value in [0,1] is both the knob position and the hue. It paints a rainbow
 * strip, an 8-pixel white knob and a percentage label, and forwards each value change to the
 * FloatConsumer it was given.
 */
package binge.software.redstone_signal_visualizer.client;

import java.awt.Color;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_357;

@Environment(EnvType.CLIENT)
public class ColorSliderWidget extends class_357 {
    private final ColorOptionsScreen.FloatConsumer onChange;
    private final class_2561 prefix;
    private final class_310 client;
    private final int baseColor;

    public ColorSliderWidget(int x, int y, int width, int height, class_2561 prefix, float value, int baseColor, ColorOptionsScreen.FloatConsumer onChange) {
        super(x, y, width, height, prefix, value);
        this.prefix = prefix;
        this.baseColor = baseColor;
        this.onChange = onChange;
        this.field_22753 = value;
        this.client = class_310.method_1551();
        // Builds the percentage label right away instead of leaving the bare prefix.
        this.method_25346();
    }

    @Override
    protected void method_25346() {
        // Shows the value as a rounded percentage; for example, 0.5 gives "Default Color: 50%".
        this.method_25355(class_2561.method_30163(String.format("%s: %.0f%%", prefix.getString(), this.field_22753 * 100)));
    }

    @Override
    protected void method_25344() {
        this.onChange.accept((float) this.field_22753);
    }

    public void renderButton(class_332 context, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < this.field_22758; i++) {
            // Column i gets hue i / width, so on a 200-pixel slider column 100 has hue 0.5.
            float hue = (float) i / this.field_22758;
            int color = Color.HSBtoRGB(hue, 1.0f, 1.0f);
            context.method_25294(this.method_46426() + i, this.method_46427(), this.method_46426() + i + 1, this.method_46427() + this.field_22759, color | 0xFF000000);
        }
        // The knob travels over width - 8 pixels so it stays inside the strip: at value 1 on width
        // 200 it spans offsets 192 to 200.
        int sliderX = this.method_46426() + (int) (this.field_22753 * (this.field_22758 - 8));
        context.method_25294(sliderX, this.method_46427(), sliderX + 8, this.method_46427() + this.field_22759, 0xFFFFFFFF);
        context.method_27535(this.client.field_1772, this.method_25369(), this.method_46426() + this.field_22758 / 2 - this.client.field_1772.method_27525(this.method_25369()) / 2, this.method_46427() + (this.field_22759 - 8) / 2, 0xFFFFFFFF);
    }
}
