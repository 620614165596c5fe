// Stand-in for ClickType (Minecraft): the kinds of menu click.
package net.minecraft.world.inventory;
/**
 * The game also has SWAP, CLONE, QUICK_CRAFT and PICKUP_ALL.
 */
public enum ClickType { PICKUP, QUICK_MOVE, THROW }
