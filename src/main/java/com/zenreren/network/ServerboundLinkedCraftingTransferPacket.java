/*
 * Sends a recipe id and a maxTransfer flag from client to server, where the work queued by handle
 * looks up the sending ServerPlayer and, if its f_36096_ is a LinkedCraftingMenu, calls
 * handleRecipeTransfer with both values. The buffer constructor reads the id then the boolean,
 * matching the order in which toBytes writes them.
 */
package com.zenreren.network;

import com.zenreren.inventory.LinkedCraftingMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundLinkedCraftingTransferPacket {
    private final ResourceLocation recipeId;
    private final boolean maxTransfer;

    public ServerboundLinkedCraftingTransferPacket(ResourceLocation recipeId, boolean maxTransfer) {
        this.recipeId = recipeId;
        this.maxTransfer = maxTransfer;
    }

    public ServerboundLinkedCraftingTransferPacket(FriendlyByteBuf buf) {
        this.recipeId = buf.m_130281_();
        this.maxTransfer = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130085_(this.recipeId);
        buf.writeBoolean(this.maxTransfer);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A null sender means there is no player to act for, so the packet is dropped.
            if (player == null) return;

            AbstractContainerMenu menu = player.f_36096_;
            if (menu instanceof LinkedCraftingMenu linkedMenu) {
                linkedMenu.handleRecipeTransfer(this.recipeId, this.maxTransfer);
            }
        });
        return true;
    }
}
