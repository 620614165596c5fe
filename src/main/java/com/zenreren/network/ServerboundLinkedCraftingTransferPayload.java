/*
 * Asks the server to move a recipe's ingredients in the open linked crafting menu. The payload
 * holds a recipe id and a flag that is forwarded as the maxTransfer argument. The codec writes the
 * id and then the boolean. The handler runs on the main thread and calls handleRecipeTransfer on
 * the player's current menu.
 */
package com.zenreren.network;

import com.zenreren.inventory.LinkedCraftingMenu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ServerboundLinkedCraftingTransferPayload(
        ResourceLocation recipeId,
        boolean maxTransfer
) implements CustomPacketPayload {
    public static final Type<ServerboundLinkedCraftingTransferPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("zenreren", "linked_crafting_transfer"));
    public static final StreamCodec<FriendlyByteBuf, ServerboundLinkedCraftingTransferPayload> STREAM_CODEC = StreamCodec.of(
            ServerboundLinkedCraftingTransferPayload::writeTransfer,
            ServerboundLinkedCraftingTransferPayload::readTransfer
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final ServerboundLinkedCraftingTransferPayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            var currentMenu = context.player().containerMenu;
            // If the player's open menu is not a LinkedCraftingMenu when the work runs, the
            // request is dropped without effect.
            if (currentMenu instanceof LinkedCraftingMenu menu) {
                menu.handleRecipeTransfer(payload.recipeId, payload.maxTransfer);
            }
        });
    }

    private static ServerboundLinkedCraftingTransferPayload readTransfer(FriendlyByteBuf buf) {
        // Fields are read in the order writeTransfer writes them: the resource location, then the
        // boolean.
        return new ServerboundLinkedCraftingTransferPayload(
                buf.readResourceLocation(),
                buf.readBoolean()
        );
    }

    private static void writeTransfer(FriendlyByteBuf buf, ServerboundLinkedCraftingTransferPayload payload) {
        buf.writeResourceLocation(payload.recipeId());
        buf.writeBoolean(payload.maxTransfer());
    }
}
