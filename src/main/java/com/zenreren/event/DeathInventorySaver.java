/*
 * Remembers the non-empty inventory slots of each player who dies with keepInventory off, and puts
 * matching items straight back into their old slots when picked up. onPlayerDeath stores stack
 * copies in savedLayouts, keyed by UUID. onItemPickup runs tryRestoreMatch twice: first for same
 * item and components, then for same item only. Each pass splits the picked-up stack into
 * remembered slots that are currently empty and removes those slots from the record. When the
 * whole stack is placed this way, the handler performs the pickup itself and blocks the normal
 * one. A player's record is dropped once it is empty.
 */
package com.zenreren.event;

import com.zenreren.config.ModConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;

/**
 * 死亡物品栏布局记忆与自动归位功能。
 * 玩家死亡时，完整记忆各格物品。之后拾取与死亡前物品一致的物品时，自动放回原格。
 *
 * <p>
 * 规格描述：
 * 1. 第一轮为物品 ID 和组件完全一致的匹配。
 * 2. 第二轮作为备用，只要求物品相同，不保证组件一致。
 */
@EventBusSubscriber(modid = "zenreren")
public class DeathInventorySaver {

        // Key: 玩家 UUID, Value: 槽位Slot -> 保存的 ItemStack（副本）
        private static final Map<UUID, Map<Integer, ItemStack>> savedLayouts = new HashMap<>();

        /**
         * 在实体死亡时保存玩家物品栏布局
         */
        @SubscribeEvent
        public static void onPlayerDeath(LivingDeathEvent event) {
                // The config flag is checked again on pickup, so switching it off stops restoring
                // but does not clear stored layouts.
                if (!ModConfig.deathInventoryRestoreEnabled.get()) {
                        return;
                }

                if (event.getEntity() instanceof Player player && !player.level().isClientSide()) {
                        // 如果开启了保留物品栏 (keepInventory) 规则，玩家物品不会掉落，不需要记忆
                        if (player.level().getGameRules().getBoolean(GameRules.RULE_KEEPINVENTORY)) {
                                return;
                        }

                        Map<Integer, ItemStack> layout = new HashMap<>();
                        // 记忆玩家背包全部槽位内容
                        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                                ItemStack stack = player.getInventory().getItem(i);
                                if (!stack.isEmpty()) {
                                        // Copies keep the record unchanged when the live stacks
                                        // are dropped or altered afterwards.
                                        layout.put(i, stack.copy());
                                }
                        }

                        // A second death replaces any layout not yet fully restored, so slots
                        // still pending from the first death are forgotten.
                        savedLayouts.put(player.getUUID(), layout);
                }
        }

        /**
         * 监听物品拾取事件以完成自动的原格填回
         */
        @SubscribeEvent
        public static void onItemPickup(ItemEntityPickupEvent.Pre event) {
                Player player = event.getPlayer();

                if (player.level().isClientSide()) {
                        return;
                }

                if (!ModConfig.deathInventoryRestoreEnabled.get()) {
                        return;
                }

                UUID uuid = player.getUUID();
                Map<Integer, ItemStack> layout = savedLayouts.get(uuid);

                // 如果此人没有待还原的布局，直接跳过
                if (layout == null || layout.isEmpty()) {
                        // Players with no record, or a fully used one, fall through to the normal
                        // pickup.
                        return;
                }

                ItemEntity itemEntity = event.getItemEntity();
                ItemStack pickupStack = itemEntity.getItem();

                // The event fires before vanilla's pickup delay check, so a just-dropped item waits.
                if (pickupStack.isEmpty() || itemEntity.hasPickUpDelay()) {
                        return;
                }
                // The count is taken before tryRestoreMatch shrinks pickupStack in place; take
                // needs the original amount.
                int pickupCount = pickupStack.getCount();

                // 第一轮：物品与组件精确匹配
                boolean modified = tryRestoreMatch(player, pickupStack, layout, true);

                // 如有剩余，继续执行第二轮（宽泛的 Item ID 匹配）
                if (!pickupStack.isEmpty()) {
                        modified |= tryRestoreMatch(player, pickupStack, layout, false);
                }

                // After a partial placement the shrunk stack is written back and the event is left
                // unchanged, so the remainder goes through the normal pickup.
                if (modified) {
                        // 更新残留的拾取物
                        itemEntity.setItem(pickupStack);
                        if (pickupStack.isEmpty()) {
                                // 已全部放回原格：播放拾取动画并移除掉落物，阻止原版拾取
                                player.take(itemEntity, pickupCount);
                                itemEntity.discard();
                                // Blocking the pickup stops the normal handling of the discarded
                                // entity after its items were already placed by hand.
                                event.setCanPickup(TriState.FALSE);
                        }
                }

                // 所有槽位都已还原后移除该玩家的记录
                if (layout.isEmpty()) {
                        savedLayouts.remove(uuid);
                }
        }

        /**
         * 寻找背包中对应的空槽位并将 Pickup 中的目标分配回去
         *
         * @param exactMatch 为 true 为第一轮（精确匹配：item + components）；
         *                   false 为第二轮（宽泛匹配：相同 item 即可）
         */
        private static boolean tryRestoreMatch(Player player, ItemStack pickupStack, Map<Integer, ItemStack> layout,
                        boolean exactMatch) {
                boolean modified = false;
                // Iterating over a copy of the keys lets layout.remove run inside the loop without
                // breaking the iteration. The HashMap key order is not guaranteed to be slot
                // order.
                List<Integer> slotsToRestore = new ArrayList<>(layout.keySet());

                for (int slot : slotsToRestore) {
                        ItemStack savedStack = layout.get(slot);
                        if (savedStack == null || savedStack.isEmpty()) {
                                continue;
                        }

                        // 匹配条件
                        boolean isMatch = savedStack.is(pickupStack.getItem());
                        if (isMatch && exactMatch) {
                                // 对齐组件
                                isMatch = ItemStack.isSameItemSameComponents(savedStack, pickupStack);
                        }

                        if (isMatch) {
                                ItemStack currentSlotStack = player.getInventory().getItem(slot);
                                // 原槽位必须还是空的，防止覆盖现有物品
                                if (currentSlotStack.isEmpty()) {
                                        // The saved count is ignored; only the stack size limit
                                        // caps the amount. For example, 30 arrows picked up for a
                                        // slot that held 10 all go into that slot, while 20 of an
                                        // item with limit 16 put 16 in and leave 4 for the next
                                        // matching slot.
                                        int maxInsert = Math.min(pickupStack.getCount(), savedStack.getMaxStackSize());
                                        // split shrinks pickupStack by the amount moved, which is
                                        // how the caller sees what is left.
                                        ItemStack newStack = pickupStack.split(maxInsert);

                                        player.getInventory().setItem(slot, newStack);
                                        modified = true;

                                        // 填放成功将该格位排除
                                        layout.remove(slot);

                                        // 拾取物已全部分配完则停止
                                        if (pickupStack.isEmpty()) {
                                                break;
                                        }
                                }
                        }
                }
                return modified;
        }

        public static Map<Integer, ItemStack> getSavedLayout(UUID uuid) {
                // This returns the map held in savedLayouts itself, so changes a caller makes to
                // it affect later restoring.
                return savedLayouts.get(uuid);
        }
}
