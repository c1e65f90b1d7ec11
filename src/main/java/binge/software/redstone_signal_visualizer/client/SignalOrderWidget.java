/*
 * Lists the global signal render order as labelled rows with up and down arrow buttons that swap
 * an entry with its neighbour. Each click swaps entries in a copy of the order, publishes that
 * copy as the new global order and opens a fresh instance of this screen, so buttons and labels
 * are rebuilt from the new order. Done returns to the parent screen. Buttons are placed in
 * method_25426 and labels drawn in method_25394 using the same row arithmetic, so both must keep
 * the same start and row pitch.
 */
package binge.software.redstone_signal_visualizer.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class SignalOrderWidget extends class_437 {
    private final class_437 parent;
    /**
     * Rows are ENTRY_HEIGHT plus SPACING apart, which is 24 pixels, so row 2 sits at startY + 48.
     */
    private static final int ENTRY_HEIGHT = 20;
    private static final int BUTTON_WIDTH = 20;
    private static final int SPACING = 4;

    protected SignalOrderWidget(class_437 parent) {
        super(class_2561.method_30163("Signal Render Order"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int startY = field_22790 / 4;

        // The click handlers swap entries in this copy and then publish it by assigning it to the
        // global order.
        List<RedstoneSignalType> currentOrder = new ArrayList<>(Redstone_signal_visualizerClient.signalRenderOrder);

        for (int i = 0; i < currentOrder.size(); i++) {
            final int index = i;
            int y = startY + (ENTRY_HEIGHT + SPACING) * i;

            // The first row gets no up arrow and the last row no down arrow, which keeps index - 1
            // and index + 1 in range; a single-entry order gets no arrows at all.
            if (i > 0) {
                method_37063(class_4185.method_46430(class_2561.method_30163("\u2191"), button -> {
                    swapEntries(currentOrder, index, index - 1);
                    Redstone_signal_visualizerClient.signalRenderOrder = currentOrder;
                    // Reopening the screen rebuilds the buttons, so their captured indices and
                    // list match the new order.
                    field_22787.method_1507(new SignalOrderWidget(parent));
                }).method_46434(field_22789 / 2 - 100, y, BUTTON_WIDTH, BUTTON_WIDTH).method_46431());
            }

            if (i < currentOrder.size() - 1) {
                method_37063(class_4185.method_46430(class_2561.method_30163("\u2193"), button -> {
                    swapEntries(currentOrder, index, index + 1);
                    Redstone_signal_visualizerClient.signalRenderOrder = currentOrder;
                    field_22787.method_1507(new SignalOrderWidget(parent));
                }).method_46434(field_22789 / 2 + 80, y, BUTTON_WIDTH, BUTTON_WIDTH).method_46431());
            }
        }

        method_37063(class_4185.method_46430(class_2561.method_30163("Done"), button -> {
            field_22787.method_1507(parent);
        }).method_46434(field_22789 / 2 - 100, field_22790 / 6 + 168, 200, 20).method_46431());
    }

    /**
     * Swaps in place; i and j must both be valid indices, or get and set throw.
     */
    private <T> void swapEntries(List<T> list, int i, int j) {
        T temp = list.get(i);
        list.set(i, list.get(j));
        list.set(j, temp);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        context.method_51439(field_22793, field_22785, (field_22789 - field_22793.method_27525(field_22785)) / 2, 15,
                0xFFFFFF, false);

        // This must match the startY and row pitch in method_25426, so each label, drawn 6 pixels
        // down its row, lines up between its arrows.
        int startY = field_22790 / 4;
        for (int i = 0; i < Redstone_signal_visualizerClient.signalRenderOrder.size(); i++) {
            RedstoneSignalType type = Redstone_signal_visualizerClient.signalRenderOrder.get(i);
            int y = startY + (ENTRY_HEIGHT + SPACING) * i;
            context.method_51439(field_22793, class_2561.method_30163(type.toString()),
                    field_22789 / 2 - 70, y + 6, 0xFFFFFF, false);
        }
    }
}
