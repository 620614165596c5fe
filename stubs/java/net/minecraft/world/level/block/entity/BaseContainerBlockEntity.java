// Stand-in for BaseContainerBlockEntity (Minecraft): a block entity holding a fixed list of item slots.
package net.minecraft.world.level.block.entity;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;
public abstract class BaseContainerBlockEntity extends BlockEntity implements Container {
    protected final List<ItemStack> items;
    protected BaseContainerBlockEntity(BlockPos pos, BlockState state, int size) { super(pos, state); items = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY)); }
    public int getContainerSize() { return items.size(); }
    public ItemStack getItem(int slot) { return items.get(slot); }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); setChanged(); }
    /**
     * Minecraft also requires the level to still hold this block entity; here only removal counts.
     */
    public boolean stillValid(Player player) { return !isRemoved() && player.distanceToSqr(worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5) <= 64; }
}
