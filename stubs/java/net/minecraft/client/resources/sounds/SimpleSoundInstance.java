// Stand-in for SimpleSoundInstance (Minecraft): a sound to play with its volume and pitch.
package net.minecraft.client.resources.sounds;
import net.minecraft.sounds.SoundEvent;
public record SimpleSoundInstance(SoundEvent sound, String source, float volume, float pitch) {
  public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) { return new SimpleSoundInstance(sound, "master", 0.25F, pitch); }
}
