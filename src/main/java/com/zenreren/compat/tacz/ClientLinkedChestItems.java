/*
 * A static, mutable list of item stacks, starting out empty.
 */
package com.zenreren.compat.tacz;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class ClientLinkedChestItems {
    public static List<ItemStack> items = new ArrayList<>();
}
