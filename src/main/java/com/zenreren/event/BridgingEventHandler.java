/*
 * Lets a player who looks far enough down place a held block next to their feet with an item
 * right-click, without sneaking to the edge. onRightClickItem picks a target from the player's
 * horizontal facing. If the block under the feet is free, that spot is the target, anchored on a
 * solid block behind it; otherwise the target is the free spot in front of the block under the
 * feet. It then builds a side-click on the anchor block and calls the stack's useOn, so normal
 * block placement does the work. Nothing happens while any of three listed mod ids is loaded.
 */
package com.zenreren.event;

import com.zenreren.config.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * 搭路（Bridging）功能。
 * 当玩家手持方块并处于俯视状态时右键，自动在脚下或脚下前方放置方块，
 * 实现无需潜行的搭路。
 *
 * <p>
 * 兼容性：如果检测到其他搭路模组已加载，本功能自动禁用。
 */
@EventBusSubscriber(modid = "zenreren")
public class BridgingEventHandler {

        /**
         * 检查是否有其他会自动处理搭路的模组已加载。
         * 如果有，本功能将禁用自身以避免冲突。
         */
        private static boolean isAnotherBridgingModLoaded() {
                // Any one of these mod ids turns the feature off; the check runs on every
                // right-click.
                return ModList.get().isLoaded("bridgingmod") ||
                                ModList.get().isLoaded("diagonalblocks") ||
                                ModList.get().isLoaded("reacharound");
        }

        @SubscribeEvent
        public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
                // 检测其他搭路模组是否已加载，避免功能冲突
                if (isAnotherBridgingModLoaded()) {
                        return;
                }

                Player player = event.getEntity();
                Level level = event.getLevel();
                InteractionHand hand = event.getHand();
                ItemStack stack = player.getItemInHand(hand);

                // 只处理方块物品
                if (!(stack.getItem() instanceof BlockItem)) {
                        return;
                }

                if (!ModConfig.bridgingEnabled.get()) {
                        return;
                }

                // 检查俯角阈值
                if (player.getXRot() < ModConfig.bridgingPitchThreshold.get()) {
                        return;
                }

                // getDirection gives only a horizontal direction, so the target never lies above
                // or below the row under the feet.
                Direction facing = player.getDirection();

                // blockPosition is the block containing the feet; below is the block the player
                // stands on or hovers over.
                BlockPos posBelow = player.blockPosition().below();
                BlockPos targetPos = null;
                BlockPos neighborPos = null;
                Direction placeFace = null;

                // 1. 如果脚下是空气/可替换，借助身后下方的实心方块，在其朝向玩家面向的一侧放置到脚下
                if (level.isEmptyBlock(posBelow) || level.getBlockState(posBelow).canBeReplaced()) {
                        // For example, facing north with the free spot at (0,63,0), the anchor is
                        // (0,63,1). Clicking its north face places the block at (0,63,0).
                        BlockPos behindBelow = posBelow.relative(facing.getOpposite());
                        if (level.getBlockState(behindBelow).isSolid()) {
                                targetPos = posBelow;
                                neighborPos = behindBelow;
                                placeFace = facing;
                        }
                } else {
                        // 2. 如果脚下有方块，在脚下方块朝向玩家面向的一侧放置，即脚下前方
                        BlockPos frontBelow = posBelow.relative(facing);
                        // The front spot must be free or replaceable; otherwise no target is
                        // chosen.
                        if (level.isEmptyBlock(frontBelow) || level.getBlockState(frontBelow).canBeReplaced()) {
                                targetPos = frontBelow;
                                neighborPos = posBelow;
                                placeFace = facing;
                        }
                }

                // When neither case finds a target, for example nothing solid behind, the handler
                // returns without acting on the event.
                if (targetPos != null && neighborPos != null && placeFace != null) {
                        // The hit point is the centre of the target block, which lies on the
                        // anchor's clicked face.
                        Vec3 hitVec = new Vec3(
                                        targetPos.getX() + 0.5,
                                        targetPos.getY() + 0.5,
                                        targetPos.getZ() + 0.5);

                        // 构造侧面放置的点击上下文，走正常的方块放置流程
                        BlockHitResult hitResult = new BlockHitResult(hitVec, placeFace, neighborPos, false);
                        // The context uses this hand, so useOn consumes from the stack in that
                        // hand.
                        UseOnContext useCtx = new UseOnContext(player, hand, hitResult);

                        // 记录交互前的物品数量，数量变化或处于客户端时挥手
                        int prevCount = stack.getCount();

                        // 在物品上调用 useOn，由物品自身完成放置
                        stack.useOn(useCtx);

                        // A changed count shows that a block was placed and consumed on this side.
                        // On the client the swing is played regardless of count.
                        if (stack.getCount() != prevCount || level.isClientSide()) {
                                player.swing(hand);
                        }
                }
        }
}
