/*
 * Stores, for each server level, links from crafting-table positions to lists of target positions,
 * and works out every target reachable from a table. get returns the level's shared instance under
 * the name "linked_crafting", loading it from disk or creating it empty. The mutators call
 * setDirty only when the map really changes. save writes each link as a packed "Table" long with a
 * "Chests" list of packed longs, and load reverses that. getFullyConnectedChests joins adjacency
 * of crafting-table blocks in the world with the stored links, and follows any link that points at
 * another crafting table into that table's cluster.
 */
package com.zenreren.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class LinkedCraftingSavedData extends SavedData {
    /**
     * Keys are table positions and values are target lists. link never adds the same target twice
     * to one list.
     */
    private final Map<BlockPos, List<BlockPos>> links = new HashMap<>();

    public static LinkedCraftingSavedData get(net.minecraft.world.level.Level level) {
        if (level instanceof ServerLevel serverLevel) {
            // The third Factory argument is null, so no data-fix type is applied when loading.
            return serverLevel.getDataStorage().computeIfAbsent(new SavedData.Factory<>(LinkedCraftingSavedData::new, LinkedCraftingSavedData::load, null), "linked_crafting");
        }
        // Levels that are not server levels get null, so callers must check for it, as
        // getFullyConnectedChests does.
        return null;
    }

    public static LinkedCraftingSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        LinkedCraftingSavedData data = new LinkedCraftingSavedData();
        // With no "Links" list the data loads empty. A table with no "Chests" list still loads,
        // keyed to an empty list, and list elements that are not LongTags are skipped.
        if (tag.contains("Links", Tag.TAG_LIST)) {
            ListTag list = tag.getList("Links", Tag.TAG_COMPOUND);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag linkTag = list.getCompound(i);
                BlockPos tablePos = BlockPos.of(linkTag.getLong("Table"));
                List<BlockPos> chestPositions = new ArrayList<>();
                if (linkTag.contains("Chests", Tag.TAG_LIST)) {
                    ListTag chestList = linkTag.getList("Chests", Tag.TAG_LONG);
                    for (int j = 0; j < chestList.size(); j++) {
                        Tag chestTag = chestList.get(j);
                        if (chestTag instanceof LongTag longTag) {
                            chestPositions.add(BlockPos.of(longTag.getAsLong()));
                        }
                    }
                }
                // If a "Table" position appears twice, the later entry replaces the earlier one.
                data.links.put(tablePos, chestPositions);
            }
        }
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (Map.Entry<BlockPos, List<BlockPos>> entry : links.entrySet()) {
            CompoundTag linkTag = new CompoundTag();
            linkTag.putLong("Table", entry.getKey().asLong());
            ListTag chestList = new ListTag();
            for (BlockPos chestPos : entry.getValue()) {
                chestList.add(LongTag.valueOf(chestPos.asLong()));
            }
            linkTag.put("Chests", chestList);
            list.add(linkTag);
        }
        tag.put("Links", list);
        return tag;
    }

    public void link(BlockPos tablePos, BlockPos chestPos) {
        // The list is created on the first link. A repeated target is ignored and does not mark
        // the data dirty.
        List<BlockPos> chestPositions = links.computeIfAbsent(tablePos, k -> new ArrayList<>());
        if (!chestPositions.contains(chestPos)) {
            chestPositions.add(chestPos);
            this.setDirty();
        }
    }

    public void unlink(BlockPos tablePos) {
        if (links.remove(tablePos) != null) {
            this.setDirty();
        }
    }

    public void unlinkChest(BlockPos tablePos, BlockPos chestPos) {
        List<BlockPos> chestPositions = links.get(tablePos);
        // Removing a table's last target also drops the table key, so getAllLinkedTables stops
        // reporting it.
        if (chestPositions != null && chestPositions.remove(chestPos)) {
            if (chestPositions.isEmpty()) {
                links.remove(tablePos);
            }
            this.setDirty();
        }
    }

    public List<BlockPos> getLinkedChests(BlockPos tablePos) {
        // For an unknown table this returns a fresh list that is not stored, so adding to it has
        // no effect. For a known table it returns the stored list itself, and changing that list
        // skips setDirty.
        return links.getOrDefault(tablePos, new ArrayList<>());
    }

    public void setLinkedChests(BlockPos tablePos, List<BlockPos> chestPositions) {
        // The caller's list is stored as given, so the map and the caller share it after this
        // call. An empty list removes the table instead.
        if (chestPositions.isEmpty()) {
            links.remove(tablePos);
        } else {
            links.put(tablePos, chestPositions);
        }
        this.setDirty();
    }

    public Set<BlockPos> getAllLinkedTables() {
        // Returns a copy, so callers can loop over it while links are added or removed.
        return new HashSet<>(links.keySet());
    }

    // Retrieves ALL destination chests by crawling through the craft-graph
    public static List<BlockPos> getFullyConnectedChests(net.minecraft.world.level.Level level, BlockPos startTablePos) {
        LinkedCraftingSavedData data = get(level);
        if (data == null) return new ArrayList<>();

        // Step 1: Find all PHYSICALLY connected crafting tables (adjacent)
        Set<BlockPos> physicalTables = new HashSet<>();
        // Breadth-first flood over the six face neighbours, so tables touching only at an edge or
        // corner are not joined. Example: three tables in a straight row form one cluster.
        Queue<BlockPos> physicalQueue = new java.util.LinkedList<>();
        physicalQueue.add(startTablePos);
        physicalTables.add(startTablePos);

        while (!physicalQueue.isEmpty()) {
            BlockPos current = physicalQueue.poll();
            for (Direction dir : Direction.values()) {
                BlockPos neighbor = current.relative(dir);
                if (!physicalTables.contains(neighbor) && level.getBlockState(neighbor).is(net.minecraft.world.level.block.Blocks.CRAFTING_TABLE)) {
                    physicalTables.add(neighbor);
                    physicalQueue.add(neighbor);
                }
            }
        }

        // Step 2: Find all linked chests from ALL physically connected tables
        Set<BlockPos> resolvedChests = new HashSet<>();
        // Seeding the visited set with the cluster keeps those tables from being queued again. The
        // neighbour check below also runs for tables reached through a link, so each of them pulls
        // in its own adjacent tables.
        Set<BlockPos> visitedTablesForLinks = new HashSet<>(physicalTables);
        Queue<BlockPos> linkQueue = new java.util.LinkedList<>(physicalTables);

        while (!linkQueue.isEmpty()) {
            BlockPos currentTable = linkQueue.poll();
            // A linked table brings its whole cluster: the tables adjacent to it are walked too.
            for (Direction dir : Direction.values()) {
                BlockPos neighbor = currentTable.relative(dir);
                if (!visitedTablesForLinks.contains(neighbor) && level.getBlockState(neighbor).is(net.minecraft.world.level.block.Blocks.CRAFTING_TABLE)) {
                    visitedTablesForLinks.add(neighbor);
                    linkQueue.add(neighbor);
                }
            }
            List<BlockPos> targets = data.getLinkedChests(currentTable);
            for (BlockPos target : targets) {
                // A target is classed by the block that is there now, not by anything stored. A
                // crafting table is walked as another cluster, while any other block counts as a
                // destination, container or not. Example: table A links to chest C1 and to table
                // B, and B touches table D, which links to C2. The result holds C1 and C2. A loop
                // such as A to B to A ends because of the visited set.
                if (level.getBlockState(target).is(net.minecraft.world.level.block.Blocks.CRAFTING_TABLE)) {
                    // It's a link to ANOTHER crafting table cluster. Traverse it!
                    if (!visitedTablesForLinks.contains(target)) {
                        visitedTablesForLinks.add(target);
                        linkQueue.add(target);
                    }
                } else {
                    // It's a destination block; the Set de-duplicates it
                    resolvedChests.add(target);
                }
            }
        }

        // The result follows HashSet order, not the order in which links were made.
        return new ArrayList<>(resolvedChests);
    }
}
