package com.zenreren.inventory;

import static org.junit.jupiter.api.Assertions.*;

import com.zenreren.GameTest;
import com.zenreren.client.ClientLinkedCraftingCache;
import com.zenreren.client.LinkedCraftingScreen;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class LinkedCraftingTest extends GameTest {
    static final BlockPos T = new BlockPos(2, 64, 0), T2 = new BlockPos(-2, 64, 0), C1 = new BlockPos(1, 64, 2), C2 = new BlockPos(2, 64, 2);

    void hold(Item item) { player.getInventory().items.set(0, item == null ? ItemStack.EMPTY : new ItemStack(item)); }
    void sneak(boolean s) { player.setShiftKeyDown(s); mc.player.setShiftKeyDown(s); }
    InteractionResult use(BlockPos p, boolean s) { sneak(s); return mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND, hit(p)); }
    boolean leftClick(BlockPos p) { sneak(true); return mc.gameMode.startDestroyBlock(p, Direction.UP); }
    String said() { return player.messages.get(player.messages.size() - 1).getString(); }
    void link(BlockPos table, BlockPos target) { hold(Items.STICK); use(table, true); use(target, false); sneak(false); }
    Container chest(BlockPos p) { return (Container) level.getBlockEntity(p); }
    List<BlockPos> links(BlockPos t) { return LinkedCraftingSavedData.get(level).getLinkedChests(t); }

    @Test
    void stickLinksTablesAndChests() {
        place(T, Blocks.CRAFTING_TABLE); place(T2, Blocks.CRAFTING_TABLE); place(C2, Blocks.CHEST); place(C1, Blocks.CHEST);
        BlockPos single = new BlockPos(-3, 64, 3), stone = new BlockPos(0, 63, 0);
        place(single, Blocks.CHEST);
        hold(Items.STICK);
        assertEquals(InteractionResult.SUCCESS, use(T, true));
        assertTrue(said().contains("記録"));
        assertEquals(T.asLong(), player.getPersistentData().getLong("SelectedCraftingTable"));
        use(T, false);
        assertEquals("同じ作業台同士は接続できません。", said());
        assertFalse(player.getPersistentData().contains("SelectedCraftingTable"));
        use(T, true);
        use(stone, false);
        assertTrue(player.getPersistentData().contains("SelectedCraftingTable"));
        use(C2, false); // the right half is stored as the left one
        assertTrue(said().endsWith("(合計リンク数: 1)"), said());
        assertFalse(player.getPersistentData().contains("SelectedCraftingTable"));
        use(T, true);
        use(T2, false);
        assertEquals("作業台同士の接続が完了しました！", said());
        level.getDataStorage().save();
        level.getDataStorage().clearCache();
        assertEquals(List.of(C1, T2), links(T));
        assertTrue(leftClick(single));
        assertFalse(leftClick(C2));
        assertEquals(List.of(T2), links(T));
        assertFalse(leftClick(T));
        assertTrue(LinkedCraftingSavedData.get(level).getAllLinkedTables().isEmpty());
    }

    @Test
    void clientCacheFollowsLinks() {
        place(T, Blocks.CRAFTING_TABLE); place(C1, Blocks.CHEST);
        link(T, C1);
        assertTrue(ClientLinkedCraftingCache.isLinked(T));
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
}
