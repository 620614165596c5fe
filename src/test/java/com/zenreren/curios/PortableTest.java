/*
 * Exercises items carried in the portable curio slot. Pressing N on the client opens the menu that
 * matches the item, under its vanilla title. The tests then check crafting, the return of inputs
 * on close, and furnaces that keep cooking while the player ticks. Furnace state lives on the
 * carried stack: one helper fills slots through the opened menu and closes it, another reopens the
 * menu to read a single slot, and progress is read from the stack's custom data.
 */
package com.zenreren.curios;

import static org.junit.jupiter.api.Assertions.*;

import com.zenreren.GameTest;
import com.zenreren.inventory.PortableFurnaceMenus.*;
import com.zenreren.inventory.PortableMenus.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;

class PortableTest extends GameTest {
    /**
     * The portable slot is used as a single stack at index 0.
     */
    static void curio(Player p, String slot, ItemStack s) { curios(p, slot).setStackInSlot(0, s); }

    static ItemStack curio(Player p, String slot) { return curios(p, slot).getStackInSlot(0); }

    static CuriosApi.Stacks curios(Player p, String slot) {
        return CuriosApi.getCuriosInventory(p).orElseThrow().getStacksHandler(slot).orElseThrow().getStacks();
    }

    /**
     * Sends a press of the N key through the client keyboard handler, as the player would.
     */
    void pressN() { mc.keyboardHandler.keyPress(0, GLFW.GLFW_KEY_N, 0, GLFW.GLFW_PRESS, 0); }

    // Carries a furnace of this kind, fills its slots through the portable menu, and closes it.
    ItemStack furnace(Item kind, ItemStack... slots) {
        ItemStack f = new ItemStack(kind);
        curio(player, "portable", f);
        pressN();
        // Menu slots 0, 1 and 2 are input, fuel and output, filled in the order given.
        for (int i = 0; i < slots.length; i++) player.containerMenu.slots.get(i).set(slots[i]);
        player.closeContainer();
        // The same stack stays in the curio slot, so later progress reads see its updates.
        return f;
    }

    ItemStack slot(int i) {
        // Each read opens and closes the menu again.
        pressN();
        ItemStack s = player.containerMenu.slots.get(i).getItem();
        player.closeContainer();
        return s;
    }

    static int progress(ItemStack f) { return f.get(DataComponents.CUSTOM_DATA).copyTag().getInt("CookingProgress"); }

    @Test
    void keyOpensTheMenuOfThePortableItemUnderItsVanillaTitle() {
        Object[][] cases = {{Items.CRAFTING_TABLE, PortableCraftingMenu.class, "Crafting"}, {Items.ENDER_CHEST, ChestMenu.class, "Ender Chest"},
                {Items.FURNACE, PortableFurnaceMenu.class, "Furnace"}, {Items.BLAST_FURNACE, PortableBlastFurnaceMenu.class, "Blast Furnace"},
                {Items.SMOKER, PortableSmokerMenu.class, "Smoker"}, {Items.ANVIL, PortableAnvilMenu.class, "Repair & Name"},
                {Items.CHIPPED_ANVIL, PortableAnvilMenu.class, "Repair & Name"}, {Items.DAMAGED_ANVIL, PortableAnvilMenu.class, "Repair & Name"},
                {Items.GRINDSTONE, PortableGrindstoneMenu.class, "Repair & Disenchant"}, {Items.STONECUTTER, PortableStonecutterMenu.class, "Stonecutter"},
                {Items.LOOM, PortableLoomMenu.class, "Loom"}, {Items.CARTOGRAPHY_TABLE, PortableCartographyTableMenu.class, "Cartography Table"},
                {Items.SMITHING_TABLE, PortableSmithingMenu.class, "Upgrade Gear"}};
        player.getEnderChestInventory().setItem(26, new ItemStack(Items.DIAMOND, 3));
        for (Object[] c : cases) {
            curio(player, "portable", new ItemStack((Item) c[0]));
            pressN();
            assertEquals(c[1], player.containerMenu.getClass(), c[2].toString());
            assertEquals(c[2], mc.screen.getTitle().getString());
            // The diamonds put in the ender chest's slot 26 show up in the client menu's slot 26.
            if (c[0] == Items.ENDER_CHEST) assertEquals(3, mc.player.containerMenu.slots.get(26).getItem().getCount());
            // It stays open far away and in another dimension.
            player.setPos(5000, 64, 5000);
            player.changeDimension(Level.NETHER);
            Host.tick(1);
            // After a teleport and a dimension change, the server menu still points to the
            // client's open menu and the screen stays.
            assertSame(mc.player.containerMenu, player.containerMenu.remote);
            assertNotNull(mc.screen);
            player.closeContainer();
        }
    }

    @Test
    void keyOpensNothingForAnEmptySlotAnotherItemOrWithAScreenOpen() {
        pressN();
        curio(player, "portable", new ItemStack(Items.CHEST));
        pressN();
        // A plain chest item opens nothing, so the player stays in the inventory menu with no
        // screen.
        assertSame(player.inventoryMenu, player.containerMenu);
        assertNull(mc.screen);
        curio(player, "portable", new ItemStack(Items.LOOM));
        pressN();
        AbstractContainerMenu loom = player.containerMenu;
        curio(player, "portable", new ItemStack(Items.FURNACE));
        pressN();
        // With the loom open, pressing N for the furnace keeps the loom menu.
        assertSame(loom, player.containerMenu);
    }

