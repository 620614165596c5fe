package com.zenreren.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.CartographyTableMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.inventory.LoomMenu;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.inventory.StonecutterMenu;

/**
 * Holds menu subclasses that open without a block; each passes an access at the player's level and
 * position, so results are made and inputs handed back on close as at a block, while stillValid
 * keeps the menu open wherever the player goes.
 */
public class PortableMenus {

    private static ContainerLevelAccess atPlayer(Inventory playerInventory) {
        return ContainerLevelAccess.create(playerInventory.player.level(), playerInventory.player.blockPosition());
    }

    /**
     * Crafting grid not bound to a crafting table; results and leftovers follow CraftingMenu's own
     * handling.
     */
    public static class PortableCraftingMenu extends CraftingMenu {
        public PortableCraftingMenu(int containerId, Inventory playerInventory) {
            super(containerId, playerInventory, atPlayer(playerInventory));
        }
        /**
         * With no block to measure distance to, validity is forced true; the menu stays open until
         * the player closes it, wherever they go.
         */
        @Override public boolean stillValid(Player player) { return true; }
    }

    /**
     * Anvil menu with no anvil block; the access points where the player stands, where no anvil
     * block is there to take damage from use.
     */
    public static class PortableAnvilMenu extends AnvilMenu {
        public PortableAnvilMenu(int containerId, Inventory playerInventory) {
            super(containerId, playerInventory, atPlayer(playerInventory));
        }
        @Override public boolean stillValid(Player player) { return true; }
    }

    /**
     * Grindstone menu with no block; the disenchant mixins still apply, since they target
     * GrindstoneMenu itself.
     */
    public static class PortableGrindstoneMenu extends GrindstoneMenu {
        public PortableGrindstoneMenu(int containerId, Inventory playerInventory) {
            super(containerId, playerInventory, atPlayer(playerInventory));
        }
        @Override public boolean stillValid(Player player) { return true; }
    }

    public static class PortableCartographyTableMenu extends CartographyTableMenu {
        public PortableCartographyTableMenu(int containerId, Inventory playerInventory) {
            super(containerId, playerInventory, atPlayer(playerInventory));
        }
        @Override public boolean stillValid(Player player) { return true; }
    }

    public static class PortableLoomMenu extends LoomMenu {
        public PortableLoomMenu(int containerId, Inventory playerInventory) {
            super(containerId, playerInventory, atPlayer(playerInventory));
        }
        @Override public boolean stillValid(Player player) { return true; }
    }

    public static class PortableStonecutterMenu extends StonecutterMenu {
        public PortableStonecutterMenu(int containerId, Inventory playerInventory) {
            super(containerId, playerInventory, atPlayer(playerInventory));
        }
        @Override public boolean stillValid(Player player) { return true; }
    }

    /**
     * Smithing menu with no table block; the same always-valid rule applies.
     */
    public static class PortableSmithingMenu extends SmithingMenu {
        public PortableSmithingMenu(int containerId, Inventory playerInventory) {
            super(containerId, playerInventory, atPlayer(playerInventory));
        }
        @Override public boolean stillValid(Player player) { return true; }
    }
}
