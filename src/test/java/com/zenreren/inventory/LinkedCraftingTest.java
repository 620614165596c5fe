/*
 * Tests linking crafting tables to chests and to other tables with a stick, and the linked
 * crafting menu that lists the items of every linked chest in a paged panel with category tabs.
 * Links are read back from LinkedCraftingSavedData per table and from the client-side cache. The
 * helpers act through the client game mode with the sneak state set on both players. open builds a
 * table linked to a filled chest and opens the menu. The panel and screen helpers read the
 * client's menu and the rendered texts.
 */
package com.zenreren.inventory;

import static org.junit.jupiter.api.Assertions.*;

import com.zenreren.GameTest;
import com.zenreren.client.ClientLinkedCraftingCache;
import com.zenreren.client.LinkedCraftingScreen;
import com.zenreren.network.*;
import java.util.ArrayList;
import java.util.List;
import mezz.jei.api.JeiRuntimeStandin;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper.UserError;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class LinkedCraftingTest extends GameTest {
    /**
     * C1 and C2 sit side by side and form one double chest, and so do D1 and its east neighbour.
     */
    static final BlockPos T = new BlockPos(2, 64, 0), T2 = new BlockPos(-2, 64, 0), C1 = new BlockPos(1, 64, 2), C2 = new BlockPos(2, 64, 2), D1 = new BlockPos(-4, 64, 3);

    /**
     * Null empties hotbar slot 0.
     */
    void hold(Item item) { player.getInventory().items.set(0, item == null ? ItemStack.EMPTY : new ItemStack(item)); }
    /**
     * Sets the sneak state on the server and client players so both sides agree.
     */
    void sneak(boolean s) { player.setShiftKeyDown(s); mc.player.setShiftKeyDown(s); }
    InteractionResult use(BlockPos p, boolean s) { sneak(s); return mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND, hit(p)); }
    /**
     * A sneaking left-click. It returns the client's startDestroyBlock result.
     */
    boolean leftClick(BlockPos p) { sneak(true); return mc.gameMode.startDestroyBlock(p, Direction.UP); }
    String said() { return player.messages.get(player.messages.size() - 1).getString(); }
    /**
     * Sneak-using the table with a stick selects it, and a plain use on the target links the two.
     */
    void link(BlockPos table, BlockPos target) { hold(Items.STICK); use(table, true); use(target, false); sneak(false); }
    Container chest(BlockPos p) { return (Container) level.getBlockEntity(p); }
    List<BlockPos> links(BlockPos t) { return LinkedCraftingSavedData.get(level).getLinkedChests(t); }

    @Test
    void stickLinksTablesAndChests() {
        place(T, Blocks.CRAFTING_TABLE); place(T2, Blocks.CRAFTING_TABLE); place(C2, Blocks.CHEST); place(C1, Blocks.CHEST);
        BlockPos single = new BlockPos(-3, 64, 3), stone = new BlockPos(0, 63, 0);
        place(single, Blocks.CHEST);
        hold(Items.STICK);
        // The sneak-use stores the table's position as a long in the player's persistent data.
        assertEquals(InteractionResult.SUCCESS, use(T, true));
        assertTrue(said().contains("記録"));
        assertEquals(T.asLong(), player.getPersistentData().getLong("SelectedCraftingTable"));
        // A plain use on the selected table refuses the link and clears the selection.
        use(T, false);
        assertEquals("同じ作業台同士は接続できません。", said());
        assertFalse(player.getPersistentData().contains("SelectedCraftingTable"));
        use(T, true);
        // Stone is not a link target, so the selection stays.
        use(stone, false);
        assertTrue(player.getPersistentData().contains("SelectedCraftingTable"));
        use(C2, false); // the right half is stored as the left one
        assertTrue(said().endsWith("(合計リンク数: 1)"), said());
        assertFalse(player.getPersistentData().contains("SelectedCraftingTable"));
        use(T, true);
        use(T2, false);
        assertEquals("作業台同士の接続が完了しました！", said());
        use(T2, true);
        use(C1, false);
        // Saving and clearing the cache forces the links to be read back from storage. The entries
        // keep insertion order.
        level.getDataStorage().save();
        level.getDataStorage().clearCache();
        assertEquals(List.of(C1, T2), links(T));
        assertEquals(List.of(C1), links(T2));
        // A left-click on an unlinked chest goes ahead. On a linked chest it returns false and
        // removes that chest from every table. On a table it removes all of that table's links.
        assertTrue(leftClick(single));
        assertFalse(leftClick(C2));
        assertEquals(List.of(T2), links(T));
        assertTrue(links(T2).isEmpty());
        assertFalse(leftClick(T));
        assertTrue(LinkedCraftingSavedData.get(level).getAllLinkedTables().isEmpty());
    }

    @Test
    void clientCacheFollowsLinks() {
        place(T, Blocks.CRAFTING_TABLE); place(C1, Blocks.CHEST);
        link(T, C1);
        assertTrue(ClientLinkedCraftingCache.isLinked(T));
        // The client cache follows the current dimension and is cleared for a new world.
        player.changeDimension(Level.NETHER);
        assertFalse(ClientLinkedCraftingCache.isLinked(T));
        player.changeDimension(Level.OVERWORLD);
        assertTrue(ClientLinkedCraftingCache.isLinked(T));
        leftClick(T);
        assertFalse(ClientLinkedCraftingCache.isLinked(T));
        link(T, C1);
        standin.Host.newWorld();
        assertFalse(ClientLinkedCraftingCache.isLinked(T));
    }

    LinkedCraftingMenu open(Object... chestItems) {
        place(T, Blocks.CRAFTING_TABLE); place(C1, Blocks.CHEST);
        // Each argument is a stack or a single item, placed in consecutive chest slots from 0.
        for (int i = 0; i < chestItems.length; i++) chest(C1).setItem(i, chestItems[i] instanceof ItemStack s ? s : new ItemStack((Item) chestItems[i]));
        link(T, C1);
        hold(null);
        use(T, false);
        return (LinkedCraftingMenu) player.containerMenu;
    }
    LinkedCraftingMenu client() { return (LinkedCraftingMenu) mc.player.containerMenu; }
    /**
     * Sent through the client game mode but addressed with the server menu's container id.
     */
    void click(int slot, int button, ClickType type) { mc.gameMode.handleInventoryMouseClick(player.containerMenu.containerId, slot, button, type, mc.player); }
    List<Item> panel() {
        List<Item> out = new ArrayList<>();
        // Menu slots 46 to 99 are the 54 panel slots.
        for (int i = 46; i < 100; i++) if (client().slots.get(i).hasItem()) out.add(client().slots.get(i).getItem().getItem());
        return out;
    }
    /**
     * Renders the current screen into a 427 by 240 GuiGraphics and returns the texts it drew.
     */
    List<String> screenTexts() { GuiGraphics g = new GuiGraphics(427, 240); mc.screen.render(g, 0, 0, 0); return g.texts; }
    /**
     * Tab buttons sit 32 pixels apart from x 231, in category ordinal order, at y 30.
     */
    void tab(ItemCategory c) { mc.screen.mouseClicked(231 + 32 * c.ordinal(), 30, 0); }
    /**
     * Clicks next (x 368) or previous (x 240) at y 180, then asserts the page label shown.
     */
    void page(boolean next, String shown) { mc.screen.mouseClicked(next ? 368 : 240, 180, 0); assertTrue(screenTexts().contains(shown), shown); }
    @SuppressWarnings("unchecked")
    RecipeHolder<CraftingRecipe> recipe(String id) { return (RecipeHolder<CraftingRecipe>) level.getRecipeManager().byKey(ResourceLocation.withDefaultNamespace(id)).get(); }
    /**
     * The server menu slot. Slot 0 is the result and slots 1 to 9 are the grid.
     */
    ItemStack grid(int i) { return player.containerMenu.slots.get(i).getItem(); }

    @Test
    void usingALinkedClusterOpensTheLinkedMenu() {
        BlockPos adjacent = T.above();
        place(T, Blocks.CRAFTING_TABLE); place(adjacent, Blocks.CRAFTING_TABLE); place(T2, Blocks.CRAFTING_TABLE); place(T2.above(), Blocks.CRAFTING_TABLE); place(C1, Blocks.CHEST);
        link(adjacent, T2);
        // Using T still opens the linked menu because a linked table sits next to it. A sneak-use,
        // or the loss of the only chest, gives the plain crafting menu.
        link(T2.above(), C1); // the chest hangs on a table beside the linked one
        hold(null);
        use(T, false);
        assertInstanceOf(LinkedCraftingMenu.class, player.containerMenu);
        assertInstanceOf(LinkedCraftingMenu.class, mc.player.containerMenu);
        assertInstanceOf(LinkedCraftingScreen.class, mc.screen);
        mc.player.closeContainer();
        use(T, true);
        assertSame(CraftingMenu.class, player.containerMenu.getClass());
        mc.player.closeContainer();
        level.removeBlock(C1, false);
        use(T, false);
        assertSame(CraftingMenu.class, player.containerMenu.getClass());
    }

    @Test
    void panelTakesPutsCraftsAndSyncs() {
        LinkedCraftingMenu m = open(new ItemStack(Items.COBBLESTONE, 10), Items.IRON_INGOT, Items.APPLE);
        assertEquals(3, client().allLinkedItems.size());
        assertEquals(List.of(Items.COBBLESTONE, Items.IRON_INGOT, Items.APPLE), panel());
        // Panel slot 46 takes the whole chest stack, and slot 99, which is empty, puts it back.
        click(46, 0, ClickType.PICKUP);
        assertTrue(chest(C1).getItem(0).isEmpty());
        assertEquals(10, m.getCarried().getCount());
        click(99, 0, ClickType.PICKUP);
        assertEquals(10, chest(C1).getItem(0).getCount());
        // Quick moves go between the panel and hotbar slot 8, which is menu slot 45.
        click(46, 0, ClickType.QUICK_MOVE);
        assertTrue(chest(C1).getItem(0).isEmpty());
        assertEquals(10, player.getInventory().items.get(8).getCount());
        click(45, 0, ClickType.QUICK_MOVE);
        assertTrue(player.getInventory().items.get(8).isEmpty());
        assertEquals(10, chest(C1).getItem(0).getCount());
        player.getInventory().items.set(9, new ItemStack(Items.OAK_PLANKS, 2));
        // Menu slot 10 is inventory index 9. Right-clicks drop one plank each into grid slots 1
        // and 4, and the result click takes 4 sticks and empties both.
        click(10, 0, ClickType.PICKUP);
        click(1, 1, ClickType.PICKUP);
        click(4, 1, ClickType.PICKUP);
        click(0, 0, ClickType.PICKUP);
        assertTrue(m.getCarried().is(Items.STICK) && m.getCarried().getCount() == 4 && grid(1).isEmpty() && grid(4).isEmpty());
        chest(C1).setItem(5, new ItemStack(Items.DIAMOND));
        // A sync request refreshes the client's list with the diamond added to the chest.
        PacketDistributor.sendToServer(new ServerboundRequestSyncPayload());
        assertTrue(client().allLinkedItems.stream().anyMatch(s -> s.is(Items.DIAMOND)));
        assertTrue(panel().contains(Items.DIAMOND));
    }

    @Test
    void carriedStackOnPanelStackKeepsEveryItem() {
        LinkedCraftingMenu m = open(new ItemStack(Items.COBBLESTONE, 10), new ItemStack(Items.IRON_INGOT, 3));
        assertTrue(screenTexts().contains("Inventory"));
        player.getInventory().items.set(9, new ItemStack(Items.COBBLESTONE, 5));
        player.getInventory().items.set(10, new ItemStack(Items.APPLE, 2));
        click(10, 0, ClickType.PICKUP);
        // Dropping 5 carried cobblestone on the panel's 10 gives 15 in the chest.
        click(46, 0, ClickType.PICKUP); // merge
        assertTrue(m.getCarried().isEmpty());
        assertEquals(15, chest(C1).getItem(0).getCount());
        click(11, 0, ClickType.PICKUP);
        // Apples (menu slot 11) dropped on the iron ingots swap: the 3 ingots are carried and the
        // apples go into chest slot 1.
        click(47, 0, ClickType.PICKUP); // swap
        assertTrue(m.getCarried().is(Items.IRON_INGOT) && m.getCarried().getCount() == 3, m.getCarried().toString());
        assertTrue(chest(C1).getItem(1).is(Items.APPLE) && chest(C1).getItem(1).getCount() == 2);
        assertEquals(List.of(Items.COBBLESTONE, Items.APPLE), panel());
    }

    void bigStore() { // 109 stacks (3 pages): two double chests of cobblestone and a chest with an iron ingot
        BlockPos c3 = new BlockPos(0, 64, -3);
        place(T, Blocks.CRAFTING_TABLE); place(c3, Blocks.CHEST);
        for (BlockPos p : List.of(C1, C2, D1, D1.offset(1, 0, 0))) { place(p, Blocks.CHEST); for (int i = 0; i < 27; i++) chest(p).setItem(i, new ItemStack(Items.COBBLESTONE)); }
        chest(c3).setItem(0, new ItemStack(Items.IRON_INGOT));
        link(T, C1); link(T, D1); link(T, c3);
        hold(null);
        use(T, false);
    }

    @Test
    void screenTabsAndPageButtons() {
        bigStore();
        // 109 stacks at 54 a page give 3 pages, and the last page holds 1 stack.
        assertTrue(screenTexts().containsAll(List.of("All", "1 / 3")));
        assertEquals(1, java.util.Collections.frequency(screenTexts(), "ALL"), "the background is drawn once a frame");
        page(true, "2 / 3");
        page(true, "3 / 3");
        assertEquals(1, panel().size());
        // Paging wraps: next from 3 goes to 1, and previous from 1 goes to 3.
        page(true, "1 / 3");
        page(false, "3 / 3");
        page(false, "2 / 3");
        tab(ItemCategory.BUILDING); // 108 cobblestone: back to the first of 2 pages
        var played = mc.getSoundManager().getPlayed();
        assertEquals(SoundEvents.UI_BUTTON_CLICK, played.get(played.size() - 1).sound());
        assertEquals(ItemCategory.BUILDING, client().getCurrentCategory());
        assertTrue(screenTexts().containsAll(List.of("Building", "1 / 2")));
        tab(ItemCategory.MATERIALS);
        assertTrue(screenTexts().containsAll(List.of("Materials", "1 / 1")));
        assertEquals(List.of(Items.IRON_INGOT), panel());
    }

    @Test
    void pagesStayInRange() {
        bigStore();
        page(false, "3 / 3");
        level.removeBlock(C1, false); level.removeBlock(D1, false); // the store shrinks to 1 page unseen
        // The previous click asks for page 2, and the reply is clamped to the only page left.
        page(false, "1 / 1"); // asks for the second page
        assertEquals(List.of(Items.IRON_INGOT), panel());
        tab(ItemCategory.TOOLS);
        // An empty tab reports page 0 of 1.
        assertEquals(List.of(0, 1), List.of(client().getCurrentPage(), client().getTotalPageCount()));
        assertTrue(panel().isEmpty());
    }

    @Test
    void jeiTransferCountsInventoryAndChests() {
        open(new ItemStack(Items.STICK, 5));
        var error = (UserError) JeiRuntimeStandin.transfer(recipe("torch"), false, true);
        assertEquals(1, error.missing().size()); // the coal slot, not the stick one
        assertTrue(error.missing().get(0).getItemStacks().anyMatch(s -> s.is(Items.COAL)));
        // With false as the second argument, nothing is moved into the grid.
        assertTrue(grid(1).isEmpty());
        player.getInventory().items.set(3, new ItemStack(Items.COAL, 3));
        player.getInventory().items.set(4, new ItemStack(Items.DIRT));
        // Moves the dirt from hotbar slot 4 (menu 41) into grid slot 9.
        click(41, 0, ClickType.PICKUP);
        click(9, 0, ClickType.PICKUP);
        assertNull(JeiRuntimeStandin.transfer(recipe("torch"), true, true));
        // The transfer fills the grid with the 3 coal from the inventory and 3 sticks from the
        // chest (5 becomes 2), and returns the dirt to the inventory. The result shows 4 torches.
        assertTrue(grid(1).is(Items.COAL) && grid(1).getCount() == 3 && grid(4).is(Items.STICK) && grid(4).getCount() == 3);
        assertTrue(grid(9).isEmpty() && count(Items.DIRT) == 1 && count(Items.COAL) == 0);
        assertEquals(2, chest(C1).getItem(0).getCount());
        assertEquals(4, grid(0).getCount());
        assertTrue(client().slots.get(4).getItem().is(Items.STICK));
    }

    @Test
    void categoriesDecideTheTab() {
        open(Items.IRON_INGOT, Items.OAK_LOG, Items.DIAMOND_PICKAXE, Items.COBBLESTONE, Items.POTATO, Items.LEATHER, Items.BOOK, Items.APPLE);
        tab(ItemCategory.MATERIALS);
        assertEquals(List.of(Items.IRON_INGOT, Items.OAK_LOG, Items.LEATHER), panel());
        tab(ItemCategory.TOOLS);
        assertEquals(List.of(Items.DIAMOND_PICKAXE, Items.BOOK), panel());
        tab(ItemCategory.BUILDING);
        assertEquals(List.of(Items.COBBLESTONE), panel());
        tab(ItemCategory.MISC);
        assertEquals(List.of(Items.POTATO, Items.APPLE), panel());
    }

    @Test
    void failedTransferChangesNothingAndClosingReturnsTheGrid() {
        open(new ItemStack(Items.STICK, 5), Items.COAL);
        player.getInventory().items.set(3, new ItemStack(Items.DIRT, 2));
        // Puts two dirt from inventory index 3 (menu 40) into grid slot 1.
        click(40, 0, ClickType.PICKUP);
        click(1, 0, ClickType.PICKUP);
        // JEI offers a recipe the server lacks, then one whose coal left the chest since the last sync
        assertNull(JeiRuntimeStandin.transfer(new RecipeHolder<>(ResourceLocation.withDefaultNamespace("nothing"), recipe("torch").value()), false, true));
        chest(C1).setItem(1, ItemStack.EMPTY);
        assertNull(JeiRuntimeStandin.transfer(recipe("torch"), false, true));
        assertTrue(grid(1).is(Items.DIRT));
        assertEquals(5, chest(C1).getItem(0).getCount());
        mc.player.closeContainer();
        // Closing the menu returns both dirt from the grid to the inventory.
        assertEquals(2, count(Items.DIRT));
    }
    /**
     * Sums the count of item across the main inventory list.
     */
    int count(Item item) { return player.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum(); }
}
