/*
 * Tests several gameplay tweaks: replanting after a harvest, bridging placement, faster vine
 * climbing, faster baby growth, bone meal on sugar cane, restoring the inventory layout after
 * death, and auto fishing. Each test drives the server or client player through the GameTest
 * helpers and advances time with Host.tick. Each config switch is restored in finally.
 * ModList.get().add makes another mod look loaded, to show the feature stepping aside for it.
 */
package com.zenreren.event;

import static org.junit.jupiter.api.Assertions.*;

import com.zenreren.GameTest;
import com.zenreren.config.ModConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModList;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Host;

class GameplayTest extends GameTest {
    /**
     * Puts soil under pos, sets the plant, and has the server player break it, asserting success.
     * Returns pos for later checks.
     */
    private BlockPos broken(int x, Block soil, BlockState plant) {
        BlockPos pos = new BlockPos(x, 64, 0);
        place(pos.below(), soil);
        level.setBlockAndUpdate(pos, plant);
        assertTrue(player.gameMode.destroyBlock(pos));
        return pos;
    }

    private BlockState at(BlockPos pos) { return level.getBlockState(pos); }

    @Test
    void autoReplant() {
        BlockState wheat = Blocks.WHEAT.defaultBlockState(), cane = Blocks.SUGAR_CANE.defaultBlockState(), berry = Blocks.SWEET_BERRY_BUSH.defaultBlockState();
        // Water beside the sand at x 5, so sugar cane can stand there.
        place(new BlockPos(5, 63, 1), Blocks.WATER);
        BlockPos ripe = broken(2, Blocks.FARMLAND, wheat.setValue(CropBlock.AGE, 7)), young = broken(3, Blocks.FARMLAND, wheat.setValue(CropBlock.AGE, 3)),
                wart = broken(4, Blocks.SOUL_SAND, Blocks.NETHER_WART.defaultBlockState().setValue(NetherWartBlock.AGE, 3)),
                caneOk = broken(5, Blocks.SAND, cane.setValue(SugarCaneBlock.AGE, 15)), bush = broken(6, Blocks.DIRT, berry.setValue(SweetBerryBushBlock.AGE, 3)),
                bushBad = broken(10, Blocks.STONE, berry.setValue(SweetBerryBushBlock.AGE, 3)),
                filled = broken(7, Blocks.FARMLAND, wheat.setValue(CropBlock.AGE, 7)), dirt = broken(8, Blocks.DIRT, wheat.setValue(CropBlock.AGE, 7));
        assertTrue(at(ripe).isAir(), "replanting waits for the server's queued task");
        // Fills one harvested spot before the queued task runs, to show replanting skips a spot
        // that is no longer free.
        place(filled, Blocks.COBBLESTONE);
        Host.tick(1);
        // Ripe wheat comes back at age 0, and ripe nether wart and berry bushes come back in their
        // default state. Young wheat, a bush on stone and wheat on dirt are not replanted.
        assertEquals(wheat, at(ripe));
        assertEquals(Blocks.NETHER_WART.defaultBlockState(), at(wart));
        assertEquals(berry, at(bush));
        assertTrue(at(caneOk).isAir(), "sugar cane is no plant to replant: its age is a growth timer");
        assertTrue(at(young).isAir() && at(bushBad).isAir() && at(dirt).isAir());
        assertTrue(at(filled).is(Blocks.COBBLESTONE));
        // While a mod named replant is loaded, this feature does nothing.
        ModList.get().add("replant");
        try {
            broken(9, Blocks.FARMLAND, wheat.setValue(CropBlock.AGE, 7));
            Host.tick(1);
            assertTrue(at(new BlockPos(9, 64, 0)).isAir());
        } finally { ModList.get().remove("replant"); }
    }

    private void use() { player.gameMode.useItem(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND); }

