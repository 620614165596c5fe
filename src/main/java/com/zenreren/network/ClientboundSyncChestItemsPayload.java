/*
 * Carries a list of item stacks from the server to the client and applies it there. The codec
 * writes an int count and then each stack through ItemStack.STREAM_CODEC, and reading mirrors that
 * order into a new ArrayList. The handler runs on the main thread. It stores the list in the
 * static ClientLinkedChestItems cache and, if the player has a LinkedCraftingMenu open, in that
 * menu too, then reports every slot as changed to the menu's listeners.
 */
package com.zenreren.network;

import com.zenreren.compat.tacz.ClientLinkedChestItems;
import com.zenreren.inventory.LinkedCraftingMenu;
import com.zenreren.mixin.AbstractContainerMenuAccessor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.ContainerListener;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ClientboundSyncChestItemsPayload(List<ItemStack> items) implements CustomPacketPayload {
    public static final Type<ClientboundSyncChestItemsPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("zenreren", "sync_chest_items"));
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundSyncChestItemsPayload> STREAM_CODEC = StreamCodec.of(
            ClientboundSyncChestItemsPayload::writeItems,
            ClientboundSyncChestItemsPayload::readItems
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final ClientboundSyncChestItemsPayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // Only the static cache depends on the client-side check; the menu update below runs
            // either way.
            if (context.player().level().isClientSide()) {
                ClientLinkedChestItems.items = payload.items();
            }
            
            var currentMenu = context.player().containerMenu;
            if (currentMenu instanceof LinkedCraftingMenu menu) {
                // The new list is set before the notification loop, so listeners are called only
                // after the menu holds it.
                menu.allLinkedItems = payload.items();
                
                // Each listener gets one slotChanged call per slot with that slot's current item,
                // e.g. 2 listeners and 46 slots give 92 calls.
                if (menu instanceof AbstractContainerMenuAccessor accessor) {
                    for (ContainerListener listener : accessor.getContainerListeners()) {
                        for (int i = 0; i < menu.slots.size(); i++) {
                            listener.slotChanged(menu, i, menu.slots.get(i).getItem());
                        }
                    }
                }
            }
        });
    }

    private static ClientboundSyncChestItemsPayload readItems(RegistryFriendlyByteBuf buf) {
        int size = buf.readInt();
        List<ItemStack> items = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            items.add(ItemStack.STREAM_CODEC.decode(buf));
        }
        return new ClientboundSyncChestItemsPayload(items);
    }

    private static void writeItems(RegistryFriendlyByteBuf buf, ClientboundSyncChestItemsPayload payload) {
        // The count goes first because readItems reads it back with readInt before any stack.
        // ItemStack.STREAM_CODEC rejects empty stacks, so the list is expected to hold only
        // non-empty ones.
        buf.writeInt(payload.items().size());
        for (ItemStack item : payload.items()) {
            ItemStack.STREAM_CODEC.encode(buf, item);
        }
    }
}
