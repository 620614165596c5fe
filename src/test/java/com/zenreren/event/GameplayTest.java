package com.zenreren.event;

import static org.junit.jupiter.api.Assertions.*;

import com.zenreren.GameTest;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModList;
import org.junit.jupiter.api.Test;
import standin.Host;

class GameplayTest extends GameTest {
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
        BlockState wheat = Blocks.WHEAT.defaultBlockState(), cane = Blocks.SUGAR_CANE.defaultBlockState();
        place(new BlockPos(5, 63, 1), Blocks.WATER);
        BlockPos ripe = broken(2, Blocks.FARMLAND, wheat.setValue(CropBlock.AGE, 7)), young = broken(3, Blocks.FARMLAND, wheat.setValue(CropBlock.AGE, 3)),
                wart = broken(4, Blocks.SOUL_SAND, Blocks.NETHER_WART.defaultBlockState().setValue(NetherWartBlock.AGE, 3)),
                caneOk = broken(5, Blocks.SAND, cane.setValue(SugarCaneBlock.AGE, 15)), caneBad = broken(6, Blocks.STONE, cane.setValue(SugarCaneBlock.AGE, 15)),
                filled = broken(7, Blocks.FARMLAND, wheat.setValue(CropBlock.AGE, 7)), dirt = broken(8, Blocks.DIRT, wheat.setValue(CropBlock.AGE, 7));
        assertTrue(at(ripe).isAir(), "replanting waits for the server's queued task");
        place(filled, Blocks.COBBLESTONE);
        Host.tick(1);
        assertEquals(wheat, at(ripe));
        assertEquals(Blocks.NETHER_WART.defaultBlockState(), at(wart));
        assertEquals(cane, at(caneOk));
        assertTrue(at(young).isAir() && at(caneBad).isAir() && at(dirt).isAir());
        assertTrue(at(filled).is(Blocks.COBBLESTONE));
        ModList.get().add("replant");
        try {
            broken(9, Blocks.FARMLAND, wheat.setValue(CropBlock.AGE, 7));
            Host.tick(1);
            assertTrue(at(new BlockPos(9, 64, 0)).isAir());
        } finally { ModList.get().remove("replant"); }
    }
}
