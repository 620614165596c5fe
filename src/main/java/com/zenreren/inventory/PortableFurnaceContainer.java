/*
 * Keeps a three-slot furnace inventory in the CUSTOM_DATA component of a held item stack, so the
 * contents and furnace values travel with the item. The constructor loads the slots from the
 * "Inventory" list, and every setChanged writes them back. dataAccess reads and writes the four
 * furnace progress values in the same tag. Each write copies the tag, changes the copy, and sets a
 * new component in place of the old one. Nothing in this class advances cooking; the values change
 * only through set.
 */
package com.zenreren.inventory;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

public class PortableFurnaceContainer extends SimpleContainer {
    private final ItemStack furnaceStack;
    private final HolderLookup.Provider registries;

    /**
     * Every get copies the whole custom tag, item list included. A stack with no custom data
     * reports 0 for every index, as does any index other than the four furnace constants.
     */
    public final ContainerData dataAccess = new ContainerData() {
        @Override
        public int get(int index) {
            CustomData customData = furnaceStack.get(DataComponents.CUSTOM_DATA);
            CompoundTag tag = customData != null ? customData.copyTag() : null;
            if (tag == null) return 0;
            return switch (index) {
                case AbstractFurnaceBlockEntity.DATA_LIT_TIME -> tag.getInt("LitTime");
                case AbstractFurnaceBlockEntity.DATA_LIT_DURATION -> tag.getInt("LitDuration");
                case AbstractFurnaceBlockEntity.DATA_COOKING_PROGRESS -> tag.getInt("CookingProgress");
                case AbstractFurnaceBlockEntity.DATA_COOKING_TOTAL_TIME -> tag.getInt("CookingTotalTime");
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            CustomData customData = furnaceStack.get(DataComponents.CUSTOM_DATA);
            // With no component yet, set starts from an empty tag and so creates the data. An
            // unknown index still rewrites the component with the tag unchanged.
            CompoundTag tag = customData != null ? customData.copyTag() : new CompoundTag();
            switch (index) {
                case AbstractFurnaceBlockEntity.DATA_LIT_TIME -> tag.putInt("LitTime", value);
                case AbstractFurnaceBlockEntity.DATA_LIT_DURATION -> tag.putInt("LitDuration", value);
                case AbstractFurnaceBlockEntity.DATA_COOKING_PROGRESS -> tag.putInt("CookingProgress", value);
                case AbstractFurnaceBlockEntity.DATA_COOKING_TOTAL_TIME -> tag.putInt("CookingTotalTime", value);
            }
            furnaceStack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }

        @Override
        public int getCount() {
            // Reports the vanilla furnace count, so the furnace menu's data slots line up with
            // these four values.
            return AbstractFurnaceBlockEntity.NUM_DATA_VALUES;
        }
    };

    public PortableFurnaceContainer(ItemStack furnaceStack, HolderLookup.Provider registries) {
        super(3); // Slot 0: Input, Slot 1: Fuel, Slot 2: Result
        this.furnaceStack = furnaceStack;
        this.registries = registries;
        this.load();
    }

    /**
     * Compares by identity, so a separate stack with equal contents does not count as bound.
     */
    public boolean isBoundTo(ItemStack stack) {
        return furnaceStack == stack;
    }

    public void load() {
        CustomData customData = furnaceStack.get(DataComponents.CUSTOM_DATA);
        CompoundTag tag = customData != null ? customData.copyTag() : null;
        // Only slots named in the list are set. A slot missing from the list keeps its current
        // contents, so a second load does not clear it.
        if (tag != null && tag.contains("Inventory", Tag.TAG_LIST)) {
            ListTag list = tag.getList("Inventory", Tag.TAG_COMPOUND);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag itemTag = list.getCompound(i);
                // Masking with 255 reads the byte as unsigned (0 to 255), and the check below
                // keeps only slots 0 to 2.
                int slot = itemTag.getByte("Slot") & 255;
                if (slot >= 0 && slot < this.getContainerSize()) {
                    // An entry that fails to parse leaves that slot empty.
                    this.setItem(slot, ItemStack.parse(this.registries, itemTag).orElse(ItemStack.EMPTY));
                }
            }
        }
    }

    public void save() {
        CustomData customData = furnaceStack.get(DataComponents.CUSTOM_DATA);
        // Starting from the existing tag keeps other keys, including the furnace values.
        // "Inventory" is replaced as a whole, and empty slots are left out of it.
        CompoundTag tag = customData != null ? customData.copyTag() : new CompoundTag();
        ListTag list = new ListTag();
        for (int i = 0; i < this.getContainerSize(); i++) {
            ItemStack stack = this.getItem(i);
            if (!stack.isEmpty()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.putByte("Slot", (byte) i);
                stack.save(this.registries, itemTag);
                list.add(itemTag);
            }
        }
        tag.put("Inventory", list);
        furnaceStack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    @Override
    public void setChanged() {
        // The parent runs first, then save, so every change reported through the container is
        // written into the item.
        super.setChanged();
        this.save();
    }
}
