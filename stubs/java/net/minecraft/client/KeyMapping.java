// Stand-in for KeyMapping (Minecraft): a named key binding with its held state and pending clicks.
package net.minecraft.client;
import com.mojang.blaze3d.platform.InputConstants;
import java.util.*;
/**
 * A click or held state reaches every mapping bound to that key. NeoForge's key modifiers and
 * conflict contexts are absent here.
 */
public class KeyMapping {
  static final List<KeyMapping> ALL = new ArrayList<>();
  private final String name, category;
  private InputConstants.Key key;
  private boolean isDown;
  private int clickCount;
  public KeyMapping(String name, InputConstants.Type type, int key, String category) {
    this.name = name; this.key = type.getOrCreate(key); this.category = category;
    ALL.add(this);
  }
  public static void click(InputConstants.Key key) { for (KeyMapping k : ALL) if (k.key.equals(key)) k.clickCount++; }
  public static void set(InputConstants.Key key, boolean down) { for (KeyMapping k : ALL) if (k.key.equals(key)) k.setDown(down); }
  public String getName() { return name; }
  public String getCategory() { return category; }
  public InputConstants.Key getKey() { return key; }
  public boolean isDown() { return isDown; }
  public void setDown(boolean down) { isDown = down; }
  public boolean consumeClick() {
    if (clickCount == 0) return false;
    clickCount--;
    return true;
  }
}