    @Test
    void bridging() {
        // under is the block below the feet, and ahead is one block south of it.
        BlockPos under = new BlockPos(0, 63, 0), ahead = under.offset(0, 0, 1);
        player.getInventory().setItem(0, new ItemStack(Items.COBBLESTONE, 9));
        // A pitch of 80 is a steep look down, which the bridging checks depend on.
        player.setXRot(80);
        use();
        assertTrue(at(ahead).is(Blocks.COBBLESTONE), "ground underfoot: one ahead on the same level");
        // One cobblestone is used (9 becomes 8), and the arm swings.
        assertEquals(8, player.getMainHandItem().getCount());
        assertTrue(player.swinging);
        level.removeBlock(under, false);
        // With solid ground behind and air underfoot, the block goes under the feet.
        place(under.offset(0, 0, -1), Blocks.STONE);
        use();
        assertTrue(at(under).is(Blocks.COBBLESTONE), "air underfoot, solid behind: under the feet");
        level.removeBlock(under, false);
        level.removeBlock(ahead, false);
        mc.player.setPos(player.getX(), player.getY(), player.getZ());
        mc.player.setXRot(80);
        mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND); // the client's placement is a prediction
        // Only the server's placement counts: under is filled, ahead stays air, and the stack goes
        // from 7 to 6.
        assertTrue(at(under).is(Blocks.COBBLESTONE) && at(ahead).isAir());
        assertEquals(6, player.getMainHandItem().getCount());
        level.removeBlock(under, false);
        // Three uses follow that must place nothing: a shallow pitch of 30, a loaded reacharound
        // mod, and the disabled switch. under stays air and the count stays 6.
        player.setXRot(30);
        use();
        player.setXRot(80);
        ModList.get().add("reacharound");
        try { use(); } finally { ModList.get().remove("reacharound"); }
        ModConfig.bridgingEnabled.set(false);
        try { use(); } finally { ModConfig.bridgingEnabled.set(true); }
        assertTrue(at(under).isAir());
        assertEquals(6, player.getMainHandItem().getCount());
    }

    /**
     * Sends a space key press or release, depending on the GLFW action.
     */
    private void jump(int action) { mc.keyboardHandler.keyPress(0, GLFW.GLFW_KEY_SPACE, 0, action, 0); }

    @Test
    void fastClimbing() {
        // A vine in the player's block makes it climbable.
        place(new BlockPos(0, 64, 0), Blocks.VINE);
        mc.player.setDeltaMovement(0.1, 0, 0.2);
        jump(GLFW.GLFW_PRESS);
        try {
            Host.tick(1);
            // One tick with jump held sets vertical speed to 0.45 and keeps the horizontal speed.
            assertEquals(0.45, mc.player.getDeltaMovement().y, 1e-9);
            assertEquals(0.1, mc.player.getDeltaMovement().x, 1e-9);
            assertEquals(0.2, mc.player.getDeltaMovement().z, 1e-9);
            mc.player.setDeltaMovement(0, 0, 0);
            mc.player.setShiftKeyDown(true);
            Host.tick(1);
            mc.player.setShiftKeyDown(false);
            ModConfig.fastClimbEnabled.set(false);
            try { Host.tick(1); } finally { ModConfig.fastClimbEnabled.set(true); }
            // The tick with sneak held and the tick with the switch off leave no upward speed.
            assertEquals(0, mc.player.getDeltaMovement().y);
        } finally { jump(GLFW.GLFW_RELEASE); }
        Host.tick(1);
        assertEquals(0, mc.player.getDeltaMovement().y);
    }

    @Test
    void mobGrowth() {
        Cow baby = EntityType.COW.create(level), late = EntityType.COW.create(level);
        // A baby at -24000 grows up in 1000 ticks, about 24 ages a tick. late at -10 stops at 0.
        baby.setAge(-24000);
        late.setAge(-10);
        level.addFreshEntity(baby);
        level.addFreshEntity(late);
        Host.tick(1);
        assertEquals(0, late.getAge(), "age never goes above 0");
        Host.tick(998);
        assertTrue(baby.isBaby());
        Host.tick(1);
        assertEquals(0, baby.getAge(), "grown after mobGrowthTimeSeconds (50 s = 1000 ticks)");
        ModConfig.mobGrowthSpeedupEnabled.set(false);
        try {
            baby.setAge(-100);
            Host.tick(1);
            // With the speed-up off, the age rises by only 1 a tick.
            assertEquals(-99, baby.getAge());
        } finally { ModConfig.mobGrowthSpeedupEnabled.set(true); }
        ModConfig.mobGrowthTimeSeconds.set(900);
        try {
            baby.setAge(-24000);
            // At 900 s the 24000 ages take about 18000 ticks. It is still a baby after 17990 and
            // grown 20 ticks later.
            Host.tick(17990);
            assertTrue(baby.isBaby());
            Host.tick(20);
            assertEquals(0, baby.getAge(), "900 s: grown in about 18,000 ticks");
        } finally { ModConfig.mobGrowthTimeSeconds.set(50); }
    }

    @Test
    void sugarcaneBonemeal() {
        // Each cane gets sand below and water beside it.
        BlockPos cane = new BlockPos(2, 64, 0), other = new BlockPos(4, 64, 0);
        for (BlockPos p : new BlockPos[] {cane, other}) {
            place(p.below(), Blocks.SAND);
            place(p.offset(0, -1, 1), Blocks.WATER);
            place(p, Blocks.SUGAR_CANE);
        }
        player.getInventory().setItem(0, new ItemStack(Items.BONE_MEAL, 5));
        for (int i = 0; i < 3; i++) player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND, hit(cane));
        assertTrue(at(cane.above()).is(Blocks.SUGAR_CANE) && at(cane.offset(0, 2, 0)).is(Blocks.SUGAR_CANE));
        assertTrue(at(cane.offset(0, 3, 0)).isAir(), "height 3: nothing grows");
        // The cane reaches height 3 (y 64 to 66) after two uses. The third use at full height
        // grows nothing and uses no bone meal, so 5 becomes 3.
        assertEquals(3, player.getMainHandItem().getCount());
        ModConfig.sugarcaneBonemealEnabled.set(false);
        try { player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND, hit(other)); }
        finally { ModConfig.sugarcaneBonemealEnabled.set(true); }
        assertTrue(at(other.above()).isAir());
        assertEquals(3, player.getMainHandItem().getCount());
    }

    @Test
    void deathRestore() {
        // Neither a death with the switch off nor a death under keepInventory records a layout.
        ModConfig.deathInventoryRestoreEnabled.set(false);
        try { player.die(); } finally { ModConfig.deathInventoryRestoreEnabled.set(true); }
        player.respawn();
        level.getGameRules().set(GameRules.RULE_KEEPINVENTORY, true);
        try { player.die(); } finally { level.getGameRules().set(GameRules.RULE_KEEPINVENTORY, false); }
        player.respawn();
        assertNull(DeathInventorySaver.getSavedLayout(player.getUUID()), "nothing recorded");
        // A 15 by 15 stone floor, so the drops land and can be walked onto.
        for (int x = -7; x <= 7; x++) for (int z = -7; z <= 7; z++) place(new BlockPos(x, 63, z), Blocks.STONE);
        Inventory inv = player.getInventory();
        ItemStack named = new ItemStack(Items.IRON_SWORD);
        named.set(DataComponents.CUSTOM_NAME, Component.literal("A"));
        inv.setItem(2, new ItemStack(Items.IRON_SWORD));
        inv.setItem(4, named.copy());
        inv.setItem(6, new ItemStack(Items.EGG, 16));
        inv.setItem(7, new ItemStack(Items.EGG, 16));
        inv.setItem(9, new ItemStack(Items.COBBLESTONE, 5));
        inv.setItem(20, new ItemStack(Items.DIAMOND));
        player.die();
        player.respawn();
        var drops = level.getEntities(ItemEntity.class);
        // The six stacks drop as six item entities.
        assertEquals(6, drops.size());
        // Fills slot 20 while the drops lie on the ground. The diamond then goes elsewhere (slot 0
        // is asserted below).
        inv.setItem(20, new ItemStack(Items.STICK));
        ItemEntity egg = null;
        for (ItemEntity e : drops) {
            // The renamed cobblestone no longer matches exactly and must fall back to an item-only
            // match.
            if (e.getItem().is(Items.COBBLESTONE)) e.getItem().set(DataComponents.CUSTOM_NAME, Component.literal("changed"));
            if (e.getItem().is(Items.EGG) && egg == null) egg = e;
            else if (e.getItem().is(Items.EGG)) { egg.getItem().grow(16); e.discard(); }
        }
        drops.get(0).setPos(-5, 64, -5); // the plain sword (first drop) is picked up last, after the named one
        Host.tick(40);
        // Walks the player onto each drop in reverse list order, one tick each, and checks that it
        // was picked up.
        for (int i = 5; i >= 0; i--) { ItemEntity e = drops.get(i); player.setPos(e.getX(), e.getY(), e.getZ()); Host.tick(1); assertTrue(e.isRemoved()); }
        assertTrue(ItemStack.isSameItemSameComponents(named, inv.getItem(4)), "exact item and components first");
        assertTrue(inv.getItem(2).is(Items.IRON_SWORD) && !inv.getItem(2).has(DataComponents.CUSTOM_NAME));
        assertEquals(16, inv.getItem(6).getCount());
        assertEquals(16, inv.getItem(7).getCount(), "a stack larger than a slot's room goes on to the next matching slot");
        assertEquals(5, inv.getItem(9).getCount(), "then the same item");
        assertTrue(inv.getItem(20).is(Items.STICK) && inv.getItem(0).is(Items.DIAMOND), "a slot filled meanwhile is kept");
    }

    @Test
    void autoFishing() {
        // Casts from the off hand. The loop then checks three catches: the first from the off
        // hand, the next two from the main hand.
        player.getInventory().offhand.set(0, new ItemStack(Items.FISHING_ROD));
        player.gameMode.useItem(player, level, player.getOffhandItem(), InteractionHand.OFF_HAND);
        for (int hand = 0; hand < 3; hand++) {
            FishingHook hook = player.fishing;
            assertNotNull(hook);
            // Waits up to 700 ticks for the bite. A reel-in clears player.fishing.
            for (int n = 0; player.fishing == hook && n < 700; n++) Host.tick(1);
            assertNull(player.fishing, "reeled in at the bite");
            assertEquals(hand + 1, player.getInventory().items.stream().filter(s -> s.is(Items.COD)).mapToInt(ItemStack::getCount).sum());
            if (hand == 2) break;
            // No hook for autoFishingRecastDelay - 1 ticks, then a new hook on the next tick.
            Host.tick(ModConfig.autoFishingRecastDelay.get() - 1);
            assertNull(player.fishing);
            Host.tick(1);
            assertNotNull(player.fishing, "recast autoFishingRecastDelay + 1 ticks after the bite, counting the bite's tick");
            if (hand == 1) continue; // from here on the rod is in the main hand
            // Moves the rod into hotbar slot 8 and selects it, so the later catches use the main
            // hand.
            player.getInventory().selected = 8;
            player.getInventory().setItem(8, player.getOffhandItem());
            player.getInventory().offhand.set(0, ItemStack.EMPTY);
        }
        ModConfig.autoFishingEnabled.set(false);
        try { Host.tick(20); } finally { ModConfig.autoFishingEnabled.set(true); }
        assertNull(player.fishing, "auto fishing off: no recast");
        // A manual cast, to check that no recast happens while a hook is out and that no reel-in
        // happens with the switch off.
        use();
        FishingHook cast = player.fishing;
        Host.tick(ModConfig.autoFishingRecastDelay.get() + 1);
        assertSame(cast, player.fishing, "no recast while a hook is out");
        ModConfig.autoFishingEnabled.set(false);
        try { Host.tick(700); } finally { ModConfig.autoFishingEnabled.set(true); }
        assertSame(cast, player.fishing, "auto fishing off: a bite is not reeled in");
    }
}
