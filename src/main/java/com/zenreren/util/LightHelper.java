package com.zenreren.util;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * Utility class for checking light emission values from items.
 *
 * - BlockState has getLightEmission() which returns the light value (0-15)
 * - Items in inventory don't emit light themselves - only blocks do
 * - To check if an item is a light-emitting item, we check if it's a BlockItem
 *   and whether its corresponding default block state emits light
 */
public class LightHelper {

    /**
     * Gets the light emission value (0-15) from an ItemStack.
     *
     * This works by:
     * 1. Getting the BlockItem associated with the ItemStack
     * 2. Getting the default BlockState of that block
     * 3. Querying getLightEmission() from the BlockState
     *
     * @param stack The ItemStack to check
     * @return Light emission value (0 for most items, 1-15 for emitting blocks)
     */
    public static int getLightEmission(ItemStack stack) {
        // Empty stacks short-circuit to 0 before the item is inspected.
        if (stack.isEmpty()) {
            return 0;
        }

        // BlockItem wraps a block - get the block and check its light emission
        if (stack.getItem() instanceof BlockItem blockItem) {
            Block block = blockItem.getBlock();
            // Only the default state is checked, so blocks whose light depends on state, such as
            // lit or unlit variants, report their default value.
            if (block != null && block.defaultBlockState() != null) {
                return block.defaultBlockState().getLightEmission();
            }
        }

        // All regular items don't emit light (only blocks do)
        return 0;
    }
}
