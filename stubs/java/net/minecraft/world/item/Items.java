// Stand-in for Items (Minecraft): the vanilla items the mod and the stand-in use, registered in BuiltInRegistries.ITEM.
package net.minecraft.world.item;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.food.FoodProperties;
public class Items {
    /**
     * Several items here are plain Item, such as the bucket, compass and spyglass, where Minecraft
     * uses BucketItem, CompassItem and SpyglassItem, so using them only passes; the sword and
     * pickaxe also lack Minecraft's attack damage and attack speed attributes.
     */
    public static final Item AIR = item("air"), STICK = item("stick"), BONE = item("bone"), BOOK = item("book"), BRICK = item("brick"),
            CHARCOAL = item("charcoal"), CLAY_BALL = item("clay_ball"), CLOCK = item("clock"), COAL = item("coal"), COMPASS = item("compass"),
            FILLED_MAP = item("filled_map"), FLINT = item("flint"), GLOWSTONE_DUST = item("glowstone_dust"), GUNPOWDER = item("gunpowder"),
            MAP = item("map"), NETHER_BRICK = item("nether_brick"), PAPER = item("paper"), SLIME_BALL = item("slime_ball"), SPYGLASS = item("spyglass", 1),
            IRON_INGOT = item("iron_ingot"), GOLD_INGOT = item("gold_ingot"), IRON_NUGGET = item("iron_nugget"), RAW_IRON = item("raw_iron"),
            DIAMOND = item("diamond"), FEATHER = item("feather"), LEATHER = item("leather"), STRING = item("string"),
            WHEAT = item("wheat"), BONE_MEAL = reg("bone_meal", new BoneMealItem(new Item.Properties())), EGG = reg("egg", new EggItem(new Item.Properties().stacksTo(16))), EXPERIENCE_BOTTLE = reg("experience_bottle", new ExperienceBottleItem(new Item.Properties())),
            BUCKET = item("bucket", 16), LAVA_BUCKET = reg("lava_bucket", new Item(new Item.Properties().stacksTo(1).craftRemainder(BUCKET))),
            ENCHANTED_BOOK = reg("enchanted_book", new Item(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON))),
            POTION = reg("potion", new PotionItem(new Item.Properties().stacksTo(1))),
            BOW = reg("bow", new BowItem(new Item.Properties().durability(384))), CROSSBOW = reg("crossbow", new CrossbowItem(new Item.Properties().durability(465))),
            FISHING_ROD = reg("fishing_rod", new FishingRodItem(new Item.Properties().durability(64))),
            IRON_SWORD = reg("iron_sword", new SwordItem(new Item.Properties().durability(250))),
            DIAMOND_PICKAXE = reg("diamond_pickaxe", new DiggerItem(8.0F, TagKey.create(Registries.BLOCK, id("mineable/pickaxe")), new Item.Properties().durability(1561))),
            APPLE = food("apple", 4, 0.3F), BREAD = food("bread", 5, 0.6F), BEEF = food("beef", 3, 0.3F), COOKED_BEEF = food("cooked_beef", 8, 0.8F),
            BAKED_POTATO = food("baked_potato", 5, 0.6F), COD = food("cod", 2, 0.1F), BLAZE_POWDER = item("blaze_powder"),
            POTATO = reg("potato", new BlockItem(id("potatoes"), new Item.Properties().food(new FoodProperties.Builder().nutrition(1).saturationModifier(0.3F).build()))),
            COW_SPAWN_EGG = reg("cow_spawn_egg", new SpawnEggItem(EntityType.COW, new Item.Properties())),
            ENDER_DRAGON_SPAWN_EGG = reg("ender_dragon_spawn_egg", new SpawnEggItem(EntityType.ENDER_DRAGON, new Item.Properties())),
            WITHER_SPAWN_EGG = reg("wither_spawn_egg", new SpawnEggItem(EntityType.WITHER, new Item.Properties())),
            STONE = block("stone"), COBBLESTONE = block("cobblestone"), DIRT = block("dirt"), SAND = block("sand"), GLASS = block("glass"), OAK_LOG = block("oak_log"),
            OAK_PLANKS = block("oak_planks"), IRON_ORE = block("iron_ore"), SOUL_SAND = block("soul_sand"), FARMLAND = block("farmland"), BEDROCK = block("bedrock"),
            VINE = block("vine"), CHEST = block("chest"), CRAFTING_TABLE = block("crafting_table"), FURNACE = block("furnace"),
            BLAST_FURNACE = block("blast_furnace"), SMOKER = block("smoker"), BREWING_STAND = block("brewing_stand"), ANVIL = block("anvil"),
            CHIPPED_ANVIL = block("chipped_anvil"), DAMAGED_ANVIL = block("damaged_anvil"), ENDER_CHEST = block("ender_chest"), GRINDSTONE = block("grindstone"),
            LOOM = block("loom"), CARTOGRAPHY_TABLE = block("cartography_table"), SMITHING_TABLE = block("smithing_table"), STONECUTTER = block("stonecutter"),
            TORCH = block("torch"), SOUL_TORCH = block("soul_torch"), REDSTONE_TORCH = block("redstone_torch"), SUGAR_CANE = block("sugar_cane"),
            NETHER_WART = block("nether_wart"), WHEAT_SEEDS = reg("wheat_seeds", new BlockItem(id("wheat"), new Item.Properties())),
            REDSTONE = reg("redstone", new BlockItem(id("redstone_wire"), new Item.Properties()));
    private static ResourceLocation id(String path) { return ResourceLocation.withDefaultNamespace(path); }
    private static Item reg(String id, Item item) { return BuiltInRegistries.ITEM.register(id(id), item); }
    private static Item item(String id) { return item(id, 64); }
    private static Item item(String id, int stack) { return reg(id, new Item(new Item.Properties().stacksTo(stack))); }
    private static Item block(String id) { return reg(id, new BlockItem(id(id), new Item.Properties())); }
    private static Item food(String id, int nutrition, float mod) { return reg(id, new Item(new Item.Properties().food(new FoodProperties.Builder().nutrition(nutrition).saturationModifier(mod).build()))); }
}
