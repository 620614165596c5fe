/*
 * Each client tick, while the attack key is held on a block that reports destroy speed -1 and the
 * main-hand item carries the DIGGABLE enchantment, sends the block position to the server in a
 * mining-tick payload. Nothing is sent when the config toggle is off or no player or level is
 * loaded.
 */
package com.zenreren.client;

import com.zenreren.ZenreRen;
import com.zenreren.config.ModConfig;
import com.zenreren.enchantment.ModEnchantments;
import com.zenreren.network.ModPackets;
import com.zenreren.network.ServerboundMiningTickPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = ZenreRen.MODID, bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class ClientMiningHandler {

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;

        if (!ModConfig.diggableBedrockEnabled.get()) return;

        if (mc.options.keyAttack.isDown() && mc.hitResult != null && mc.hitResult.getType() == HitResult.Type.BLOCK) {
            BlockHitResult hit = (BlockHitResult) mc.hitResult;
            BlockPos pos = hit.getBlockPos();

            // Unbreakable blocks (e.g. bedrock) report a destroy speed of -1
            if (mc.level.getBlockState(pos).getDestroySpeed(mc.level, pos) == -1.0f) {
                ItemStack tool = mc.player.getMainHandItem();
                // getHolderOrThrow throws if the DIGGABLE key is missing from the enchantment
                // registry; any level above 0 qualifies.
                if (tool.getEnchantments().getLevel(mc.level.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(ModEnchantments.DIGGABLE)) > 0) {
                    // One payload goes out per tick the key stays held, about twenty per second at
                    // the normal tick rate.
                    ModPackets.sendToServer(new ServerboundMiningTickPayload(pos));
                }
            }
        }
    }
}
