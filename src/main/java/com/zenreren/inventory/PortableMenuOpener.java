/*
 * Opens, on the server, the menu that matches a carried utility-block item, with no block placed
 * in the world. Each branch hands openMenu a SimpleMenuProvider made of a menu factory and a
 * translated title. The furnace-family branches build a PortableFurnaceContainer on the stack
 * passed in, so slot and progress changes are written into that item. An item that matches no
 * branch opens nothing.
 */
package com.zenreren.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class PortableMenuOpener {
    /**
     * The else-if branches test different items, so a stack picks at most one menu.
     */
    public static void open(ServerPlayer player, ItemStack portableItem) {
        if (portableItem.is(Items.CRAFTING_TABLE)) {
            // The crafting menu is built from the window id and the player inventory only, with no
            // block position.
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new PortableMenus.PortableCraftingMenu(id, inv),
                    Component.translatable("container.crafting")
            ));
        } else if (portableItem.is(Items.ENDER_CHEST)) {
            // Shows the player's own ender chest inventory as three rows, so any change goes
            // straight into it.
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> ChestMenu.threeRows(id, inv, p.getEnderChestInventory()),
                    Component.translatable("container.enderchest")
            ));
        } else if (portableItem.is(Items.FURNACE)) {
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> {
                        // The container is made inside the factory, when openMenu calls it, and
                        // keeps a reference to portableItem. Writes land in that stack object,
                        // wherever it moves.
                        PortableFurnaceContainer container = new PortableFurnaceContainer(portableItem, p.level().registryAccess());
                        return new PortableFurnaceMenus.PortableFurnaceMenu(id, inv, container, container.dataAccess);
                    },
                    Component.translatable("container.furnace")
            ));
        } else if (portableItem.is(Items.BLAST_FURNACE)) {
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> {
                        PortableFurnaceContainer container = new PortableFurnaceContainer(portableItem, p.level().registryAccess());
                        return new PortableFurnaceMenus.PortableBlastFurnaceMenu(id, inv, container, container.dataAccess);
                    },
                    Component.translatable("container.blast_furnace")
            ));
        } else if (portableItem.is(Items.SMOKER)) {
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> {
                        PortableFurnaceContainer container = new PortableFurnaceContainer(portableItem, p.level().registryAccess());
                        return new PortableFurnaceMenus.PortableSmokerMenu(id, inv, container, container.dataAccess);
                    },
                    Component.translatable("container.smoker")
            ));
        } else if (portableItem.is(Items.ANVIL) || portableItem.is(Items.CHIPPED_ANVIL) || portableItem.is(Items.DAMAGED_ANVIL)) {
            // All three anvil damage states open the same menu.
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new PortableMenus.PortableAnvilMenu(id, inv),
                    Component.translatable("container.repair")
            ));
        } else if (portableItem.is(Items.GRINDSTONE)) {
            // Titles use vanilla translation keys. The grindstone uses
            // "container.grindstone_title" and the smithing table uses "container.upgrade".
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new PortableMenus.PortableGrindstoneMenu(id, inv),
                    Component.translatable("container.grindstone_title")
            ));
        } else if (portableItem.is(Items.STONECUTTER)) {
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new PortableMenus.PortableStonecutterMenu(id, inv),
                    Component.translatable("container.stonecutter")
            ));
        } else if (portableItem.is(Items.LOOM)) {
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new PortableMenus.PortableLoomMenu(id, inv),
                    Component.translatable("container.loom")
            ));
        } else if (portableItem.is(Items.CARTOGRAPHY_TABLE)) {
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new PortableMenus.PortableCartographyTableMenu(id, inv),
                    Component.translatable("container.cartography_table")
            ));
        } else if (portableItem.is(Items.SMITHING_TABLE)) {
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new PortableMenus.PortableSmithingMenu(id, inv),
                    Component.translatable("container.upgrade")
            ));
        }
    }
}
