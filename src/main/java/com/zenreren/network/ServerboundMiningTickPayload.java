/*
 * Lets a player break unbreakable blocks with an enchanted tool, driven by repeated client packets
 * that carry a block position. Each accepted packet adds one to a per-player progress count in the
 * static progressMap and updates the crack overlay. Once the configured tick total is reached, the
 * block is broken. tickServer, when called each server tick, drops an entry and clears its overlay
 * once packets stop for more than 3 game ticks. Both methods read and write the same map entries.
 */
package com.zenreren.network;

import com.zenreren.config.ModConfig;
import com.zenreren.enchantment.ModEnchantments;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ServerboundMiningTickPayload(BlockPos pos) implements CustomPacketPayload {
    public static final Type<ServerboundMiningTickPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("zenreren", "mining_tick"));
    public static final StreamCodec<FriendlyByteBuf, ServerboundMiningTickPayload> STREAM_CODEC = StreamCodec.of(
            ServerboundMiningTickPayload::writePos,
            ServerboundMiningTickPayload::readPos
    );

    /**
     * The map is keyed by player UUID, so each player has at most one block in progress; handle
     * touches it only from enqueued main-thread work.
     */
    private static final Map<UUID, MiningInfo> progressMap = new HashMap<>();

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void tickServer(ServerPlayer player) {
        UUID uuid = player.getUUID();
        MiningInfo info = progressMap.get(uuid);
        if (info != null) {
            long currentTick = player.level().getGameTime();
            // Did not send mining ticks recently (timed out or stopped mining)
            if (currentTick - info.lastTick > 3) {
                // Stage -1 removes the crack overlay shown under this player's entity id.
                player.level().destroyBlockProgress(player.getId(), info.pos, -1);
                progressMap.remove(uuid);
            }
        }
    }

    public static void handle(final ServerboundMiningTickPayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) context.player();
            if (player == null) return;

            if (!ModConfig.diggableBedrockEnabled.get()) return;

            BlockPos pos = payload.pos;
            // Distance is measured to the block centre and compared squared: 36 is 6 blocks
            // squared, so a block 7 blocks away is ignored.
            double distSqr = player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
            if (distSqr > 36.0) return;

            ItemStack tool = player.getMainHandItem();
            // Looks up the enchantment registry and its DIGGABLE entry, then reads that
            // enchantment's level on the main-hand item. A missing registry or entry gives level
            // 0, and the packet is then ignored.
            int lvl = player.level().registryAccess().registry(Registries.ENCHANTMENT)
                    .flatMap(reg -> reg.getOptional(ModEnchantments.DIGGABLE))
                    .map(enc -> EnchantmentHelper.getItemEnchantmentLevel(
                            player.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT).wrapAsHolder(enc), tool))
                    .orElse(0);
            if (lvl <= 0) return;

            BlockState state = player.level().getBlockState(pos);
            // Only blocks whose destroy speed is -1, the marker for unbreakable blocks, are
            // handled; any other block is ignored.
            if (state.getDestroySpeed(player.level(), pos) != -1.0f) return;

            UUID uuid = player.getUUID();
            long currentTick = player.level().getGameTime();

            // A first packet creates the entry at this position with progress 0, and the increment
            // below then makes it 1.
            MiningInfo info = progressMap.computeIfAbsent(uuid, k -> {
                MiningInfo newInfo = new MiningInfo();
                newInfo.pos = pos;
                newInfo.progress = 0;
                newInfo.lastTick = currentTick;
                return newInfo;
            });

            // Different block pos: stop previous animation
            if (!info.pos.equals(pos)) {
                player.level().destroyBlockProgress(player.getId(), info.pos, -1);
                info.pos = pos;
                info.progress = 0;
            }

            info.progress++;
            info.lastTick = currentTick;

            int totalTicks = ModConfig.diggableBedrockTicks.get();
            // The stage is the fraction done times 10, truncated. With 100 total ticks, progress
            // 25 gives stage 2 and progress 100 gives 10, which is clamped below to the overlay's
            // top stage of 9.
            int stage = (int) ((double) info.progress / totalTicks * 10);

            player.level().destroyBlockProgress(player.getId(), pos, Math.min(9, stage));

            // On completion the overlay is cleared and the block is broken through the player's
            // game mode. The entry is then removed, so the next block starts from 0.
            if (info.progress >= totalTicks) {
                player.level().destroyBlockProgress(player.getId(), pos, -1);
                player.gameMode.destroyBlock(pos);
                progressMap.remove(uuid);
            }
        });
    }

    private static ServerboundMiningTickPayload readPos(FriendlyByteBuf buf) {
        return new ServerboundMiningTickPayload(buf.readBlockPos());
    }

    private static void writePos(FriendlyByteBuf buf, ServerboundMiningTickPayload payload) {
        buf.writeBlockPos(payload.pos());
    }

    public static class MiningInfo {
        public BlockPos pos;
        public int progress;
        public long lastTick;
    }
}
