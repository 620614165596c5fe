/*
 * Drives behaviour the mod changes through a test world, using the client's own click, key and use
 * paths. It covers grindstone disenchanting into books from the block and from a Curios "portable"
 * slot, fivefold furnace smelting, configurable brewing speed, potions stacking to 64, experience
 * bottles worth 1400, and tick crashes that are caught and logged instead of ending the game.
 * Helpers open menus and move stacks by picking them up from the hotbar and dropping them in menu
 * slots. Each config value or mod-list entry a test changes is restored in a finally block.
 * fresh() supplies a clean world when a case needs one.
 */
package com.zenreren.vanilla;

import static org.junit.jupiter.api.Assertions.*;

import com.zenreren.GameTest;
import com.zenreren.config.ModConfig;
import java.io.File;
import java.nio.file.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrownExperienceBottle;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.fml.ModList;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;

class VanillaMixinsTest extends GameTest {
    static final BlockPos G = new BlockPos(1, 64, 1);
    /**
     * The new world comes with a new server player, so both fields are rebound; the old values
     * would still point at the previous level.
     */
    private void fresh() { Host.newWorld(); player = Host.serverPlayer(); level = player.serverLevel(); }
    private void open(boolean portable) {
        if (!portable) { place(G, Blocks.GRINDSTONE); mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND, hit(G)); return; }
        // Portable path: with a grindstone in the first "portable" Curios slot, the test expects a
        // press of N to open a grindstone menu without any block.
        CuriosApi.getCuriosInventory(player).get().getStacksHandler("portable").get().setStackInSlot(0, new ItemStack(Items.GRINDSTONE));
        mc.keyboardHandler.keyPress(0, GLFW.GLFW_KEY_N, 0, GLFW.GLFW_PRESS, 0);
    }
    private void click(int slot) { mc.gameMode.handleInventoryMouseClick(player.containerMenu.containerId, slot, 0, ClickType.PICKUP, mc.player); }
    private ItemStack slot(int i) { return player.containerMenu.slots.get(i).getItem(); }
    /**
     * Puts s in hotbar slot 8, then picks it up from menu slot 38 and drops it on the target slot.
     * In a grindstone menu, 0 and 1 are the inputs, 2 is the result, 3–29 are the main inventory
     * and 30–38 the hotbar, so 38 is hotbar slot 8.
     */
    private void put(int slot, ItemStack s) { player.getInventory().setItem(8, s); click(38); click(slot); }
    private ItemStack sword() { ItemStack s = new ItemStack(Items.IRON_SWORD); s.enchant(level.registryAccess().holderOrThrow(Enchantments.UNBREAKING), 3); return s; }
    /**
     * Counts matching stacks in the 36 main inventory slots. Enchanted books stack to one, so this
     * equals the number of books.
     */
    private long books(ItemEnchantments e) { return player.getInventory().items.stream().filter(s -> s.is(Items.ENCHANTED_BOOK) && e.equals(s.get(DataComponents.STORED_ENCHANTMENTS))).count(); }

    @Test
    void grindstoneTurnsEnchantmentsIntoABook() {
        // The player is not reset between the two passes, so books accumulate: one after the
        // portable pass and two after the block pass.
        for (boolean portable : new boolean[] {true, false}) {
            open(portable);
            assertInstanceOf(GrindstoneMenu.class, player.containerMenu);
            ItemStack s = sword();
            put(0, s);
            put(1, new ItemStack(Items.BOOK, 3));
            // Before anything is taken, the result slot already shows the sword with its
            // enchantments removed.
            assertTrue(slot(2).is(Items.IRON_SWORD) && slot(2).getEnchantments().isEmpty());
            click(2);
            // Taking the result uses one book from the stack of three.
            assertEquals(2, slot(1).getCount());
            assertEquals(portable ? 1 : 2, books(s.getEnchantments()));
            player.closeContainer();
        }
    }

    @Test
    void grindstoneRules() {
        // Book first, a single book, a full inventory: the book is used up and the enchanted book drops.
        open(false);
        ItemStack s = sword();
        // Book first and sword second, the reverse order of the test above.
        put(0, new ItemStack(Items.BOOK));
        put(1, s);
        // A click on the result while carrying another item takes nothing and gives nothing.
        put(2, new ItemStack(Items.STONE));
        // The book stays, the result is still offered, and no enchanted book appears.
        assertTrue(slot(0).is(Items.BOOK) && !slot(2).isEmpty() && books(s.getEnchantments()) == 0);
        // Puts the carried stone back into hotbar slot 8 so that the next click on the result is
        // made with an empty hand.
        click(38);
        // Every main inventory slot holds a full stack, so the enchanted book has nowhere to go in
        // the inventory.
        for (int i = 0; i < 36; i++) player.getInventory().setItem(i, new ItemStack(Items.STONE, 64));
        click(2);
        assertTrue(slot(0).isEmpty());
        // The enchanted book is expected as an item entity in the level instead.
        assertTrue(level.getEntities(ItemEntity.class).stream().anyMatch(e -> s.getEnchantments().equals(e.getItem().get(DataComponents.STORED_ENCHANTMENTS))));
        // No book: the grindstone's own result, nothing given.
        fresh(); open(false); put(0, sword()); click(2);
        // Without a book, the carried result is only the stripped sword, as the grindstone gives
        // on its own.
        assertTrue(player.containerMenu.getCarried().getEnchantments().isEmpty());
        assertEquals(0, books(s.getEnchantments()));
        ModConfig.grindstoneDisenchantEnabled.set(false);
        // With disenchanting turned off, the book input slot refuses the book, so it stays carried
        // and the slot stays empty.
        try { fresh(); open(false); put(1, new ItemStack(Items.BOOK)); assertTrue(slot(1).isEmpty()); }
        finally { ModConfig.grindstoneDisenchantEnabled.set(true); }
        // Disenchanting is expected to be off while a mod with the id "disenchanting" is listed,
        // with the same result for the book slot.
        ModList.get().add("disenchanting");
        try { fresh(); open(false); put(1, new ItemStack(Items.BOOK)); assertTrue(slot(1).isEmpty()); }
        finally { ModList.get().remove("disenchanting"); }
    }

    private AbstractFurnaceBlockEntity furnace(BlockPos p) {
        // Five raw iron in the input slot and one coal as fuel, enough for the first smelt.
        place(p, Blocks.FURNACE);
        AbstractFurnaceBlockEntity f = (AbstractFurnaceBlockEntity) level.getBlockEntity(p);
        f.setItem(0, new ItemStack(Items.RAW_IRON, 5));
        f.setItem(1, new ItemStack(Items.COAL));
        return f;
    }

    @Test
    void furnaceSmeltsInAFifthOfTheTime() {
        BlockPos p = new BlockPos(2, 64, 0);
        AbstractFurnaceBlockEntity f = furnace(p);
        // A vanilla furnace takes 200 ticks per item; a fifth of that is 40, so exactly one iron
        // ingot is expected.
        Host.tick(40);
        assertEquals(1, f.getItem(2).getCount());
        // Once the block there is no longer a furnace, only the level's own tick runs.
        level.blocks.put(p, Blocks.STONE.defaultBlockState());
        Host.tick(1);
        // After one tick the progress is 1, the plain rate, with no sped-up steps added.
        assertEquals(1, f.cookingProgress);
    }

    private int brewTicks(int x) {
        BlockPos p = new BlockPos(x, 64, 0);
        place(p, Blocks.BREWING_STAND);
        BrewingStandBlockEntity b = (BrewingStandBlockEntity) level.getBlockEntity(p);
        // A water bottle in slot 0, nether wart as the ingredient in slot 3, and blaze powder as
        // fuel in slot 4.
        b.setItem(0, new ItemStack(Items.POTION));
        b.setItem(3, new ItemStack(Items.NETHER_WART));
        b.setItem(4, new ItemStack(Items.BLAZE_POWDER));
        int n = 0;
        // Ticks until the bottle is no longer water. The 999 cap ends the loop if brewing never
        // finishes.
        while (BrewingStandBlockEntity.potion(b.getItem(0)).equals("water") && n < 999) { Host.tick(1); n++; }
        return n;
    }

    @Test
    void brewingStandBrewsMultiplierTimesFaster() {
        // Each run uses its own x, so a stand placed by an earlier run is not reused.
        int fast = brewTicks(2);
        ModConfig.brewingStandSpeedMultiplier.set(1);
        int normal = brewTicks(3);
        // Restores 20, the multiplier the fast run is checked against.
        ModConfig.brewingStandSpeedMultiplier.set(20);
        ModConfig.brewingStandSpeedupEnabled.set(false);
        try { assertEquals(normal, brewTicks(4)); } finally { ModConfig.brewingStandSpeedupEnabled.set(true); }
        // A vanilla brew takes 400 ticks, so the unsped count is more than that.
        assertTrue(normal > 400);
        // The fast count is the normal count divided by 20 and rounded up; for example, normal 401
        // gives (401 + 19) / 20 = 21.
        assertEquals((normal + 19) / 20, fast);
    }

    @Test
    void potionsStackTo64() {
        assertEquals(64, Items.POTION.getDefaultMaxStackSize());
        assertEquals(1, new ItemStack(Items.ENCHANTED_BOOK).getMaxStackSize());
        // Two drops of 40 potions at the player's spot: the 80 potions end up as one stack of 64
        // and one of 16.
        for (int i = 0; i < 2; i++) level.addFreshEntity(new ItemEntity(level, 0.5, 64, 0.5, new ItemStack(Items.POTION, 40)));
        Host.tick(1);
        assertEquals(64, player.getInventory().getItem(0).getCount());
        assertEquals(16, player.getInventory().getItem(1).getCount());
    }

    @Test
    void xpBottleReleases1400() {
        place(new BlockPos(0, 63, 0), Blocks.STONE);
        // Looking straight down, so the thrown bottle hits the stone placed just below.
        player.setXRot(90);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.EXPERIENCE_BOTTLE));
        mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND);
        assertTrue(player.getMainHandItem().isEmpty());
        ThrownExperienceBottle b = level.getEntities(ThrownExperienceBottle.class).get(0);
        // Up to five ticks, stopping early once the bottle has broken.
        for (int i = 0; i < 5 && !b.isRemoved(); i++) Host.tick(1);
        assertTrue(b.isRemoved());
        assertEquals(1400, level.getEntities(ExperienceOrb.class).stream().mapToInt(ExperienceOrb::getValue).sum());
    }

    private static Screen crashing() { return new Screen(Component.empty()) { public void tick() { throw new IllegalStateException("test crash"); } }; }
    // Deletes the reports whose names match and counts them; the date part is Util's yyyy-MM-dd_HH.mm.ss.
    private int reports(String prefix) {
        File dir = new File(mc.gameDirectory, "crash-reports");
        // The prefix is a regex fragment: "" matches only plain crash reports, "recovered-"
        // matches the recovered ones, and ".*" matches both.
        File[] fs = dir.listFiles((d, n) -> n.matches(prefix + "crash-\\d{4}-\\d\\d-\\d\\d_\\d\\d\\.\\d\\d\\.\\d\\d-client\\.txt"));
        int n = 0;
        if (fs != null) for (File f : fs) if (f.delete()) n++;
        // Removes the folder only if it is now empty, since File.delete does not remove a folder
        // that still holds files.
        dir.delete();
        return n;
    }

    @Test
    void crashesAreCaught() throws Exception {
        // Clears reports left by earlier runs so the counts below start from zero.
        reports(".*");
        // A one-element array so the ticker lambda can count its calls.
        int[] calls = {0};
        Block bad = new Block(BlockBehaviour.Properties.of()) {
            public BlockEntity newBlockEntity(BlockPos p, BlockState s) { return new BlockEntity(p, s); }
            public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level l, BlockState s) { return (a, b, c, d) -> { calls[0]++; throw new IllegalStateException("test crash"); }; }
        };
        BlockPos at = new BlockPos(-41, 90, 37);
        place(at, bad); // a crashed position stays skipped for the level's lifetime
        Entity broken = new Entity(EntityType.COW, level) { public void tick() { throw new IllegalStateException("test crash"); } };
        level.addFreshEntity(broken);
        AbstractFurnaceBlockEntity f = furnace(new BlockPos(2, 64, 0));
        Host.tick(3);
        // Three ticks but one call: the crashed position is skipped after its first crash.
        assertEquals(1, calls[0]);
        assertTrue(broken.isRemoved());
        // The furnace kept cooking through the crashes of other ticks.
        assertTrue(f.cookingProgress >= 3);
        String log = Files.readString(Path.of("logs/latest.log"));
        assertTrue(log.contains("Caught block entity tick crash at " + at) && log.contains("Caught entity tick crash for entity: " + broken));
        mc.setScreen(crashing());
        Host.tick(1);
        // A crash in the screen's tick leaves the world and returns to the title screen while the
        // game keeps running, and it writes one "recovered-" report.
        assertInstanceOf(TitleScreen.class, mc.screen);
        assertNull(mc.level);
        assertTrue(mc.isRunning());
        assertEquals(1, reports("recovered-"));
        // Repeats each of the three crashes with prevention off, in a fresh world each time.
        for (Runnable crash : new Runnable[] {() -> place(at, bad), () -> level.addFreshEntity(new Entity(EntityType.COW, level) { public void tick() { throw new IllegalStateException(); } }),
                () -> mc.setScreen(crashing())}) {
            fresh();
            ModConfig.enableCrashPrevention.set(false);
            try { crash.run(); Host.tick(1); } finally { ModConfig.enableCrashPrevention.set(true); }
            // With prevention off, the game stops with the world still loaded and writes one plain
            // crash report.
            assertFalse(mc.isRunning());
            assertNotNull(mc.level);
            assertEquals(1, reports(""));
        }
    }
}
