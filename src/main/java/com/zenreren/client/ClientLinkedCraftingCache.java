/*
 * Holds the client's copy of linked crafting table positions. setLinkedTables replaces the whole
 * set, so callers pass the complete list each time, and isLinked checks membership.
 */
package com.zenreren.client;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;

public class ClientLinkedCraftingCache {
    private static final Set<BlockPos> LINKED_TABLES = new HashSet<>();

    public static void setLinkedTables(Set<BlockPos> positions) {
        LINKED_TABLES.clear();
        LINKED_TABLES.addAll(positions);
    }

    public static boolean isLinked(BlockPos pos) {
        return LINKED_TABLES.contains(pos);
    }
}
