/*
 * Builds a custom anvil result when a bow is in the left slot and the right item carries Mending,
 * merging the right item's enchantments onto the bow. onAnvilUpdate returns early, leaving the
 * normal anvil logic alone, unless the config flag is on, both slots are filled, the left item is
 * a bow and the right item has Mending. It then copies the bow's enchantments into a mutable set
 * and folds in each right-side enchantment by the vanilla-style level rule. Unsupported or
 * conflicting enchantments are skipped, except that the Mending/Infinity pair is allowed. Finally
 * it sets the output, cost, prior-work penalty, name and one-item material cost on the event.
 */
package com.zenreren.event;

import com.zenreren.config.ModConfig;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AnvilUpdateEvent;

/**
 * 铁砧合并经验修补与无限机制。
 * 当左槽为弓、右槽物品带有经验修补时，在铁砧上合并附魔，
 * 并允许经验修补与无限共存。
 */
@EventBusSubscriber(modid = "zenreren")
public class AnvilEventHandler {

        @SubscribeEvent
        public static void onAnvilUpdate(AnvilUpdateEvent event) {
                if (!ModConfig.mendingInfinityEnabled.get()) {
                        return;
                }

                ItemStack left = event.getLeft();
                ItemStack right = event.getRight();

                // 两个槽位都必须有物品
                if (left.isEmpty() || right.isEmpty()) {
                        return;
                }

                // 左槽必须是弓
                if (!left.is(Items.BOW)) {
                        return;
                }

                // 获取右槽物品的附魔
                ItemEnchantments rightEnchs = right.getOrDefault(DataComponents.ENCHANTMENTS,
                                ItemEnchantments.EMPTY);
                // 检查右槽实例是否有经验修补
                Holder<Enchantment> mendingHolder = null;
                // This scan only decides whether Mending is present. Without Mending the handler
                // returns without touching the event, so such combinations get the normal anvil
                // result.
                for (Holder<Enchantment> holder : rightEnchs.keySet()) {
                        if (holder.is(Enchantments.MENDING)) {
                                mendingHolder = holder;
                                break;
                        }
                }
                if (mendingHolder == null) {
                        return;
                }

                // 以左槽的附魔为基础进行合并
                ItemEnchantments leftEnchs = left.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
                // The mutable set starts as a copy of the bow's enchantments, so existing bow
                // enchantments keep their levels and are only raised or joined by right-side ones.
                ItemEnchantments.Mutable resultEnchs = new ItemEnchantments.Mutable(leftEnchs);

                // 按兼容性检测将右槽的附魔逐一合并到左槽附魔上
                for (Holder<Enchantment> ench : rightEnchs.keySet()) {
                        int level = rightEnchs.getLevel(ench);

                        // Mending is handled before the supported-item and conflict checks, so it
                        // is always merged, even when Infinity is already on the bow.
                        if (ench.is(Enchantments.MENDING)) {
                                // 经验修补不受兼容性限制，直接与左槽合并等级
                                int currentLevel = resultEnchs.getLevel(ench);
                                // Equal levels go up by one, capped at the maximum; unequal levels
                                // keep the higher one. For example, 4 and 4 with a maximum of 5
                                // gives 5, 5 and 5 stays 5, and 2 and 4 gives 4.
                                int newLevel = currentLevel == level
                                                ? Math.min(ench.value().getMaxLevel(), currentLevel + 1)
                                                : Math.max(currentLevel, level);
                                resultEnchs.set(ench, newLevel);
                                continue;
                        }

                        // 检查对于目标基础物品（弓）是否可使用该附魔
                        if (!ench.value().definition().supportedItems().contains(left.getItemHolder())) {
                                continue;
                        }

                        // 检查与结果中已存在的附魔的兼容性
                        boolean conflicts = false;
                        // The check runs against the result built so far, meaning the bow's
                        // enchantments plus right-side ones merged earlier. When two right-side
                        // enchantments exclude each other, the first one merged blocks the other.
                        for (Holder<Enchantment> e : resultEnchs.keySet()) {
                                // Skipping the enchantment itself lets one already on the bow be
                                // upgraded instead of counted as a conflict.
                                if (e.equals(ench))
                                        continue;
                                // 放宽经验修补与无限的限制，允许并存
                                if ((e.is(Enchantments.MENDING) && ench.is(Enchantments.INFINITY)) ||
                                                (e.is(Enchantments.INFINITY) && ench.is(Enchantments.MENDING))) {
                                        continue;
                                }
                                // Exclusivity is tested in both directions because either
                                // enchantment's exclusiveSet may list the other.
                                if (e.value().exclusiveSet().contains(ench) || ench.value().exclusiveSet().contains(e)) {
                                        conflicts = true;
                                        break;
                                }
                        }

                        if (conflicts) {
                                continue;
                        }

                        int currentLevel = resultEnchs.getLevel(ench);
                        int newLevel = currentLevel == level
                                        ? Math.min(ench.value().getMaxLevel(), currentLevel + 1)
                                        : Math.max(currentLevel, level);
                        resultEnchs.set(ench, newLevel);
                }

                // 计算经验消耗：左右两槽的累计修复成本之和加 2
                int cost = Math.max(1,
                                left.getOrDefault(DataComponents.REPAIR_COST, 0)
                                                + right.getOrDefault(DataComponents.REPAIR_COST, 0) + 2);

                // 构造铁砧输出物
                ItemStack output = left.copy();
                // The output is a copy of the bow, so damage and other components carry over; only
                // enchantments, repair cost and possibly the name change.
                output.set(DataComponents.ENCHANTMENTS, resultEnchs.toImmutable());
                // Each merge raises the prior-work penalty, as the vanilla anvil does.
                output.set(DataComponents.REPAIR_COST, AnvilMenu.calculateIncreasedRepairCost(Math.max(
                                left.getOrDefault(DataComponents.REPAIR_COST, 0), right.getOrDefault(DataComponents.REPAIR_COST, 0))));

                // Non-empty rename text sets the name and adds one level to the cost. Null or
                // empty text leaves the bow's existing name in place.
                if (event.getName() != null && !event.getName().isEmpty()) {
                        output.set(DataComponents.CUSTOM_NAME, Component.literal(event.getName()));
                        cost++;
                } else if (left.has(DataComponents.CUSTOM_NAME)) {
                        output.set(DataComponents.CUSTOM_NAME, left.get(DataComponents.CUSTOM_NAME));
                }

                event.setOutput(output);
                event.setCost(cost);
                // A material cost of 1 makes the anvil take a single item from the right slot
                // rather than the whole stack.
                event.setMaterialCost(1); // 消耗右槽一个物品
        }
}
