/*
 * Takes over a plain right-click on a crafting table on the server when LinkedCraftingSavedData
 * reports chests for that table. Positions without an item-handler capability are dropped. A
 * LinkedCraftingMenu then opens over the remaining ones, and the table and chest positions are
 * sent along with it. In every other case the hook returns without a value, and vanilla's normal
 * crafting menu opens.
 */
package com.zenreren.mixin;

import com.zenreren.inventory.LinkedCraftingMenu;
import com.zenreren.inventory.LinkedCraftingSavedData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CraftingTableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.capabilities.Capabilities;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CraftingTableBlock.class)
public class MixinCraftingTableBlock {

    @Inject(method = "useWithoutItem", at = @At("HEAD"), cancellable = true)
    private void zenreRen$onUseWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit, CallbackInfoReturnable<InteractionResult> cir) {
        // The client side falls through, since the server opens the menu; this is also what lets
        // the ServerPlayer cast below hold.
        if (level.isClientSide()) return;

        // Sneaking or secondary use keeps the plain crafting table.
        if (player.isSecondaryUseActive() || player.isCrouching()) {
            return;
        }

        List<BlockPos> linkedChests = LinkedCraftingSavedData.getFullyConnectedChests(level, pos);
        if (linkedChests.isEmpty()) return;

        List<BlockPos> validChests = new ArrayList<>();
        for (BlockPos chestPos : linkedChests) {
            // Passing a null side asks for the block's item handler without naming a face.
            var handler = level.getCapability(Capabilities.ItemHandler.BLOCK, chestPos, null);
            if (handler != null) {
                validChests.add(chestPos);
            }
        }

        if (validChests.isEmpty()) return;

        ((ServerPlayer) player).openMenu(new SimpleMenuProvider(
                (windowId, inv, p) -> new LinkedCraftingMenu(windowId, inv, pos, validChests),
                Component.translatable("container.crafting")
        ), buf -> {
            // The data is written as the table position, then the chest count, then each chest
            // position, and the reader must consume it in the same order.
            buf.writeBlockPos(pos);
            buf.writeInt(validChests.size());
            for (BlockPos chestPos : validChests) {
                buf.writeBlockPos(chestPos);
            }
        });
        
        // Setting a return value cancels the vanilla use, so the normal crafting menu does not
        // open as well.
        cir.setReturnValue(InteractionResult.SUCCESS);
    }
}
