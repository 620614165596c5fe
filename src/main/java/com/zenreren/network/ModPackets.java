/*
 * Registers the network payloads and offers two thin send helpers. onRegisterPayloadHandlers takes
 * a registrar for version "1" and binds each payload's TYPE id, stream codec and handle method.
 * Six payloads are registered as client-to-server and two as server-to-client. sendToServer and
 * sendToPlayer pass a payload straight to NeoForge's PacketDistributor.
 */
package com.zenreren.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModPackets {

    public static void onRegisterPayloadHandlers(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("1");
        
        // Client -> Server
        registrar.playToServer(
                ServerboundPlaceTorchPayload.TYPE,
                ServerboundPlaceTorchPayload.STREAM_CODEC,
                ServerboundPlaceTorchPayload::handle
        );
        registrar.playToServer(
                ServerboundMiningTickPayload.TYPE,
                ServerboundMiningTickPayload.STREAM_CODEC,
                ServerboundMiningTickPayload::handle
        );
        registrar.playToServer(
                ServerboundOpenPortablePayload.TYPE,
                ServerboundOpenPortablePayload.STREAM_CODEC,
                ServerboundOpenPortablePayload::handle
        );
        registrar.playToServer(
                ServerboundSwitchCategoryPayload.TYPE,
                ServerboundSwitchCategoryPayload.STREAM_CODEC,
                ServerboundSwitchCategoryPayload::handle
        );
        registrar.playToServer(
                ServerboundLinkedCraftingTransferPayload.TYPE,
                ServerboundLinkedCraftingTransferPayload.STREAM_CODEC,
                ServerboundLinkedCraftingTransferPayload::handle
        );
        registrar.playToServer(
                ServerboundRequestSyncPayload.TYPE,
                ServerboundRequestSyncPayload.STREAM_CODEC,
                ServerboundRequestSyncPayload::handle
        );

        // Server -> Client
        registrar.playToClient(
                ClientboundSyncLinkedCraftingPayload.TYPE,
                ClientboundSyncLinkedCraftingPayload.STREAM_CODEC,
                ClientboundSyncLinkedCraftingPayload::handle
        );
        registrar.playToClient(
                ClientboundSyncChestItemsPayload.TYPE,
                ClientboundSyncChestItemsPayload.STREAM_CODEC,
                ClientboundSyncChestItemsPayload::handle
        );
    }
    
    public static <MSG extends CustomPacketPayload> void sendToServer(MSG message) {
        // Passes the payload to the server connection through PacketDistributor.sendToServer.
        PacketDistributor.sendToServer(message);
    }
    
    public static <MSG extends CustomPacketPayload> void sendToPlayer(MSG message, ServerPlayer player) {
        // PacketDistributor.sendToPlayer takes the player first, so the arguments are swapped
        // relative to this helper's own signature.
        PacketDistributor.sendToPlayer(player, message);
    }
}
