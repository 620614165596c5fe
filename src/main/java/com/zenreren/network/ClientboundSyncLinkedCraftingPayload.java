/*
 * Sends a set of block positions from the server to the client. On the main thread the handler
 * passes the set to ClientLinkedCraftingCache.setLinkedTables. The codec writes an int count and
 * then each position, and reading rebuilds them into a HashSet.
 */
package com.zenreren.network;

import com.zenreren.client.ClientLinkedCraftingCache;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ClientboundSyncLinkedCraftingPayload(Set<BlockPos> linkedTables) implements CustomPacketPayload {
    public static final Type<ClientboundSyncLinkedCraftingPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("zenreren", "sync_linked_crafting"));
    public static final StreamCodec<FriendlyByteBuf, ClientboundSyncLinkedCraftingPayload> STREAM_CODEC = StreamCodec.of(
            ClientboundSyncLinkedCraftingPayload::writeTables,
            ClientboundSyncLinkedCraftingPayload::readTables
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final ClientboundSyncLinkedCraftingPayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            ClientLinkedCraftingCache.setLinkedTables(payload.linkedTables());
        });
    }

    private static ClientboundSyncLinkedCraftingPayload readTables(FriendlyByteBuf buf) {
        // A count of zero or less leaves the loop unrun and yields an empty set.
        int size = buf.readInt();
        // Because this is a HashSet, the decoded positions keep no order, and a position repeated
        // in the stream is stored once.
        Set<BlockPos> linkedTables = new HashSet<>();
        for (int i = 0; i < size; i++) {
            linkedTables.add(buf.readBlockPos());
        }
        return new ClientboundSyncLinkedCraftingPayload(linkedTables);
    }

    private static void writeTables(FriendlyByteBuf buf, ClientboundSyncLinkedCraftingPayload payload) {
        // The count is written before the positions, which is the order readTables expects.
        buf.writeInt(payload.linkedTables().size());
        for (BlockPos pos : payload.linkedTables()) {
            buf.writeBlockPos(pos);
        }
    }
}
