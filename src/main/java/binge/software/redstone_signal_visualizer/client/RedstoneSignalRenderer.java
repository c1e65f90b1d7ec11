/*
 * Draws each scanned block's signal strength as a number at that block's position in the world.
 * renderRedstoneSignals walks the signal types in the configured order, skips types that are
 * switched off, and labels each block at most once, so the first type in the order wins when a
 * block is in both maps. renderSignalForBlock builds a per-block transform on the matrix stack and
 * draws the number in a color chosen from the block's state.
 */
package binge.software.redstone_signal_visualizer.client;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_746;

import org.joml.Quaternionf;

@Environment(EnvType.CLIENT)
public class RedstoneSignalRenderer {

    private static final Quaternionf Y_180 = new Quaternionf().rotateY((float) Math.toRadians(180));
    private static final Quaternionf Z_180 = new Quaternionf().rotateZ((float) Math.toRadians(180));

    public static void renderRedstoneSignals(
            class_4587 matrices,
            class_746 player,
            boolean modEnabled,
            Map<class_2338, Integer> receivedRedstonePowerMap,
            Map<class_2338, Integer> emittedRedstonePowerMap,
            boolean showReceives,
            boolean showEmits,
            List<RedstoneSignalType> signalRenderOrder,
            int COLOR_DEFAULT,
            int COLOR_OBSTRUCTED,
            int COLOR_EMITTER
    ) {
        if (!modEnabled) return;

        class_310 client = class_310.method_1551();
        class_327 textRenderer = client.field_1772;
        class_243 cameraPos = client.field_1773.method_19418().method_19326();
        // The outer push, paired with the pop after the loop, leaves the caller's matrix stack as
        // it was.
        matrices.method_22903();

        // A block already labelled by an earlier signal type is skipped
        Set<class_2338> renderedBlocks = new HashSet<>();

        // With the default order of RECEIVE then EMIT, a block receiving 5 and emitting 15 is
        // labelled 5.
        for (RedstoneSignalType signalType : signalRenderOrder) {
            Map<class_2338, Integer> signalMap = switch (signalType) {
                case RECEIVE -> showReceives ? receivedRedstonePowerMap : Collections.emptyMap();
                case EMIT -> showEmits ? emittedRedstonePowerMap : Collections.emptyMap();
            };

            for (Map.Entry<class_2338, Integer> entry : signalMap.entrySet()) {
                class_2338 pos = entry.getKey();
                if (!renderedBlocks.contains(pos)) {
                    renderedBlocks.add(pos);
                    renderSignalForBlock(
                            matrices,
                            cameraPos,
                            client,
                            textRenderer,
                            pos,
                            entry.getValue(),
                            signalType == RedstoneSignalType.EMIT ? COLOR_EMITTER : COLOR_DEFAULT,
                            signalType == RedstoneSignalType.EMIT ? COLOR_EMITTER : COLOR_OBSTRUCTED
                    );
                }
            }
        }

        matrices.method_22909();
    }

    private static void renderSignalForBlock(
            class_4587 matrices,
            class_243 cameraPos,
            class_310 client,
            class_327 textRenderer,
            class_2338 blockPos,
            int signalStrength,
            int airColor,
            int nonAirColor
    ) {
        // Subtracts cameraPos, which is read once per frame, so the translation below is relative
        // to the camera.
        class_243 blockPosVec = class_243.method_24953(blockPos).method_1020(cameraPos);

        // Each block gets its own push and pop, so its translation, rotations and scale do not
        // carry over to the next block.
        matrices.method_22903();
        matrices.method_22904(blockPosVec.field_1352, blockPosVec.field_1351, blockPosVec.field_1350);
        matrices.method_22907(client.method_1561().field_4686.method_23767());
        // A 180-degree turn about Z flips both the x and y axes of the text.
        matrices.method_22907(Z_180);
        // At a scale of 0.02, one text unit is a fiftieth of a world unit.
        matrices.method_22905(0.02f, 0.02f, 0.02f);
        matrices.method_22904(0, 0, 0.1);

        assert client.field_1687 != null;

        boolean isAir = client.field_1687.method_8320(blockPos).method_26215();
        // airColor is used when method_26215 is true for the block's state, and nonAirColor
        // otherwise.
        int textColor = isAir ? airColor : nonAirColor;

        class_2561 text = class_2561.method_30163(String.valueOf(signalStrength));
        textRenderer.method_27522(
                String.valueOf(signalStrength),
                (-textRenderer.method_27525(text) / 2f),
                0,
                textColor,
                false,
                matrices.method_23760().method_23761(),
                client.method_22940().method_23000(),
                class_327.class_6415.field_33994,
                0,
                0xF000F0,
                true
        );

        matrices.method_22909();
    }
}
