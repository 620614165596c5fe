/*
 * Sorts item stacks into a fixed set of filter categories, each with a short id and a translation
 * key. getCategory runs ordered checks (tools, then materials, then blocks) and the first match
 * wins, so the order settles any item that fits more than one group. getCategory never returns
 * ALL, and anything left unmatched falls to MISC.
 */
package com.zenreren.inventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.neoforged.neoforge.common.Tags;

public enum ItemCategory {
    ALL("all", "container.zenreren.category.all"),
    BUILDING("building", "container.zenreren.category.building"),
    MATERIALS("materials", "container.zenreren.category.materials"),
    TOOLS("tools", "container.zenreren.category.tools"),
    MISC("misc", "container.zenreren.category.misc");

    /**
     * Tag keys in the common "c" namespace, built here because the material check below tests
     * leathers and strings through them.
     */
    private static final TagKey<Item> LEATHERS = ItemTags.create(ResourceLocation.fromNamespaceAndPath("c", "leathers"));
    private static final TagKey<Item> STRINGS = ItemTags.create(ResourceLocation.fromNamespaceAndPath("c", "strings"));

    private final String id;
    private final String translationKey;

    ItemCategory(String id, String translationKey) {
        this.id = id;
        this.translationKey = translationKey;
    }

    public String getId() {
        return id;
    }
    
    public String getTranslationKey() {
        return translationKey;
    }

    /**
     * An empty stack is MISC. Because the checks run in order, a log is a BlockItem but matches
     * ItemTags.LOGS first and comes out as MATERIALS. A sword matches the class test and is TOOLS
     * before the material tags are ever checked.
     */
    public static ItemCategory getCategory(ItemStack stack) {
        if (stack.isEmpty()) return MISC;
        
        var item = stack.getItem();
        
        // Tools
        if (item instanceof DiggerItem || item instanceof SwordItem || 
            item instanceof ArmorItem || item instanceof ShieldItem ||
            item instanceof BowItem || item instanceof CrossbowItem ||
            item instanceof ShearsItem || item instanceof FishingRodItem ||
            item instanceof TridentItem || item instanceof ElytraItem || 
            stack.is(Items.BOOK) || stack.is(Items.ENCHANTED_BOOK) || 
            stack.is(Items.MAP) || stack.is(Items.FILLED_MAP) || 
            stack.is(Items.COMPASS) || stack.is(Items.SPYGLASS) ||
            stack.is(Items.CLOCK)) {
            // This covers equipment matched by item class, plus listed vanilla items (books, maps,
            // compass, spyglass, clock) that have no shared class.
            return TOOLS;
        }

        // Materials (Common NeoForge tags & vanilla standard materials)
        if (stack.is(Tags.Items.INGOTS) || stack.is(Tags.Items.ORES) || stack.is(Tags.Items.GEMS) || 
            stack.is(Tags.Items.DUSTS) || stack.is(Tags.Items.NUGGETS) || stack.is(Tags.Items.RAW_MATERIALS) ||
            stack.is(ItemTags.LOGS) || stack.is(ItemTags.PLANKS) ||
            stack.is(Items.STICK) || stack.is(Items.COAL) || stack.is(Items.CHARCOAL) ||
            stack.is(LEATHERS) || stack.is(STRINGS) || stack.is(Tags.Items.FEATHERS) ||
            stack.is(Items.FLINT) || stack.is(Items.CLAY_BALL) || stack.is(Items.BRICK) ||
            stack.is(Items.NETHER_BRICK) || stack.is(Items.PAPER) || stack.is(Items.GUNPOWDER) ||
            stack.is(Items.SLIME_BALL) || stack.is(Items.GLOWSTONE_DUST) || stack.is(Items.REDSTONE) ||
            stack.is(Items.BONE)) {
            // Materials come from common NeoForge tags, vanilla log and plank tags, and a fixed
            // list of single vanilla items.
            return MATERIALS;
        }

        // Building (Blocks, excluding food items which are also BlockItems)
        if (item instanceof BlockItem && !stack.has(DataComponents.FOOD)) {
            return BUILDING;
        }

        // Whatever matched none of the checks above, such as ordinary non-block food, lands here.
        return MISC;
    }
}
