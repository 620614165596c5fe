// Stand-in for ContainerListener (Minecraft): told of each changed slot.
package net.minecraft.world.inventory;
import net.minecraft.world.item.ItemStack;
/**
 * The game's listener also has dataChanged for synced values.
 */
public interface ContainerListener {
  void slotChanged(AbstractContainerMenu menu, int slot, ItemStack stack);
}
