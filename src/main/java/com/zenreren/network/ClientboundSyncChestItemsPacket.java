/*
 * Carries a list of item stacks from server to client and, in work queued through enqueueWork,
 * stores it as allLinkedItems on the LinkedCraftingMenu held in the LocalPlayer's f_36096_.
 * toBytes writes the count as an int and then each stack; the buffer constructor reads the int and
 * then that many stacks, so both sides must keep the same order. After storing, it replays the
 * state of every slot to each listener returned by the accessor.
 */
package com.zenreren.network;

import com.zenreren.inventory.LinkedCraftingMenu;
import com.zenreren.mixin.AbstractContainerMenuAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.inventory.ContainerListener;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundSyncChestItemsPacket {
    private final List<ItemStack> items;

    public ClientboundSyncChestItemsPacket(List<ItemStack> items) {
        this.items = items;
    }

    /**
     * A count of 0 yields an empty list.
     */
    public ClientboundSyncChestItemsPacket(FriendlyByteBuf buf) {
        int size = buf.readInt();
        this.items = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            this.items.add(buf.m_130267_());
        }
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.items.size());
        for (ItemStack stack : this.items) {
            buf.m_130055_(stack);
        }
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            // Does nothing when there is no LocalPlayer or its f_36096_ is not a
            // LinkedCraftingMenu, so a packet arriving in any other state is dropped.
            if (player != null && player.f_36096_ instanceof LinkedCraftingMenu menu) {
                menu.allLinkedItems = this.items;
                
                // Trigger slot changes on client for rendering
                if (menu instanceof AbstractContainerMenuAccessor accessor) {
                    for (ContainerListener listener : accessor.getContainerListeners()) {
                        for (int i = 0; i < menu.f_38839_.size(); i++) {
                            // For each index of f_38839_, passes that element's m_7993_ value to
                            // the listener's m_7934_.
                            listener.m_7934_(menu, i, menu.f_38839_.get(i).m_7993_());
                        }
                    }
                }
            }
        });
        return true;
    }
}
