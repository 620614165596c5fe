// Stand-in for Rarity (Minecraft): item rarity tiers.
package net.minecraft.world.item;
public enum Rarity { COMMON, UNCOMMON, RARE, EPIC }
