/*
 * Speeds up baby ageable mobs on the server so that they grow up in the configured number of
 * seconds instead of the vanilla 24000 ticks, by adding extra age at the start of each tick.
 */
package com.zenreren.event;

import com.zenreren.config.ModConfig;

import net.minecraft.world.entity.AgeableMob;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "zenreren")
public class MobGrowthEventHandler {
    
    @SubscribeEvent
    public static void onEntityTickPre(EntityTickEvent.Pre event) {
        if (!ModConfig.mobGrowthSpeedupEnabled.get()) return;

        if (!event.getEntity().level().isClientSide() && event.getEntity() instanceof AgeableMob ageable) {
            int age = ageable.getAge();
            if (age < 0) {
                // The configured seconds are converted at 20 ticks per second, and a non-positive
                // result disables the speed-up.
                int targetTicks = ModConfig.mobGrowthTimeSeconds.get() * 20;
                if (targetTicks <= 0) return;

                // Minecraft標準では 1日(=24000ティック)で成長します。
                // (24000 / targetTicks) だけ1ティックあたりに加速させます。
                // Spread by the game time, the extra ticks average that less 1 per tick even where
                // targetTicks does not divide 24000.
                long rate = 24000 - targetTicks, time = ageable.level().getGameTime();
                // Example: with targetTicks of 7000, the rate is 17000; at time 0 the extra is
                // 2-0=2, at time 1 it is 4-2=2, and at time 2 it is 7-4=3, averaging 17000/7000
                // per tick. If targetTicks is 24000 or more, the rate is not positive and no extra
                // age is added.
                int extraTicks = (int) ((time + 1) * rate / targetTicks - time * rate / targetTicks);
                
                if (extraTicks > 0) {
                    // 成長速度を加速させる
                    ageable.setAge(Math.min(0, age + extraTicks));
                }
            }
        }
    }
}
