// Stand-in for Options (Minecraft): the key mappings, vanilla ones first, then those mods register.
package net.minecraft.client;
import com.mojang.blaze3d.platform.InputConstants;
import java.util.*;
import org.lwjgl.glfw.GLFW;
/**
 * Only the attack, jump and inventory mappings exist here, unlike the game's full set of vanilla
 * key mappings.
 */
public class Options {
  public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay");
  public final KeyMapping keyJump = new KeyMapping("key.jump", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_SPACE, "key.categories.movement");
  public final KeyMapping keyInventory = new KeyMapping("key.inventory", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_E, "key.categories.inventory");
  public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(keyAttack, keyJump, keyInventory));
  public void addKeyMapping(KeyMapping k) { if (!keyMappings.contains(k)) keyMappings.add(k); }
}
