/*
 * On the server, turns a living entity hit by an egg enchanted with EGGCELLENT into a dropped
 * spawn egg holding that entity's saved data. onProjectileImpact checks the side, the config flag,
 * that the projectile is a thrown egg and that the enchantment level is at least 1. It then
 * handles only entity hits on living targets that are not players, ender dragons or withers and
 * that have a spawn egg. The entity is saved to NBT, its position, identity and transient fields
 * are removed, and the result is stored as the egg's ENTITY_DATA. The egg item is dropped, effects
 * are played, and both the target and the thrown egg are removed. The impact is cancelled so the
 * normal egg hit does not follow.
 */
package com.zenreren.event;

import com.zenreren.config.ModConfig;
import com.zenreren.enchantment.ModEnchantments;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownEgg;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;

/**
 * 刷怪蛋（Eggcellent）附魔机制。
 * 当带有该附魔的鸡蛋被投掷并命中生物时，将该生物转为刷怪蛋，
 * 并掉落携带了目标生物 NBT 实体数据的刷怪蛋物品。
 */
@EventBusSubscriber(modid = "zenreren")
public class EggcellentEventHandler {

        @SubscribeEvent
        public static void onProjectileImpact(ProjectileImpactEvent event) {
                // 我们仅在服务端执行捕获动作，客户端无需运行实体销毁逻辑
                if (event.getProjectile().level().isClientSide()) {
                        return;
                }

                // 检查功能配置开关
                if (!ModConfig.eggcellentEnabled.get()) {
                        return;
                }

                if (!(event.getProjectile() instanceof ThrownEgg egg)) {
                        return;
                }

                // 检查鸡蛋携带的 eggcellent 附魔等级
                ItemStack eggStack = egg.getItem();
                // getHolderOrThrow throws if no EGGCELLENT entry is loaded in the enchantment
                // registry. This lookup runs for every thrown-egg impact on the server while the
                // feature is enabled.
                Registry<Enchantment> registry = egg.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
                int level = eggStack.getEnchantments()
                                .getLevel(registry.getHolderOrThrow(ModEnchantments.EGGCELLENT));

                // Any level of 1 or more behaves the same; the level is used only as a yes/no
                // test.
                if (level <= 0) {
                        return; // 此鸡蛋未附魔刷怪蛋
                }

                // 获取命中结果
                HitResult hitResult = event.getRayTraceResult();

                // Block hits and misses are left to the normal egg handling.
                if (hitResult.getType() == HitResult.Type.ENTITY) {
                        EntityHitResult entityHitResult = (EntityHitResult) hitResult;
                        Entity target = entityHitResult.getEntity();

                        // 排除玩家、末影龙、凋零等不能合理转为单个怪物刷怪蛋的对象
                        if (target instanceof Player || target instanceof EnderDragon || target instanceof WitherBoss) {
                                return;
                        }

                        // Non-living entities hit by the egg are ignored, and the impact proceeds
                        // normally.
                        if (target instanceof LivingEntity livingTarget) {
                                // 生成目标实体的刷怪蛋
                                SpawnEggItem eggItem = SpawnEggItem.byId(livingTarget.getType());
                                // Entity types without a spawn egg leave the hit untouched, so the
                                // normal egg impact still happens.
                                if (eggItem == null) {
                                        return;
                                }

                                ServerLevel serverLevel = (ServerLevel) egg.level();

                                // 构造刷怪蛋
                                ItemStack spawnEggStack = new ItemStack(eggItem);

                                // 提取该生物的实体 NBT 并写入
                                CompoundTag entityNbt = new CompoundTag();
                                livingTarget.saveWithoutId(entityNbt);
                                // saveWithoutId leaves out the entity type, so the id is added
                                // back to tell the stored data which entity it belongs to.
                                entityNbt.putString("id",
                                                EntityType.getKey(livingTarget.getType())
                                                                .toString());

                                // 去除位置、动量、朝向、UUID 和临时状态，便于复原
                                entityNbt.remove("Pos");
                                entityNbt.remove("Motion");
                                entityNbt.remove("Rotation");
                                entityNbt.remove("UUID");
                                entityNbt.remove("UUIDLeast");
                                entityNbt.remove("UUIDMost");
                                entityNbt.remove("Dimension");
                                entityNbt.remove("PortalCooldown");
                                entityNbt.remove("Air");
                                entityNbt.remove("Fire");
                                entityNbt.remove("FallDistance");
                                entityNbt.remove("OnGround");

                                // 将 NBT 包装进 CustomData 写入组件
                                spawnEggStack.set(DataComponents.ENTITY_DATA, CustomData.of(entityNbt));

                                // 若生物自带自定义名称，同步过来
                                if (livingTarget.hasCustomName()) {
                                        // The name is also inside entityNbt, which restores it on
                                        // the spawned mob; this line only labels the dropped item.
                                        spawnEggStack.set(
                                                        DataComponents.CUSTOM_NAME, livingTarget.getCustomName());
                                }

                                // 在生物所在位置掉落该刷怪蛋
                                ItemEntity drop = new ItemEntity(serverLevel, livingTarget.getX(), livingTarget.getY(),
                                                livingTarget.getZ(), spawnEggStack);
                                // The spawn egg drops at the target's position as a new item
                                // entity.
                                serverLevel.addFreshEntity(drop);

                                // 播放粒子与音效反馈
                                serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER, livingTarget.getX(),
                                                livingTarget.getY() + 1.0, livingTarget.getZ(), 20, 0.5, 0.5, 0.5,
                                                0.1);
                                // Effects are centred one block above the target's feet. The first
                                // call sends 20 particles spread 0.5 on each axis at speed 0.1;
                                // this one sends 10 particles spread 0.3 with no speed.
                                serverLevel.sendParticles(ParticleTypes.POOF, livingTarget.getX(),
                                                livingTarget.getY() + 1.0, livingTarget.getZ(), 10, 0.3, 0.3,
                                                0.3, 0.0);
                                // A null player in playSound excludes nobody, so the thrower hears
                                // it too. The lowered pitch values (0.8 and 0.5) change only how
                                // the sounds play.
                                serverLevel.playSound(null, livingTarget.getX(), livingTarget.getY(),
                                                livingTarget.getZ(),
                                                SoundEvents.CHICKEN_EGG, SoundSource.NEUTRAL, 1.0F, 0.8F);
                                serverLevel.playSound(null, livingTarget.getX(), livingTarget.getY(),
                                                livingTarget.getZ(),
                                                SoundEvents.ITEM_PICKUP, SoundSource.NEUTRAL, 1.0F, 0.5F);

                                // 移除生物及鸡蛋，并取消该次命中的后续处理
                                livingTarget.discard();
                                egg.discard();
                                // Cancelling the event stops the normal egg impact, including
                                // damage to the target that was just removed.
                                event.setCanceled(true);
                        }
                }
        }
}
