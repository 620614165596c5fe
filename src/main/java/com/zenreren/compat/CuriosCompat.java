/*
 * Gives the rest of the mod access to a player's Curios slots that still works when Curios is not
 * installed: reading the first "portable" slot item, the light value of the first "torch" slot
 * item, and finding, shrinking or replacing the first torch-type curio. Each public method checks
 * isCuriosLoaded() and otherwise falls back to an empty stack, zero or no action, so only
 * CuriosHelper contains code that references the Curios API. Each helper method also catches any
 * Exception and returns the same fallback. Shrink and set use the same torch search as
 * getTorchFromCurios, so while the curios stay unchanged all three act on the same slot.
 */
package com.zenreren.compat;

import com.zenreren.util.LightHelper;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

/**
 * CuriosCompat：Curios API 的兼容入口。
 *
 * 在无 Curios 的环境中：任何方法调用前都经过 isCuriosLoaded() 守卫，
 * 因此 CuriosHelper 的类不会被 JVM 加载。
 */
public class CuriosCompat {

    /**
     * Queried on every call rather than cached; the result alone decides whether CuriosHelper is
     * ever touched.
     */
    public static boolean isCuriosLoaded() {
        return ModList.get().isLoaded("curios");
    }

    @Deprecated
    public static void registerTorchSlot() {
    }

    @Deprecated
    public static void registerPortableSlot() {
    }

    /** 读取玩家 Curios portable 槽第一格的物品。 */
    public static ItemStack getPortableItem(Player player) {
        if (isCuriosLoaded()) return CuriosHelper.getPortableItem(player);
        return ItemStack.EMPTY;
    }

    /** 读取 Curios torch 槽第一格物品的发光值。 */
    public static int getCuriosLightEmission(Player player) {
        // Zero doubles as "no light" both when Curios is absent and when the helper fails.
        if (isCuriosLoaded()) return CuriosHelper.getLightFromCurios(player);
        return 0;
    }

    /** 读取 Curios 卡槽内的第一个火把。 */
    public static ItemStack getTorchFromCurios(Player player) {
        // The search covers every Curios slot type, not just the "torch" slot read by
        // getCuriosLightEmission.
        if (isCuriosLoaded()) return CuriosHelper.findTorchInCurios(player);
        return ItemStack.EMPTY;
    }

    public static void shrinkCuriosTorch(Player player) {
        if (isCuriosLoaded()) CuriosHelper.shrinkTorch(player);
    }

    /**
     * Only replaces a slot that already holds a torch-type item; if none is found, nothing is
     * written, so this cannot place a torch into an empty slot.
     */
    public static void setCuriosTorch(Player player, ItemStack stack) {
        if (isCuriosLoaded()) CuriosHelper.setCuriosTorch(player, stack);
    }

    /**
     * 所有 Curios API 调用封装在此 inner class 内。
     * 只有在 isCuriosLoaded() 返回 true 后才会被 JVM 加载，
     * 避免在无 Curios 环境中触发 NoClassDefFoundError。
     */
    private static class CuriosHelper {

        private static ItemStack getPortableItem(Player player) {
            try {
                // A missing Curios inventory and a missing "portable" slot type both collapse to
                // ItemStack.EMPTY, and only slot index 0 is ever read.
                return top.theillusivec4.curios.api.CuriosApi.getCuriosInventory(player)
                        .map(handler -> handler.getStacksHandler("portable")
                                .map(sh -> sh.getStacks().getStackInSlot(0))
                                .orElse(ItemStack.EMPTY))
                        .orElse(ItemStack.EMPTY);
            } catch (Exception e) {
                return ItemStack.EMPTY;
            }
        }

        private static int getLightFromCurios(Player player) {
            try {
                // Same lookup as getPortableItem but for slot type "torch"; an empty stack still
                // goes through LightHelper rather than returning 0 directly.
                ItemStack torch = top.theillusivec4.curios.api.CuriosApi.getCuriosInventory(player)
                        .map(handler -> handler.getStacksHandler("torch")
                                .map(sh -> sh.getStacks().getStackInSlot(0))
                                .orElse(ItemStack.EMPTY))
                        .orElse(ItemStack.EMPTY);
                
                // 使用 LightHelper 计算发光值
                return LightHelper.getLightEmission(torch);
            } catch (Exception e) {
                return 0;
            }
        }

        private static ItemStack findTorchInCurios(Player player) {
            try {
                // The predicate accepts torches, soul torches and redstone torches in any curio
                // slot; which match comes first is up to Curios' findFirstCurio.
                java.util.Optional<top.theillusivec4.curios.api.SlotResult> result = top.theillusivec4.curios.api.CuriosApi.getCuriosHelper()
                        .findFirstCurio(player, s -> s.is(net.minecraft.world.item.Items.TORCH) || s.is(net.minecraft.world.item.Items.SOUL_TORCH) || s.is(net.minecraft.world.item.Items.REDSTONE_TORCH));
                return result.map(top.theillusivec4.curios.api.SlotResult::stack).orElse(ItemStack.EMPTY);
            } catch (Exception e) {
                return ItemStack.EMPTY;
            }
        }

        private static void shrinkTorch(Player player) {
            try {
                top.theillusivec4.curios.api.CuriosApi.getCuriosHelper()
                        .findFirstCurio(player, s -> s.is(net.minecraft.world.item.Items.TORCH) || s.is(net.minecraft.world.item.Items.SOUL_TORCH) || s.is(net.minecraft.world.item.Items.REDSTONE_TORCH))
                        .ifPresent(slotResult -> {
                            // Lowers the count of the matched stack by one; the same stack
                            // getTorchFromCurios would have returned.
                            slotResult.stack().shrink(1);
                        });
            } catch (Exception ignored) {}
        }

        private static void setCuriosTorch(Player player, ItemStack stack) {
            try {
                top.theillusivec4.curios.api.CuriosApi.getCuriosHelper()
                        .findFirstCurio(player, s -> s.is(net.minecraft.world.item.Items.TORCH) || s.is(net.minecraft.world.item.Items.SOUL_TORCH) || s.is(net.minecraft.world.item.Items.REDSTONE_TORCH))
                        .ifPresent(slotResult -> {
                            top.theillusivec4.curios.api.CuriosApi.getCuriosInventory(player)
                                    .ifPresent(handler -> {
                                        // The slot is located again through the inventory handler
                                        // using the identifier and index recorded in the
                                        // SlotResult, and that index is then overwritten with the
                                        // given stack.
                                        handler.getStacksHandler(slotResult.slotContext().identifier())
                                                .ifPresent(sh -> {
                                                    sh.getStacks().setStackInSlot(slotResult.slotContext().index(), stack);
                                                });
                                    });
                        });
            } catch (Exception ignored) {}
        }
    }
}
