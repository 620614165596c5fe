/*
 * Carries a category index and page number from client to server so the player's open linked
 * crafting menu can switch what it shows. The codec writes both as 4-byte ints, and decoding reads
 * them back in that same order. The handle method applies the change only when the open menu is a
 * LinkedCraftingMenu.
 */
package com.zenreren.network;

import com.zenreren.inventory.ItemCategory;
import com.zenreren.inventory.LinkedCraftingMenu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ServerboundSwitchCategoryPayload(int categoryOrdinal, int page) implements CustomPacketPayload {

    public static final Type<ServerboundSwitchCategoryPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("zenreren", "switch_category"));
    public static final StreamCodec<FriendlyByteBuf, ServerboundSwitchCategoryPayload> STREAM_CODEC = StreamCodec.of(
        (buf, payload) -> {
            buf.writeInt(payload.categoryOrdinal);
            buf.writeInt(payload.page);
        },
        buf -> new ServerboundSwitchCategoryPayload(buf.readInt(), buf.readInt())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final ServerboundSwitchCategoryPayload payload, final IPayloadContext context) {
        // Queue the task to run on the server thread
        context.enqueueWork(() -> {
            ServerPlayer serverPlayer = (ServerPlayer) context.player();
            if (serverPlayer != null) {
                AbstractContainerMenu menu = serverPlayer.containerMenu;
                if (menu instanceof LinkedCraftingMenu linkedMenu) {
                    // floorMod wraps any ordinal, negative or too large, into range, so a bad
                    // index never throws: with 5 categories, -1 maps to 4 and 7 maps to 2. The
                    // page is passed on exactly as received.
                    ItemCategory category = ItemCategory.values()[Math.floorMod(payload.categoryOrdinal(), ItemCategory.values().length)];
                    linkedMenu.setCategoryAndPage(category, payload.page());
                }
            }
        });
    }
}
