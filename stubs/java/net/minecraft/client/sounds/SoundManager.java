// Stand-in for SoundManager (Minecraft): records each sound played.
package net.minecraft.client.sounds;
import java.util.*;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
public class SoundManager {
  private final List<SimpleSoundInstance> played = new ArrayList<>();
  public void play(SimpleSoundInstance sound) { played.add(sound); }
  public List<SimpleSoundInstance> getPlayed() { return played; }
}
