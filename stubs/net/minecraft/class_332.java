// Stand-in for Minecraft's draw context (not the game): paints fills and texts into an image of the
// GUI's size and records the texts it draws.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final BufferedImage image;
    public final List<String> texts = new ArrayList<>();
    private final Graphics2D graphics;

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 10));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        texts.add(text.getString());
        // A colour with no alpha is drawn opaque.
        graphics.setColor(new Color((color & 0xFC000000) == 0 ? color | 0xFF000000 : color, true));
        graphics.drawString(text.getString(), x, y + 8);
        return x + textRenderer.method_27525(text);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return method_51439(textRenderer, text, x, y, color, true);
    }
}
