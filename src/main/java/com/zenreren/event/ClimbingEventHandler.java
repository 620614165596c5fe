/*
 * Client-side only: each tick, once the player's own tick is done, it sets the local player's
 * upward speed to the configured value. This happens while that player is on a climbable block,
 * holds jump and is not sneaking.
 */
package com.zenreren.event;

import com.zenreren.config.ModConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * 爬梯/藤蔓快速上升功能（仅客户端）。
 * 当玩家在梯子或藤蔓上按住跳跃键时，以配置的速度向上移动。
 */
@EventBusSubscriber(modid = "zenreren", value = Dist.CLIENT)
public class ClimbingEventHandler {

        @SubscribeEvent
        public static void onPlayerTick(PlayerTickEvent.Post event) {
                if (!ModConfig.fastClimbEnabled.get()) {
                        return;
                }

                Player player = event.getEntity();

                // 如果正在潜行，则不触发快速爬梯（让玩家能平稳地停在梯子上）
                if (player.isShiftKeyDown()) {
                        return;
                }

                // 检查是否在可攀爬方块上（原版判断梯子和藤蔓）
                if (player.onClimbable()) {
                        // 检查跳跃键是否被按下
                        // 仅客户端：通过 Minecraft.getInstance() 获取
                        Minecraft mc = Minecraft.getInstance();
                        // The local key state moves only the local player, not other players in the
                        // client world.
                        boolean jumpPressed = player == mc.player && mc.options.keyJump.isDown();

                        if (jumpPressed) {
                                double speed = ModConfig.fastClimbSpeed.get();
                                Vec3 motion = player.getDeltaMovement();
                                // Only the vertical component is replaced, so horizontal motion is
                                // kept. The value is in blocks per tick; for example, 0.3 lifts
                                // the player 0.3 blocks on the next movement step and is reapplied
                                // every tick.
                                player.setDeltaMovement(motion.x, speed, motion.z);
                        }
                }
        }
}
