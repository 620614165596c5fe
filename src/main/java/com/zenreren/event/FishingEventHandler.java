/*
 * Re-casts a fishing rod automatically after a configured delay, and also drives the per-tick
 * server update of the mining payload for every player. scheduleRecast starts a countdown for a
 * player, and each server post-tick lowers it by one. When the countdown reaches zero, the entry
 * is removed and the rod is used once. The countdown map is static and shared by all players.
 * While auto fishing is disabled, pending countdowns are neither lowered nor removed.
 */
package com.zenreren.event;

import com.zenreren.config.ModConfig;
import com.zenreren.network.ServerboundMiningTickPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "zenreren")
public class FishingEventHandler {
    
    /**
     * Remaining ticks per player UUID; scheduling again for the same player overwrites the running
     * countdown.
     */
    private static final Map<UUID, Integer> recastTimers = new HashMap<>();

    public static void scheduleRecast(UUID playerUuid) {
        // Example: with a delay of 20, the next 20 ticks count it down to 0, and the 21st tick
        // removes the entry and recasts.
        recastTimers.put(playerUuid, ModConfig.autoFishingRecastDelay.get());
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        Level level = player.level();
        
        // Everything below runs only on the server, which is why the player can be cast to
        // ServerPlayer.
        if (level.isClientSide) return;
        
        // サーバー側の毎ティック処理を呼び出す
        ServerboundMiningTickPayload.tickServer((net.minecraft.server.level.ServerPlayer) player);

        // The mining tick above runs even when auto fishing is off; only the recast countdown
        // depends on this flag.
        if (!ModConfig.autoFishingEnabled.get()) return;

        UUID uuid = player.getUUID();
        if (recastTimers.containsKey(uuid)) {
            int ticks = recastTimers.get(uuid);
            if (ticks > 0) {
                recastTimers.put(uuid, ticks - 1);
            } else {
                recastTimers.remove(uuid);
                recast(player);
            }
        }
    }

    private static void recast(Player player) {
        ItemStack rod = player.getItemInHand(InteractionHand.MAIN_HAND);
        InteractionHand hand = InteractionHand.MAIN_HAND;
        // The main hand is preferred, and the off hand is tried only when the main hand holds no
        // fishing rod.
        if (!rod.is(Items.FISHING_ROD)) {
            rod = player.getItemInHand(InteractionHand.OFF_HAND);
            hand = InteractionHand.OFF_HAND;
        }
        // A non-null fishing hook means a line is already out, and using the rod then would reel
        // it in instead of casting.
        if (rod.is(Items.FISHING_ROD) && player.fishing == null) {
            rod.use(player.level(), player, hand);
        }
    }
}
