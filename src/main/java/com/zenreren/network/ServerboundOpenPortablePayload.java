/*
 * Handles a client request, which carries no data, to open the player's portable item. The unit
 * codec writes nothing, and each decode returns the same empty payload. On the main thread the
 * handler takes the item from CuriosCompat.getPortableItem and passes it to
 * PortableMenuOpener.open.
 */
package com.zenreren.network;

import com.zenreren.compat.CuriosCompat;
import com.zenreren.inventory.PortableMenuOpener;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ServerboundOpenPortablePayload() implements CustomPacketPayload {
    public static final Type<ServerboundOpenPortablePayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("zenreren", "open_portable"));
    public static final StreamCodec<FriendlyByteBuf, ServerboundOpenPortablePayload> STREAM_CODEC = StreamCodec.unit(new ServerboundOpenPortablePayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final ServerboundOpenPortablePayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) context.player();
            if (player == null) return;

            ItemStack portableItem = CuriosCompat.getPortableItem(player);
            // Without a portable item the request does nothing, so the menu opens only for a
            // player who has one.
            if (portableItem.isEmpty()) return;

            PortableMenuOpener.open(player, portableItem);
        });
    }
}
