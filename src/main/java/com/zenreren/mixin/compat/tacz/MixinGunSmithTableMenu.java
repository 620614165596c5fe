/*
 * Lets the gun smith table use chests linked to it. When the menu is built on the server, it reads
 * the table position stored under "LastUsedGunSmithTable" in the player's persistent data, asks
 * LinkedCraftingSavedData for the connected chests, merges copies of their stacks, and sends them
 * to that player for the screen to count. During crafting, the player's item-handler capability is
 * swapped for a CombinedItemHandler over the player and those chests, so ingredients can come from
 * either. Both hooks rely on that persistent-data key having been set beforehand.
 */
package com.zenreren.mixin.compat.tacz;

import com.zenreren.inventory.CombinedItemHandler;
import com.zenreren.inventory.LinkedCraftingSavedData;
import com.zenreren.network.ClientboundSyncChestItemsPayload;
import com.zenreren.network.ModPackets;
import com.tacz.guns.inventory.GunSmithTableMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.EntityCapability;
import net.neoforged.neoforge.items.IItemHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = GunSmithTableMenu.class, remap = false)
public class MixinGunSmithTableMenu {

    @Inject(method = "<init>", at = @At("RETURN"))
    private void onInit(int menuId, Inventory playerInventory, ResourceLocation blockId, CallbackInfo ci) {
        Player player = playerInventory.player;
        // Only the server reads chest contents and sends packets; the client side of the menu does
        // nothing here.
        if (!player.level().isClientSide() && player instanceof ServerPlayer serverPlayer) {
            if (player.getPersistentData().contains("LastUsedGunSmithTable")) {
                // The position is stored as a packed long and unpacked with BlockPos.of.
                BlockPos tablePos = BlockPos.of(player.getPersistentData().getLong("LastUsedGunSmithTable"));
                LinkedCraftingSavedData data = LinkedCraftingSavedData.get(player.level());
                // Without saved data for this level no packet is sent, so the client keeps
                // whatever list it had.
                if (data == null) return;
                List<BlockPos> linkedChests = LinkedCraftingSavedData
                        .getFullyConnectedChests(player.level(), tablePos);

                List<ItemStack> rawItems = new ArrayList<>();
                for (BlockPos chestPos : linkedChests) {
                    IItemHandler handler = player.level().getCapability(Capabilities.ItemHandler.BLOCK, chestPos, null);
                    if (handler != null) {
                        for (int i = 0; i < handler.getSlots(); i++) {
                            ItemStack stack = handler.getStackInSlot(i);
                            if (!stack.isEmpty()) {
                                // Copies are taken so the merge below can grow counts without
                                // changing the chests' own stacks.
                                rawItems.add(stack.copy());
                            }
                        }
                    }
                }

                // Stacks with the same item and components are folded into one: two chests holding
                // 64 iron each give a single stack of 128, which may pass the normal stack limit.
                // The scan is quadratic in the number of stacks.
                List<ItemStack> merged = new ArrayList<>();
                for (ItemStack raw : rawItems) {
                    boolean found = false;
                    for (ItemStack m : merged) {
                        if (ItemStack.isSameItemSameComponents(raw, m)) {
                            m.grow(raw.getCount());
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        merged.add(raw);
                    }
                }
                ModPackets.sendToPlayer(new ClientboundSyncChestItemsPayload(merged), serverPlayer);
            }
        }
    }

    @Redirect(
            method = "doCraft",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/player/Player;getCapability(Lnet/neoforged/neoforge/capabilities/EntityCapability;Ljava/lang/Object;)Ljava/lang/Object;"))
    private Object redirectGetCapability(Player player,
            EntityCapability<?, ?> capability, Object direction) {
        // The direction passed by the caller is dropped and null is used in its place.
        Object rawCap = player.getCapability(capability, null);

        if (rawCap instanceof IItemHandler playerHandler && player.getPersistentData().contains("LastUsedGunSmithTable")) {
            BlockPos tablePos = BlockPos.of(player.getPersistentData().getLong("LastUsedGunSmithTable"));

            LinkedCraftingSavedData data = LinkedCraftingSavedData.get(player.level());
            // Missing saved data falls back to the player's own capability.
            if (data == null) return rawCap;
            List<BlockPos> linkedChests = LinkedCraftingSavedData
                    .getFullyConnectedChests(player.level(), tablePos);

            // With no linked chests, crafting sees the unchanged player capability.
            if (!linkedChests.isEmpty()) {
                List<IItemHandler> handlers = new ArrayList<>();
                // The player's handler is added first, ahead of the chest handlers in the list.
                handlers.add(playerHandler);

                for (BlockPos chestPos : linkedChests) {
                    IItemHandler chestHandler = player.level().getCapability(Capabilities.ItemHandler.BLOCK, chestPos,
                            null);
                    // Linked positions that no longer expose an item handler are skipped.
                    if (chestHandler != null) {
                        handlers.add(chestHandler);
                    }
                }

                return new CombinedItemHandler(handlers);
            }
        }

        return rawCap;
    }
}
