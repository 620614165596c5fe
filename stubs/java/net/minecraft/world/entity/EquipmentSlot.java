// Stand-in for EquipmentSlot (Minecraft): the hands an item is held in.
package net.minecraft.world.entity;
/**
 * Only the two hands here; Minecraft's enum also lists the armour slots.
 */
public enum EquipmentSlot { MAINHAND, OFFHAND }
