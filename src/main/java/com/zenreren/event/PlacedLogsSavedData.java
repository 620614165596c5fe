/*
 * Holds one set of block positions per server level, persisted under the "placed_logs" saved-data
 * name as an NBT list of packed longs. get returns the level's shared instance, creating it empty
 * or loading it from disk, and returns null on client levels. add and remove mark the data dirty
 * only when the set actually changes, so saves follow real edits.
 */
package com.zenreren.event;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class PlacedLogsSavedData extends SavedData {

    private final Set<BlockPos> placedLogs = new HashSet<>();

    public static PlacedLogsSavedData get(Level level) {
        if (level instanceof ServerLevel serverLevel) {
            // computeIfAbsent returns the instance already registered for this level, so every
            // caller shares the same set.
            return serverLevel.getDataStorage().computeIfAbsent(
                    new Factory<>(PlacedLogsSavedData::new, PlacedLogsSavedData::load, null),
                    "placed_logs"
            );
        }
        return null;
    }

    public static PlacedLogsSavedData load(CompoundTag nbt, HolderLookup.Provider registries) {
        PlacedLogsSavedData data = new PlacedLogsSavedData();
        // A missing or wrongly typed key yields an empty set.
        if (nbt.contains("PlacedLogs", Tag.TAG_LIST)) {
            ListTag list = nbt.getList("PlacedLogs", Tag.TAG_LONG);
            for (int i = 0; i < list.size(); i++) {
                Tag tag = list.get(i);
                // Elements that are not LongTag are skipped instead of failing the load.
                if (tag instanceof LongTag longTag) {
                    data.placedLogs.add(BlockPos.of(longTag.getAsLong()));
                }
            }
        }
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag nbt, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (BlockPos pos : placedLogs) {
            // Each position is packed with asLong, and load unpacks it with BlockPos.of.
            list.add(LongTag.valueOf(pos.asLong()));
        }
        nbt.put("PlacedLogs", list);
        return nbt;
    }

    public boolean isPlaced(BlockPos pos) {
        return placedLogs.contains(pos);
    }

    public void add(BlockPos pos) {
        // Set.add returns false for a duplicate, so adding a position that is already stored does
        // not mark the data dirty.
        if (placedLogs.add(pos)) {
            setDirty();
        }
    }

    public void remove(BlockPos pos) {
        // Removing a position that is absent changes nothing and does not mark the data dirty.
        if (placedLogs.remove(pos)) {
            setDirty();
        }
    }
}
