// Stand-in for SoundSource (Minecraft): sound categories.
package net.minecraft.sounds;
/**
 * Minecraft defines more categories; only NEUTRAL exists here.
 */
public enum SoundSource { NEUTRAL }
