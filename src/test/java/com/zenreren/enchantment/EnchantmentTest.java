/*
 * Tests an anvil rule that lets Mending join an Infinity bow, and an Eggcellent egg enchantment
 * that turns a hit mob into a spawn egg. anvil opens a real anvil by using it and clicks two
 * hotbar stacks into its inputs through the client game mode. taken throws an egg at a target and
 * reports whether it was caught. The config switches are restored in finally blocks.
 */
package com.zenreren.enchantment;

import static org.junit.jupiter.api.Assertions.*;

import com.zenreren.GameTest;
import com.zenreren.config.ModConfig;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrownEgg;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Host;

class EnchantmentTest extends GameTest {
    private static Holder<Enchantment> ench(ResourceKey<Enchantment> key) { return RegistryAccess.INSTANCE.holderOrThrow(key); }

    /**
     * Adds each given enchantment at level 1.
     */
    private static ItemStack with(Item item, ResourceKey<Enchantment>... keys) {
        ItemStack s = new ItemStack(item);
        for (var k : keys) s.enchant(ench(k), 1);
        return s;
    }

    /**
     * A left-button PICKUP click on slot of the open menu, sent through the client game mode.
     */
    private void click(int slot) { mc.gameMode.handleInventoryMouseClick(player.containerMenu.containerId, slot, 0, ClickType.PICKUP, mc.player); }

