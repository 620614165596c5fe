/*
 * Wraps the vanilla furnace, blast furnace and smoker menus around any Container and
 * ContainerData, so they can show an item-backed furnace. Each stillValid returns true, so the
 * menus stay open with no distance or block check.
 */
package com.zenreren.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.BlastFurnaceMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.inventory.SmokerMenu;

public class PortableFurnaceMenus {

    public static class PortableFurnaceMenu extends FurnaceMenu {
        /**
         * The vanilla constructor checks the container size and the data count, so callers pass a
         * three-slot container and the four furnace values, as PortableFurnaceContainer supplies.
         */
        public PortableFurnaceMenu(int id, Inventory playerInventory, Container container, ContainerData data) {
            super(id, playerInventory, container, data);
        }

        @Override
        public boolean stillValid(Player player) {
            return true;
        }
    }

    public static class PortableBlastFurnaceMenu extends BlastFurnaceMenu {
        /**
         * Takes the same arguments, and has the same size needs, as the furnace version above.
         */
        public PortableBlastFurnaceMenu(int id, Inventory playerInventory, Container container, ContainerData data) {
            super(id, playerInventory, container, data);
        }

        @Override
        public boolean stillValid(Player player) {
            return true;
        }
    }

    public static class PortableSmokerMenu extends SmokerMenu {
        /**
         * Takes the same arguments, and has the same size needs, as the furnace version above.
         */
        public PortableSmokerMenu(int id, Inventory playerInventory, Container container, ContainerData data) {
            super(id, playerInventory, container, data);
        }

        @Override
        public boolean stillValid(Player player) {
            return true;
        }
    }
}
