/*
 * Extends the vanilla crafting menu with a 54-slot panel that shows one page of the stacks in the
 * linked chests, filtered by category. On the server, refresh looks up each chest's item handler
 * and joins the handlers into one. It collects copies of every non-empty stack for the client and
 * builds a map from panel slot to chest slot for the current page. The data slots carry category,
 * page and page count to the client. Each server-side click, category change and recipe transfer
 * calls refresh again, and the next broadcastChanges sends the item list once. Recipe transfer
 * takes ingredients from the player's inventory before the chests.
 */
package com.zenreren.inventory;

import com.zenreren.network.ClientboundSyncChestItemsPayload;
import com.zenreren.network.ModPackets;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

/**
 * A crafting table that draws on the chests linked to it. Slots 0..45 are the crafting table's own
 * (result, 3x3 grid, inventory, hotbar); slots 46..99 are the chest panel, one page of 54 stacks
 * of the current category, backed by the chests themselves on the server.
 */
public class LinkedCraftingMenu extends CraftingMenu {
    /**
     * Equals the crafting menu's own slot count (1 result, 9 grid, 27 inventory, 9 hotbar),
     * because the panel slots are added after the super constructor has added those.
     */
    public static final int PANEL_START = 46;
    public static final int PANEL_SIZE = 54;

    private final Level level;
    private final Player player;
    private final List<BlockPos> chestPositions;
    /** The panel: a fixed 54 slots over the current page of the linked chests. */
    private final SwitchableItemHandler panel = new SwitchableItemHandler(PANEL_SIZE);
    /** Category ordinal, page and page count, kept in data slots so the client screen reads them. */
    private final int[] data = new int[] {ItemCategory.ALL.ordinal(), 0, 1};
    /**
     * Rebuilt on every server refresh. It starts with no handlers, so on the client, where refresh
     * returns early, it stays empty with zero slots.
     */
    private CombinedItemHandler chests = new CombinedItemHandler(List.of());
    /**
     * Set by refresh and cleared by the next server broadcastChanges, so the item list goes out
     * once per refresh rather than on every broadcast.
     */
    private boolean syncPending;

    /**
     * Copies of each non-empty linked chest stack, gathered on the server. Refresh replaces the
     * list rather than changing it.
     */
    public List<ItemStack> allLinkedItems = new ArrayList<>();

    /**
     * Client-side constructor. It reads the table position, then an int count and that many chest
     * positions.
     */
    public LinkedCraftingMenu(int windowId, Inventory inv, RegistryFriendlyByteBuf buf) {
        this(windowId, inv, buf.readBlockPos(), readChests(buf));
    }

