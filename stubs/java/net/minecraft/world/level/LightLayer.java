// Stand-in for LightLayer (Minecraft): sky light or block light.
package net.minecraft.world.level;
public enum LightLayer { SKY, BLOCK }
