// Stand-in for NeoForge's IContainerFactory (NeoForge): builds a client menu from its id, inventory and extra data.
package net.neoforged.neoforge.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public interface IContainerFactory<T extends AbstractContainerMenu> extends MenuType.Factory<T> {
    @Override T create(int windowId, Inventory inv, RegistryFriendlyByteBuf data);
    default T create(int windowId, Inventory inv) { return create(windowId, inv, null); }
}