    public LinkedCraftingMenu(int windowId, Inventory inv, BlockPos pos, List<BlockPos> chests) {
        super(windowId, inv, ContainerLevelAccess.create(inv.player.level(), pos));
        this.level = inv.player.level();
        this.player = inv.player;
        this.chestPositions = chests;
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 9; col++) {
                // Panel indices 0..53 run in rows of nine. They are added after the vanilla slots,
                // so panel slot i is menu slot PANEL_START + i.
                addSlot(new PanelSlot(row * 9 + col, 186 + 8 + col * 18, 18 + row * 18));
            }
        }
        // The menu syncs registered data slots from server to client, and the setter lets the
        // client copy take the server's values.
        addDataSlots(new ContainerData() {
            @Override public int get(int index) { return data[index]; }
            @Override public void set(int index, int value) { data[index] = value; }
            @Override public int getCount() { return data.length; }
        });
        // Builds the first page on the server; on the client this returns at once.
        refresh();
    }

    private static List<BlockPos> readChests(RegistryFriendlyByteBuf buf) {
        int count = buf.readInt();
        List<BlockPos> chests = new ArrayList<>();
        for (int i = 0; i < count; i++) chests.add(buf.readBlockPos());
        return chests;
    }

    @Override
    public MenuType<?> getType() {
        return ModMenuTypes.LINKED_CRAFTING.get();
    }

    public ItemCategory getCurrentCategory() {
        // floorMod keeps any stored ordinal in range, so a stray value never indexes out of
        // bounds; for example, -1 gives the last category.
        return ItemCategory.values()[Math.floorMod(data[0], ItemCategory.values().length)];
    }

    public int getCurrentPage() {
        return data[1];
    }

    public int getTotalPageCount() {
        // Never reports fewer than one page, even while the stored count is still 0.
        return Math.max(1, data[2]);
    }

    /**
     * Refresh clamps the page given here, so callers may pass a page outside the category's range.
     */
    public void setCategoryAndPage(ItemCategory category, int page) {
        data[0] = category.ordinal();
        data[1] = page;
        rebuildVirtualInventory();
    }

    public void rebuildVirtualInventory() {
        refresh();
        broadcastChanges();
    }

    /**
     * Re-reads the chests on the server: the item list for the client, and the page of the current
     * category that the panel shows, with the page kept within the category's pages.
     */
    private void refresh() {
        // The client reads no chests. Its panel is filled by slot sync and its item list by the
        // payload.
        if (level.isClientSide()) return;
        List<IItemHandler> handlers = new ArrayList<>();
        for (BlockPos pos : chestPositions) {
            IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
            // Positions without an item handler are skipped, so combined slot numbers depend on
            // which chests answer at this refresh.
            if (handler != null) handlers.add(handler);
        }
        chests = new CombinedItemHandler(handlers);
        List<ItemStack> items = new ArrayList<>();
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < chests.getSlots(); i++) {
            ItemStack stack = chests.getStackInSlot(i);
            if (stack.isEmpty()) continue;
            items.add(stack.copy());
            if (getCurrentCategory() == ItemCategory.ALL || ItemCategory.getCategory(stack) == getCurrentCategory()) shown.add(i);
        }
        allLinkedItems = items;
        // Ceiling division with at least one page: 0 shown stacks give 1 page, 54 give 1, and 55
        // give (55 + 53) / 54 = 2.
        data[2] = Math.max(1, (shown.size() + PANEL_SIZE - 1) / PANEL_SIZE);
        // Clamps the page into 0..pages-1; for example, page 3 with 2 pages becomes 1.
        data[1] = Math.max(0, Math.min(data[1], data[2] - 1));
        int[] map = new int[PANEL_SIZE];
        for (int i = 0; i < PANEL_SIZE; i++) {
            // With page 1 and 55 shown stacks, panel slot 0 maps to shown[54] and slots 1..53 get
            // -1, meaning unmapped.
            int at = data[1] * PANEL_SIZE + i;
            map[i] = at < shown.size() ? shown.get(at) : -1;
        }
        // A new view replaces the old one on each refresh, so the panel slots follow the current
        // chest layout.
        panel.setDelegate(new PageView(map));
        syncPending = true;
    }

    @Override
    public void broadcastChanges() {
        super.broadcastChanges();
        // Runs after the vanilla slot sync, and only a server player can receive the payload.
        if (syncPending && player instanceof ServerPlayer serverPlayer) {
            syncPending = false;
            ModPackets.sendToPlayer(new ClientboundSyncChestItemsPayload(allLinkedItems), serverPlayer);
        }
    }

    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player clicker) {
        super.clicked(slotId, button, clickType, clicker);
        // After any server click the chests are re-read, because taking or placing can empty or
        // fill chest slots and change which stacks the page shows.
        if (!level.isClientSide()) rebuildVirtualInventory();
    }

    /**
     * Panel stacks go to the player's inventory, inventory stacks go into the chests, and the
     * result and grid keep the crafting table's own shift-click.
     */
    @Override
    public ItemStack quickMoveStack(Player clicker, int index) {
        // Index 0 is the result and 1..9 are the grid; the vanilla code handles those.
        if (index < 10) return super.quickMoveStack(clicker, index);
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack moving = slot.getItem().copy();
        int before = moving.getCount();
        if (index >= PANEL_START) {
            // Fills slots 10..45 starting from the end. Only the count that actually moved is then
            // taken out of the chest through the panel slot.
            moveItemStackTo(moving, 10, PANEL_START, true);
            if (moving.getCount() < before) slot.remove(before - moving.getCount());
        } else {
            // A stack from slots 10..45 goes into the chests, and the slot keeps whatever did not
            // fit. If nothing fit, the slot is left untouched.
            ItemStack rest = insert(moving);
            if (rest.getCount() < before) slot.set(rest);
        }
        // Returning EMPTY ends the vanilla shift-click repeat after one move.
        return ItemStack.EMPTY;
    }

    /** Puts a stack into the linked chests, merging with equal stacks first; returns what is left. */
    private ItemStack insert(ItemStack stack) {
        // Pass 0 only touches non-empty chest slots, so the stack merges first; pass 1 then fills
        // empty slots. For example, 10 ingots with a 60-ingot stack in the chests put 4 on that
        // stack and the other 6 in the first empty slot.
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < chests.getSlots() && !stack.isEmpty(); i++) {
                if (chests.getStackInSlot(i).isEmpty() == (pass == 0)) continue;
                stack = chests.insertItem(i, stack, false);
            }
        }
        return stack;
    }

    /**
     * Fills the grid with the recipe's ingredients from the player's inventory, then the linked
     * chests: one set, or as many as fit with maxTransfer. The grid's own items are returned first.
     */
    public void handleRecipeTransfer(ResourceLocation recipeId, boolean maxTransfer) {
        if (level.isClientSide()) return;
        // Unknown ids and non-crafting recipes leave the grid as it is.
        var holder = level.getRecipeManager().byKey(recipeId).orElse(null);
        if (holder == null || !(holder.value() instanceof CraftingRecipe recipe)) return;
        List<Ingredient> ingredients = recipe.getIngredients();
        // Shapeless recipes are laid out three per row.
        int width = recipe instanceof ShapedRecipe shaped ? shaped.getWidth() : 3;
        List<ItemStack> check = sources();
        // The check pool includes the grid's own items, because they are returned before the grid
        // is filled.
        for (int i = 1; i <= 9; i++) check.add(slots.get(i).getItem().copy());
        // A trial on throwaway copies: if not even one set can be made, the grid is not cleared.
        if (!takeSet(ingredients, width, check, emptyGrid())) return;
        for (int i = 1; i <= 9; i++) {
            ItemStack held = slots.get(i).getItem();
            if (held.isEmpty()) continue;
            // Each grid stack goes to the player's inventory, then to the chests. Whatever fits in
            // neither goes back into its grid slot, where the later grid copy keeps it.
            slots.get(i).set(ItemStack.EMPTY);
            player.getInventory().add(held);
            if (!held.isEmpty()) held = insert(held);
            if (!held.isEmpty()) slots.get(i).set(held);
        }
        // Fresh copies taken after the grid was cleared. Pool index i is inventory slot i for
        // indices below the inventory size; above that, it is chest slot i minus the inventory
        // size.
        List<ItemStack> pool = sources();
        ItemStack[] grid = emptyGrid();
        for (int i = 1; i <= 9; i++) grid[i - 1] = slots.get(i).getItem().copy();
        int sets = 0;
        while (sets < (maxTransfer ? 64 : 1) && takeSet(ingredients, width, pool, grid)) sets++;
        if (sets == 0) return;
        List<ItemStack> inventory = player.getInventory().items;
        // Writes the pool's remaining counts back into the inventory stacks, slot by slot.
        for (int i = 0; i < inventory.size(); i++) inventory.get(i).setCount(pool.get(i).getCount());
        for (int i = 0; i < chests.getSlots(); i++) {
            // The drop from the chest slot's current count to the pool's count is the amount
            // taken, and that amount is extracted from the chest slot.
            int taken = chests.getStackInSlot(i).getCount() - pool.get(inventory.size() + i).getCount();
            if (taken > 0) chests.extractItem(i, taken, false);
        }
        // Grid slot i+1 gets the built stack, since slot 0 is the result.
        for (int i = 0; i < 9; i++) slots.get(i + 1).set(grid[i]);
        rebuildVirtualInventory();
    }

    /** Copies of the player's inventory stacks followed by the chests' stacks. */
    private List<ItemStack> sources() {
        List<ItemStack> pool = new ArrayList<>();
        for (ItemStack stack : player.getInventory().items) pool.add(stack.copy());
        for (int i = 0; i < chests.getSlots(); i++) pool.add(chests.getStackInSlot(i).copy());
        return pool;
    }

    private static ItemStack[] emptyGrid() {
        ItemStack[] grid = new ItemStack[9];
        java.util.Arrays.fill(grid, ItemStack.EMPTY);
        return grid;
    }

    /** Moves one set of ingredients from the pool into the grid, all or nothing. */
    private static boolean takeSet(List<Ingredient> ingredients, int width, List<ItemStack> pool, ItemStack[] grid) {
        List<ItemStack> p = new ArrayList<>();
        // Works on copies, which are committed into the caller's pool and grid only when every
        // ingredient has been placed.
        for (ItemStack stack : pool) p.add(stack.copy());
        ItemStack[] g = new ItemStack[9];
        for (int i = 0; i < 9; i++) g[i] = grid[i].copy();
        for (int k = 0; k < ingredients.size(); k++) {
            Ingredient ingredient = ingredients.get(k);
            if (ingredient.isEmpty()) continue;
            // Ingredient k sits at row k / width, column k % width of the 3x3 grid. For example,
            // width 2 and k = 3 give (3 / 2) * 3 + 3 % 2 = 4, the centre slot.
            int at = (k / width) * 3 + k % width;
            ItemStack found = null;
            for (ItemStack stack : p) {
                // The first matching pool stack wins, so inventory stacks are used before chest
                // stacks. A non-empty grid slot only accepts the same item with the same
                // components.
                if (!stack.isEmpty() && ingredient.test(stack) && (g[at].isEmpty() || ItemStack.isSameItemSameComponents(stack, g[at]))) {
                    found = stack;
                    break;
                }
            }
            // A missing ingredient, or a grid slot already at its max stack size, fails the set
            // and so ends the run of sets.
            if (found == null || (!g[at].isEmpty() && g[at].getCount() >= g[at].getMaxStackSize())) return false;
            if (g[at].isEmpty()) g[at] = found.copyWithCount(1);
            else g[at].grow(1);
            found.shrink(1);
        }
        for (int i = 0; i < pool.size(); i++) pool.set(i, p.get(i));
        System.arraycopy(g, 0, grid, 0, 9);
        return true;
    }

    /** One page of the chests: panel slot i stands for chest slot map[i], or for any free place. */
    private class PageView implements IItemHandlerModifiable {
        /**
         * Maps each panel slot to a combined chest slot, with -1 where the page has no stack.
         */
        private final int[] map;

        PageView(int[] map) {
            this.map = map;
        }

        @Override public int getSlots() { return map.length; }
        @Override public ItemStack getStackInSlot(int slot) { return map[slot] < 0 ? ItemStack.EMPTY : chests.getStackInSlot(map[slot]); }
        @Override public int getSlotLimit(int slot) { return 64; }
        @Override public boolean isItemValid(int slot, ItemStack stack) { return true; }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            // A mapped slot first tries its own chest slot. Outside simulation, the remainder then
            // goes anywhere in the chests via insert. An unmapped slot inserts anywhere.
            if (map[slot] >= 0) stack = chests.insertItem(map[slot], stack, simulate);
            return simulate ? stack : insert(stack);
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // Unmapped panel slots have nothing to take.
            return map[slot] < 0 ? ItemStack.EMPTY : chests.extractItem(map[slot], amount, simulate);
        }

        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
            // Cleared without taking: the stack being set may be the chest's own live stack.
            if (map[slot] >= 0) chests.setStackInSlot(map[slot], ItemStack.EMPTY);
            ItemStack rest = insertItem(slot, stack.copy(), false);
            // Whatever the chests cannot hold goes to the player's inventory.
            if (!rest.isEmpty()) player.getInventory().add(rest);
        }
    }

    /** A panel slot, reading and writing through the switchable panel handler. */
    private class PanelSlot extends Slot {
        PanelSlot(int index, int x, int y) {
            // The zero-size container only satisfies the constructor; every read and write below
            // goes through the panel.
            super(new SimpleContainer(0), index, x, y);
        }

        @Override public ItemStack getItem() { return panel.getStackInSlot(getContainerSlot()); }
        @Override public void set(ItemStack stack) { panel.setStackInSlot(getContainerSlot(), stack); }
        @Override public ItemStack remove(int amount) { return panel.extractItem(getContainerSlot(), amount, false); }
        @Override public boolean mayPlace(ItemStack stack) { return true; }
        /**
         * Left empty, because the panel has no container of its own to mark.
         */
        @Override public void setChanged() { }
    }
}
