// Stand-in for KeyboardHandler (Minecraft): the key press game action.
package net.minecraft.client;
import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.lwjgl.glfw.GLFW;
/**
 * An open screen never gets a keyPressed call here, unlike the game, which passes keys to it. Only
 * Escape, or the inventory key on a container screen, acts, and it closes the screen.
 */
public class KeyboardHandler {
  private final Minecraft minecraft;
  public KeyboardHandler(Minecraft minecraft) { this.minecraft = minecraft; }
  public void keyPress(long window, int key, int scanCode, int action, int modifiers) {
    InputConstants.Key k = InputConstants.Type.KEYSYM.getOrCreate(key);
    if (key == GLFW.GLFW_KEY_LEFT_SHIFT || key == GLFW.GLFW_KEY_RIGHT_SHIFT) Screen.setShiftDown(action != GLFW.GLFW_RELEASE);
    if (minecraft.screen != null) {
      // An open screen takes the key: Escape (or the inventory key on a container screen) closes it.
      if (action == GLFW.GLFW_PRESS && (key == GLFW.GLFW_KEY_ESCAPE || minecraft.screen instanceof AbstractContainerScreen && minecraft.options.keyInventory.getKey().equals(k))) minecraft.screen.onClose();
    } else if (action == GLFW.GLFW_RELEASE) KeyMapping.set(k, false);
    else {
      KeyMapping.set(k, true);
      if (action == GLFW.GLFW_PRESS) KeyMapping.click(k);
    }
    NeoForge.EVENT_BUS.post(new InputEvent.Key(key, scanCode, action, modifiers));
  }
}