    @Test
    void portableWorkstationsCraftAndHandTheirInputsBackOnClose() {
        curio(player, "portable", new ItemStack(Items.CRAFTING_TABLE));
        pressN();
        player.containerMenu.slots.get(1).set(new ItemStack(Items.OAK_PLANKS));
        player.containerMenu.slots.get(4).set(new ItemStack(Items.OAK_PLANKS));
        // Two planks, one above the other in the grid's first column, put a stick in the result
        // slot.
        assertTrue(player.containerMenu.slots.get(0).getItem().is(Items.STICK));
        player.closeContainer();
        // Closing the menu hands both planks back.
        assertEquals(2, player.getInventory().countItem(Items.OAK_PLANKS));
        Item[] kinds = {Items.ANVIL, Items.GRINDSTONE, Items.STONECUTTER, Items.LOOM, Items.CARTOGRAPHY_TABLE, Items.SMITHING_TABLE};
        for (int i = 0; i < kinds.length; i++) {
            curio(player, "portable", new ItemStack(kinds[i]));
            pressN();
            player.containerMenu.slots.get(0).set(new ItemStack(Items.COBBLESTONE));
            player.closeContainer();
            // One cobblestone comes back per workstation, so the count grows by one each round.
            assertEquals(i + 1, player.getInventory().countItem(Items.COBBLESTONE), kinds[i].toString());
        }
    }

    @Test
    void portableFurnaceSmeltsWhileThePlayerTicks() {
        ItemStack f = furnace(Items.FURNACE, new ItemStack(Items.RAW_IRON, 3), new ItemStack(Items.LAVA_BUCKET), new ItemStack(Items.IRON_INGOT, 5));
        Host.tick(200);
        // 200 ticks smelt one raw iron: the input drops from 3 to 2, the output grows from 5 to 6,
        // and burning the lava leaves an empty bucket.
        assertEquals(Items.BUCKET, slot(1).getItem());
        assertEquals(2, slot(0).getCount());
        assertEquals(6, slot(2).getCount());
        Host.tick(50);
        pressN();
        // The 50 further ticks show on the client as 6, that is 50 of 200 cook ticks on the
        // 24-step arrow.
        assertEquals(6, ((AbstractFurnaceMenu) mc.player.containerMenu).getBurnProgress());
        assertEquals(6, mc.player.containerMenu.slots.get(2).getItem().getCount());
        player.closeContainer();
        curio(player, "portable", new ItemStack(Items.FURNACE)); // kept open while it smelts
        pressN();
        player.containerMenu.slots.get(0).set(new ItemStack(Items.POTATO, 6));
        player.containerMenu.slots.get(1).set(new ItemStack(Items.OAK_LOG, 2));
        Host.tick(420);
        // 420 ticks finish two potatoes at 200 ticks each, which leaves 4 in the input.
        assertEquals(2, mc.player.containerMenu.slots.get(2).getItem().getCount());
        // A PICKUP click on slot 0 lifts the 4 remaining potatoes onto the cursor, and closing the
        // menu returns them to the inventory.
        mc.gameMode.handleInventoryMouseClick(player.containerMenu.containerId, 0, 0, ClickType.PICKUP, mc.player);
        player.closeContainer();
        assertEquals(4, player.getInventory().countItem(Items.POTATO));
        // Input and fuel are empty, and the 2 cooked potatoes remain on the carried furnace.
        assertTrue(slot(0).isEmpty() && slot(1).isEmpty() && slot(2).getCount() == 2);
    }

    @Test
    void cookingFollowsTheFurnaceKindAndFallsBackWhenItCannotCook() {
        ItemStack f = furnace(Items.BLAST_FURNACE, new ItemStack(Items.BEEF), new ItemStack(Items.COAL, 2));
        Host.tick(3);
        // A blast furnace does not cook beef, so no coal is burned and progress stays at 0.
        assertEquals(2, slot(1).getCount());
        assertEquals(0, progress(f));
        f = furnace(Items.BLAST_FURNACE, new ItemStack(Items.RAW_IRON), new ItemStack(Items.COAL, 2));
        Host.tick(100);
        assertEquals(Items.IRON_INGOT, slot(2).getItem());
        // The blast furnace smelts the raw iron within 100 ticks on one coal.
        assertEquals(1, slot(1).getCount());
        f = furnace(Items.SMOKER, new ItemStack(Items.BEEF), new ItemStack(Items.COAL));
        Host.tick(100);
        assertEquals(Items.COOKED_BEEF, slot(2).getItem());
        f = furnace(Items.FURNACE, new ItemStack(Items.RAW_IRON), new ItemStack(Items.COAL), new ItemStack(Items.IRON_INGOT, 64));
        Host.tick(3);
        // An output already holding 64 ingots blocks smelting, so the coal is not used.
        assertEquals(1, slot(1).getCount());
        f = furnace(Items.FURNACE, new ItemStack(Items.RAW_IRON), new ItemStack(Items.COAL));
        Host.tick(10);
        // Progress is 10 after 10 ticks of cooking.
        assertEquals(10, progress(f));
        pressN();
        player.containerMenu.slots.get(0).set(new ItemStack(Items.COBBLESTONE));
        player.closeContainer();
        Host.tick(1);
        // With an input that cannot be cooked, progress falls from 10 to 8 in one tick and reaches
        // 0 within five more.
        assertEquals(8, progress(f));
        Host.tick(5);
        assertEquals(0, progress(f));
    }
}
