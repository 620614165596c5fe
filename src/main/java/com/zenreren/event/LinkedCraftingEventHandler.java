/*
 * Lets players link crafting tables, either the vanilla table or "tacz" blocks whose path contains
 * smith_table or workbench, to other tables or item-holding blocks by using a stick. A sneak
 * right-click on a table stores its packed position in the player's persistent data under
 * "SelectedCraftingTable". A later plain right-click on a second table or container stores the
 * link in LinkedCraftingSavedData and clears the selection. A sneak left-click removes the links
 * of a table or a container. After each change, and on login or dimension change, the linked-table
 * set is pushed to the client. The right half of a double chest is always keyed by its left
 * partner.
 */
package com.zenreren.event;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "zenreren")
public class LinkedCraftingEventHandler {

    /**
     * Sends every table that has links in the player's current level; when the saved data lookup
     * returns null, nothing is sent. The positions are copied into a new HashSet before they go
     * into the payload.
     */
    public static void syncLinksToPlayer(net.minecraft.server.level.ServerPlayer player) {
        com.zenreren.inventory.LinkedCraftingSavedData data = com.zenreren.inventory.LinkedCraftingSavedData.get(player.level());
        if (data != null) {
            java.util.Set<net.minecraft.core.BlockPos> allTables = new java.util.HashSet<>(data.getAllLinkedTables());
            com.zenreren.network.ModPackets.sendToPlayer(new com.zenreren.network.ClientboundSyncLinkedCraftingPayload(allTables), player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server players are synced, because the saved data and the packet send are
        // server-side.
        if (event.getEntity() instanceof net.minecraft.server.level.ServerPlayer player) {
            syncLinksToPlayer(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // The data is looked up from the player's level at the time of the call, so the client
        // receives the new dimension's links.
        if (event.getEntity() instanceof net.minecraft.server.level.ServerPlayer player) {
            syncLinksToPlayer(player);
        }
    }

    /**
     * A match on the namespace plus either substring anywhere in the path is enough, so any tacz
     * block whose path contains smith_table or workbench qualifies.
     */
    public static boolean isLinkableCraftingTable(net.minecraft.world.level.block.state.BlockState state) {
        if (state.is(net.minecraft.world.level.block.Blocks.CRAFTING_TABLE)) {
            return true;
        }
        
        net.minecraft.resources.ResourceLocation key = net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(state.getBlock());
        if (key.getNamespace().equals("tacz")) {
            if (key.getPath().contains("smith_table") || key.getPath().contains("workbench")) {
                return true;
            }
        }
        
        return false;
    }

    @SubscribeEvent
    public static void onBlockRightClick(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        
        ItemStack heldItem = event.getItemStack();
        net.minecraft.core.BlockPos pos = event.getPos();
        Level level = event.getLevel();
        net.minecraft.world.level.block.state.BlockState state = level.getBlockState(pos);

        // TACZの作業台を棒以外で右クリックした場合、最後に使った位置として記録する
        net.minecraft.resources.ResourceLocation blockKey = net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(state.getBlock());
        // This check runs on both sides and for either hand, but never when a stick is held, so
        // selecting or linking a bench does not overwrite the stored position.
        if (blockKey.getNamespace().equals("tacz")
                && (blockKey.getPath().contains("smith_table") || blockKey.getPath().contains("workbench"))
                && !heldItem.is(Items.STICK)) {
            player.getPersistentData().putLong("LastUsedGunSmithTable", pos.asLong());
        }

        if (heldItem.is(Items.STICK)) {
            // Only the main-hand event is handled, so a stick held in the off hand triggers no
            // selection or linking.
            if (event.getHand() != InteractionHand.MAIN_HAND) {
                return;
            }
            // The client cannot read or change the saved data, so it only repeats the server's
            // cancel decisions to keep the block's normal use from running locally, and then it
            // returns.
            if (level.isClientSide()) {
                // クライアント側でもサーバー側と同じ操作をキャンセルする
                if ((player.isSecondaryUseActive() || player.isCrouching()) && isLinkableCraftingTable(state)) {
                    // 作業台のスニーク右クリックは作業台の選択なので、通常の処理をキャンセル
                    event.setCanceled(true);
                    event.setCancellationResult(net.minecraft.world.InteractionResult.SUCCESS);
                    return;
                }
                // 作業台を選択中の通常右クリックはリンク処理なのでキャンセル
                if (!player.isSecondaryUseActive() && !player.isCrouching()) {
                    if (player.getPersistentData().contains("SelectedCraftingTable")) {
                        event.setCanceled(true);
                        event.setCancellationResult(net.minecraft.world.InteractionResult.SUCCESS);
                        return;
                    }
                }
                return;
            }

            // For a plain right-click, nothing happens unless a table is selected. The target must
            // be a linkable table or a block entity that exposes an item handler; otherwise the
            // method returns without cancelling, and the selection is kept.
            if (!player.isSecondaryUseActive() && !player.isCrouching()) {
                // 右クリック（リンク処理など）：スニークされていない場合
                if (player.getPersistentData().contains("SelectedCraftingTable")) {
                    boolean isTargetCraftingTable = isLinkableCraftingTable(state);
                    net.minecraft.world.level.block.entity.BlockEntity be = level.getBlockEntity(pos);
                    boolean hasItemHandler = be != null && level.getCapability(net.neoforged.neoforge.capabilities.Capabilities.ItemHandler.BLOCK, pos, null) != null;
                    if (!isTargetCraftingTable && !hasItemHandler) {
                        return;
                    }
                    net.minecraft.core.BlockPos tablePos = net.minecraft.core.BlockPos.of(player.getPersistentData().getLong("SelectedCraftingTable"));
                    // Clicking the selected table again clears the selection without creating a
                    // link.
                    if (tablePos.equals(pos)) {
                        player.sendSystemMessage(Component.literal("同じ作業台同士は接続できません。"));
                        player.getPersistentData().remove("SelectedCraftingTable");
                        event.setCanceled(true);
                        event.setCancellationResult(net.minecraft.world.InteractionResult.SUCCESS);
                        return;
                    }
                    com.zenreren.inventory.LinkedCraftingSavedData data = com.zenreren.inventory.LinkedCraftingSavedData.get(level);
                    if (data != null) {
                        net.minecraft.core.BlockPos registerPos = pos;
                        // A right chest half is stored under its left partner so that both halves
                        // map to one key, which matches the unlink path. Example: clicking the
                        // RIGHT half registers the LEFT neighbour's position. If no partner is
                        // found, the clicked position is used.
                        if (!isTargetCraftingTable && state.hasProperty(net.minecraft.world.level.block.ChestBlock.TYPE)) {
                            net.minecraft.world.level.block.state.properties.ChestType type = state.getValue(net.minecraft.world.level.block.ChestBlock.TYPE);
                            if (type == net.minecraft.world.level.block.state.properties.ChestType.RIGHT) {
                                net.minecraft.core.BlockPos partnerPos = getDoubleChestPartner(level, pos, state);
                                if (partnerPos != null) {
                                    registerPos = partnerPos;
                                }
                            }
                        }
                        // The clicked position is stored under the selected table, whether it is a
                        // table or a container.
                        data.link(tablePos, registerPos);
                        player.getPersistentData().remove("SelectedCraftingTable");
                        if (isTargetCraftingTable) {
                            player.sendSystemMessage(Component.literal("作業台同士の接続が完了しました！"));
                        } else {
                            // The count is read after link, so it includes the entry just added.
                            player.sendSystemMessage(Component.literal("チェストのリンクが完了しました！ (合計リンク数: " + data.getLinkedChests(tablePos).size() + ")"));
                        }
                        syncLinksToPlayer((net.minecraft.server.level.ServerPlayer) player);
                    }
                    // When the data lookup returns null, the selection stays in place but the
                    // click is still cancelled.
                    event.setCanceled(true);
                    event.setCancellationResult(net.minecraft.world.InteractionResult.SUCCESS);
                }
            } else {
                // スニーク右クリック：作業台の選択
                if (isLinkableCraftingTable(state)) {
                    player.getPersistentData().putLong("SelectedCraftingTable", pos.asLong());
                    player.sendSystemMessage(Component.literal("作業台の位置を記録しました。接続したいチェストを右クリックしてください。"));
                    event.setCanceled(true);
                    event.setCancellationResult(net.minecraft.world.InteractionResult.SUCCESS);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onBlockLeftClick(PlayerInteractEvent.LeftClickBlock event) {
        // Unlike the right-click handler, this one has no client-side mirror and acts only on the
        // server.
        if (event.getLevel().isClientSide()) return;

        Player player = event.getEntity();
        ItemStack heldItem = event.getItemStack();
        
        net.minecraft.core.BlockPos pos = event.getPos();
        net.minecraft.world.level.block.state.BlockState state = event.getLevel().getBlockState(pos);

        if (heldItem.is(Items.STICK) && (player.isSecondaryUseActive() || player.isCrouching())) {
            if (isLinkableCraftingTable(state)) {
                // スニーク左クリック：リンクの解除
                com.zenreren.inventory.LinkedCraftingSavedData data = com.zenreren.inventory.LinkedCraftingSavedData.get(event.getLevel());
                if (data != null) {
                    // The event is cancelled after unlink even when the data is null, so the
                    // normal left-click on the table is stopped either way.
                    data.unlink(pos);
                    player.sendSystemMessage(Component.literal("作業台の接続（リンク）をすべて解除しました。"));
                    syncLinksToPlayer((net.minecraft.server.level.ServerPlayer) player);
                }
                event.setCanceled(true);
            } else {
                net.minecraft.world.level.block.entity.BlockEntity be = event.getLevel().getBlockEntity(pos);
                if (be != null && event.getLevel().getCapability(net.neoforged.neoforge.capabilities.Capabilities.ItemHandler.BLOCK, pos, null) != null) {
                    // スニーク左クリック：チェストの接続解除
                    com.zenreren.inventory.LinkedCraftingSavedData data = com.zenreren.inventory.LinkedCraftingSavedData.get(event.getLevel());
                    if (data != null) {
                        // The same right-to-left chest normalisation as in linking is applied, so
                        // either half of a double chest finds the stored key.
                        net.minecraft.core.BlockPos targetPos = pos;
                        if (state.hasProperty(net.minecraft.world.level.block.ChestBlock.TYPE)) {
                            net.minecraft.world.level.block.state.properties.ChestType type = state.getValue(net.minecraft.world.level.block.ChestBlock.TYPE);
                            if (type == net.minecraft.world.level.block.state.properties.ChestType.RIGHT) {
                                net.minecraft.core.BlockPos partnerPos = getDoubleChestPartner(event.getLevel(), pos, state);
                                if (partnerPos != null) {
                                    targetPos = partnerPos;
                                }
                            }
                        }
                        
                        boolean unlinkedAny = false;
                        // Every table's list is scanned, so a container that is linked to several
                        // tables is removed from all of them.
                        for (net.minecraft.core.BlockPos tablePos : data.getAllLinkedTables()) {
                            java.util.List<net.minecraft.core.BlockPos> chests = data.getLinkedChests(tablePos);
                            if (chests.contains(targetPos)) {
                                data.unlinkChest(tablePos, targetPos);
                                unlinkedAny = true;
                            }
                        }
                        
                        // The event is cancelled only when something was removed, so a sneak
                        // left-click on an unlinked container proceeds normally.
                        if (unlinkedAny) {
                            player.sendSystemMessage(Component.literal("チェストの接続を解除しました。"));
                            syncLinksToPlayer((net.minecraft.server.level.ServerPlayer) player);
                            event.setCanceled(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the other half of a double chest by checking the four horizontal neighbours for the
     * same block with the opposite TYPE and the same FACING. It returns null for blocks without
     * TYPE, for SINGLE chests, or when no neighbour matches. Example: a RIGHT half facing north
     * looks for a LEFT neighbour that also faces north.
     */
    public static net.minecraft.core.BlockPos getDoubleChestPartner(Level level, net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
        if (!state.hasProperty(net.minecraft.world.level.block.ChestBlock.TYPE)) return null;
        net.minecraft.world.level.block.state.properties.ChestType type = state.getValue(net.minecraft.world.level.block.ChestBlock.TYPE);
        if (type == net.minecraft.world.level.block.state.properties.ChestType.SINGLE) return null;

        net.minecraft.core.Direction facing = state.getValue(net.minecraft.world.level.block.ChestBlock.FACING);
        net.minecraft.world.level.block.state.properties.ChestType partnerType = (type == net.minecraft.world.level.block.state.properties.ChestType.LEFT) ? net.minecraft.world.level.block.state.properties.ChestType.RIGHT : net.minecraft.world.level.block.state.properties.ChestType.LEFT;

        for (net.minecraft.core.Direction dir : net.minecraft.core.Direction.Plane.HORIZONTAL) {
            net.minecraft.core.BlockPos neighborPos = pos.relative(dir);
            net.minecraft.world.level.block.state.BlockState neighborState = level.getBlockState(neighborPos);
            if (neighborState.is(state.getBlock()) && neighborState.hasProperty(net.minecraft.world.level.block.ChestBlock.TYPE) && neighborState.hasProperty(net.minecraft.world.level.block.ChestBlock.FACING)) {
                if (neighborState.getValue(net.minecraft.world.level.block.ChestBlock.TYPE) == partnerType && neighborState.getValue(net.minecraft.world.level.block.ChestBlock.FACING) == facing) {
                    return neighborPos;
                }
            }
        }
        return null;
    }
}
