// Stand-in for Blocks (Minecraft): the vanilla blocks the mod uses, registered in BuiltInRegistries.BLOCK.
package net.minecraft.world.level.block;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
public class Blocks {
    /**
     * Sand, farmland, soul sand, water, oak log, vine and redstone wire are plain blocks here, so
     * they lack Minecraft's falling, fluid, axis, side and power behaviour, and the redstone torch
     * always emits 7, whereas Minecraft's gives light only while lit.
     */
    public static final Block AIR = register("air", new Block(Properties.of().air().replaceable().noCollission())),
            STONE = register("stone", new Block(p(1.5F))),
            COBBLESTONE = register("cobblestone", new Block(p(2.0F))),
            DIRT = register("dirt", new Block(p(0.5F))),
            SAND = register("sand", new Block(p(0.5F))),
            FARMLAND = register("farmland", new Block(p(0.6F))),
            SOUL_SAND = register("soul_sand", new Block(p(0.5F))),
            BEDROCK = register("bedrock", new Block(p(-1.0F))),
            GLASS = register("glass", new Block(p(0.3F))),
            IRON_ORE = register("iron_ore", new Block(p(3.0F))),
            WATER = register("water", new Block(p(100.0F).noCollission().replaceable())),
            OAK_LOG = register("oak_log", new Block(p(2.0F))),
            OAK_PLANKS = register("oak_planks", new Block(p(2.0F))),
            TORCH = register("torch", new TorchBlock(Properties.of().instabreak().noCollission().lightLevel(s -> 14))),
            SOUL_TORCH = register("soul_torch", new TorchBlock(Properties.of().instabreak().noCollission().lightLevel(s -> 10))),
            REDSTONE_TORCH = register("redstone_torch", new TorchBlock(Properties.of().instabreak().noCollission().lightLevel(s -> 7))),
            REDSTONE_WIRE = register("redstone_wire", new Block(Properties.of().instabreak().noCollission())),
            VINE = register("vine", new Block(p(0.2F).noCollission().replaceable().climbable())),
            SUGAR_CANE = register("sugar_cane", new SugarCaneBlock(Properties.of().instabreak().noCollission())),
            WHEAT = register("wheat", new CropBlock(Properties.of().instabreak().noCollission())),
            POTATOES = register("potatoes", new CropBlock(Properties.of().instabreak().noCollission())),
            NETHER_WART = register("nether_wart", new NetherWartBlock(Properties.of().instabreak().noCollission())),
            SWEET_BERRY_BUSH = register("sweet_berry_bush", new SweetBerryBushBlock(Properties.of().instabreak().noCollission())),
            CHEST = register("chest", new ChestBlock(p(2.5F))),
            ANVIL = register("anvil", new AnvilBlock(p(5.0F))),
            GRINDSTONE = register("grindstone", new GrindstoneBlock(p(2.0F))),
            CRAFTING_TABLE = register("crafting_table", new CraftingTableBlock(p(2.5F))),
            FURNACE = register("furnace", new AbstractFurnaceBlock(p(3.5F), RecipeType.SMELTING)),
            BLAST_FURNACE = register("blast_furnace", new AbstractFurnaceBlock(p(3.5F), RecipeType.BLASTING)),
            SMOKER = register("smoker", new AbstractFurnaceBlock(p(3.5F), RecipeType.SMOKING)),
            BREWING_STAND = register("brewing_stand", new BrewingStandBlock(p(0.5F).lightLevel(s -> 1).forceSolidOff()));
    /**
     * Only destroy time is set here, whereas Minecraft's definitions also give sounds and map
     * colours and make stone and ores need the right tool for drops.
     */
    private static Properties p(float destroyTime) { return Properties.of().strength(destroyTime); }
    private static Block register(String id, Block block) { return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), block); }
}
