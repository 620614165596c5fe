/*
 * When enabled, lets bone meal grow sugar cane by one block on top of a column shorter than three,
 * which vanilla bone meal does not do.
 */
package com.zenreren.event;

import com.zenreren.config.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.BonemealEvent;

@EventBusSubscriber(modid = "zenreren")
public class SugarcaneBonemealEventHandler {
    
    @SubscribeEvent
    public static void onBonemeal(BonemealEvent event) {
        if (!ModConfig.sugarcaneBonemealEnabled.get()) return;

        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = event.getState();
        
        if (state.is(Blocks.SUGAR_CANE)) {
            // 現在のサトウキビの上端を探す
            BlockPos topPos = pos;
            // The height counts the clicked block plus the cane below and above it, and topPos
            // ends at the highest cane block. Example: clicking the lower block of a two-high
            // column gives a height of 2 and a top at the upper block.
            int height = 1;
            BlockPos checkPos = pos.below();
            while (level.getBlockState(checkPos).is(Blocks.SUGAR_CANE)) {
                height++;
                checkPos = checkPos.below();
            }
            checkPos = pos.above();
            while (level.getBlockState(checkPos).is(Blocks.SUGAR_CANE)) {
                height++;
                topPos = checkPos;
                checkPos = checkPos.above();
            }

            // A column of three or more is left untouched, so the event keeps its default
            // handling.
            if (height < 3) {
                BlockPos growPos = topPos.above();
                // The block above the top must be empty, or nothing grows and the event is not
                // marked successful.
                if (level.isEmptyBlock(growPos)) {
                    if (!level.isClientSide()) {
                        level.setBlockAndUpdate(growPos, Blocks.SUGAR_CANE.defaultBlockState());
                        // The block is placed and one bone meal is used only on the server, which
                        // holds the authoritative world and item stack.
                        event.getStack().shrink(1);
                    }
                    // Marked successful on both sides so the use succeeds and the particles show.
                    // That cancels vanilla's growth and shrink, so the server places the block and
                    // uses up the bone meal here.
                    event.setSuccessful(true);
                }
            }
        }
    }
}