    // Opens the anvil by right-clicking it and clicks the two stacks from the hotbar into its input slots.
    private AnvilMenu anvil(ItemStack left, ItemStack right) {
        // Closes any menu left open, so the anvil's menu is the one that gets used.
        player.closeContainer();
        BlockPos pos = new BlockPos(1, 64, 0);
        place(pos, Blocks.ANVIL);
        player.getInventory().setItem(1, left);
        player.getInventory().setItem(2, right);
        // Uses the main-hand item (hotbar slot 0) on the anvil, which opens its menu.
        player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND, hit(pos));
        // Anvil inputs are menu slots 0 and 1. After the result slot and the 27 main inventory
        // slots, hotbar slots 1 and 2 sit at menu indices 31 and 32. Each pair of clicks picks up
        // a hotbar stack and drops it into input i.
        for (int i = 0; i < 2; i++) { click(31 + i); click(i); }
        return (AnvilMenu) player.containerMenu;
    }

    // A bow enchantment from the test data (data/test/enchantment) whose exclusive set is Power.
    private static final ResourceKey<Enchantment> VOLLEY = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath("test", "volley"));

    private static int level(ItemStack s, ResourceKey<Enchantment> key) { return s.getEnchantments().getLevel(ench(key)); }

    @Test
    void anvilMergesMendingIntoBow() {
        ItemStack left = with(Items.BOW, Enchantments.INFINITY, Enchantments.POWER), right = with(Items.BOW, Enchantments.MENDING, Enchantments.POWER, Enchantments.EFFICIENCY, Enchantments.INFINITY, VOLLEY);
        left.set(DataComponents.CUSTOM_NAME, Component.literal("Old"));
        left.set(DataComponents.REPAIR_COST, 1);
        AnvilMenu menu = anvil(left, right);
        ItemStack out = menu.slots.get(2).getItem();
        assertEquals(1, level(out, Enchantments.INFINITY), "to the max");
        assertEquals(1, level(out, Enchantments.MENDING));
        assertEquals(2, level(out, Enchantments.POWER), "equal levels go one up");
        assertEquals(0, level(out, Enchantments.EFFICIENCY), "not supported by the bow");
        assertEquals(0, level(out, VOLLEY), "conflicts with Power on the bow");
        assertEquals("Old", out.getHoverName().getString());
        assertEquals(3, menu.getCost());
        menu.setItemName("New");
        assertEquals("New", menu.slots.get(2).getItem().getHoverName().getString());
        // Renaming adds one level to the cost of 3.
        assertEquals(4, menu.getCost());
        player.experienceLevel = 10;
        click(2);
        assertTrue(menu.getCarried().is(Items.BOW) && menu.slots.get(0).getItem().isEmpty() && menu.slots.get(1).getItem().isEmpty());
        // Taking the result with 10 levels charges the cost of 4, which leaves 6, and empties both
        // inputs.
        assertEquals(6, player.experienceLevel);
        ItemStack sticks = with(Items.STICK, Enchantments.MENDING);
        sticks.setCount(3);
        menu = anvil(with(Items.BOW, Enchantments.INFINITY), sticks);
        click(2);
        // The right slot held three enchanted sticks. Only one is used, so 2 remain.
        assertEquals(2, menu.slots.get(1).getItem().getCount(), "one right-slot item is consumed");
        ModConfig.mendingInfinityEnabled.set(false);
        try { assertTrue(anvil(with(Items.BOW, Enchantments.INFINITY), with(Items.STICK, Enchantments.MENDING)).slots.get(2).getItem().isEmpty()); }
        finally { ModConfig.mendingInfinityEnabled.set(true); }
        menu = anvil(new ItemStack(Items.CROSSBOW), with(Items.CROSSBOW, Enchantments.MENDING));
        // A crossbow is not a bow, so the cost comes from the anvil's normal rules.
        assertEquals(4, menu.getCost(), "not a bow: the anvil's own result");
        menu = anvil(with(Items.BOW, Enchantments.INFINITY), with(Items.BOW, Enchantments.POWER));
        assertEquals(1, menu.getCost(), "no Mending: the anvil's own result");
    }

    @Test
    void mendingBookOnInfinityBow() {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        // The book stores Mending and Efficiency. Only Mending transfers to the bow, and the copy
        // keeps the original book free for the disabled case below.
        book.set(DataComponents.STORED_ENCHANTMENTS, with(Items.BOOK, Enchantments.MENDING, Enchantments.EFFICIENCY).getEnchantments());
        ItemStack out = anvil(with(Items.BOW, Enchantments.INFINITY), book.copy()).slots.get(2).getItem();
        assertEquals(1, level(out, Enchantments.INFINITY));
        assertEquals(1, level(out, Enchantments.MENDING));
        assertEquals(0, level(out, Enchantments.EFFICIENCY));
        ModConfig.mendingInfinityEnabled.set(false);
        try { assertTrue(anvil(with(Items.BOW, Enchantments.INFINITY), book).slots.get(2).getItem().isEmpty()); }
        finally { ModConfig.mendingInfinityEnabled.set(true); }
    }

    // Puts the target in front of the player (who looks south) and throws an egg from the held stack at it.
    private boolean taken(Entity target) {
        // Three blocks south of the player, on the stone placed by the caller.
        target.setPos(0.5, 64, 3.5);
        level.addFreshEntity(target);
        player.gameMode.useItem(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
        Host.tick(3);
        assertTrue(level.getEntities(ThrownEgg.class).isEmpty());
        boolean gone = target.isRemoved();
        target.discard();
        // Counts as caught if the target was removed or any item entity dropped. The target is
        // discarded in every case, so later calls start clean.
        return gone || !level.getEntities(ItemEntity.class).isEmpty();
    }

    @Test
    void eggcellentCatchesACow() {
        ItemStack eggs = new ItemStack(Items.EGG, 8);
        eggs.enchant(ench(ModEnchantments.EGGCELLENT), 1);
        player.getInventory().setItem(0, eggs);
        // Ground for the cow and for the targets of later taken calls.
        place(new BlockPos(0, 63, 3), Blocks.STONE);
        Cow cow = EntityType.COW.create(level);
        // A negative age makes the cow a baby, and the spawn egg must keep that negative Age.
        cow.setAge(-500);
        cow.setCustomName(Component.literal("Bessie"));
        cow.setPos(0.5, 64, 3.5);
        level.addFreshEntity(cow);
        player.gameMode.useItem(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
        Host.tick(3);
        assertTrue(cow.isRemoved());
        ItemEntity drop = level.getEntities(ItemEntity.class).get(0);
        assertTrue(drop.getItem().is(Items.COW_SPAWN_EGG));
        // The egg drops exactly where the cow stood.
        assertEquals(0, drop.distanceToSqr(cow.getX(), cow.getY(), cow.getZ()), 1e-9);
        CompoundTag data = drop.getItem().get(DataComponents.ENTITY_DATA).copyTag();
        assertEquals("minecraft:cow", data.getString("id"));
        assertTrue(data.getInt("Age") < 0);
        // Position, motion, rotation, UUID and on-ground state are stripped from the saved entity
        // data.
        for (String k : new String[] {"Pos", "Motion", "Rotation", "UUID", "OnGround"}) assertFalse(data.contains(k), k);
        assertEquals("Bessie", drop.getItem().getHoverName().getString());
        drop.discard();
        // Players, the ender dragon and the wither are never caught.
        assertFalse(taken(new ServerPlayer(Host.server(), level)));
        assertFalse(taken(EntityType.ENDER_DRAGON.create(level)));
        assertFalse(taken(EntityType.WITHER.create(level)));
        ModConfig.eggcellentEnabled.set(false);
        try { assertFalse(taken(EntityType.COW.create(level))); } finally { ModConfig.eggcellentEnabled.set(true); }
        // A plain egg stack replaces the enchanted one in slot 0.
        player.getInventory().setItem(0, new ItemStack(Items.EGG));
        assertFalse(taken(EntityType.COW.create(level)), "an egg without the enchantment hits as usual");
    }
}
