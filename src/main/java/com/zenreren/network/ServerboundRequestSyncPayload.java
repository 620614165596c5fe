/*
 * Defines a data-free client-to-server message that asks the server to rebuild the virtual
 * inventory of the player's open linked crafting menu. The handle method defers the rebuild to the
 * main thread. It does nothing when the player's open menu is of another type.
 */
package com.zenreren.network;

import com.zenreren.inventory.LinkedCraftingMenu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ServerboundRequestSyncPayload() implements CustomPacketPayload {

    public static final Type<ServerboundRequestSyncPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("zenreren", "request_sync"));
    /**
     * Carries no data, so encoding writes nothing and decoding consumes no bytes, just returning a
     * fresh instance.
     */
    public static final StreamCodec<FriendlyByteBuf, ServerboundRequestSyncPayload> STREAM_CODEC = StreamCodec.of(
        (buf, payload) -> {},
        buf -> new ServerboundRequestSyncPayload()
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final ServerboundRequestSyncPayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            AbstractContainerMenu menu = context.player().containerMenu;
            if (menu instanceof LinkedCraftingMenu linkedMenu) {
                linkedMenu.rebuildVirtualInventory();
            }
        });
    }
}
