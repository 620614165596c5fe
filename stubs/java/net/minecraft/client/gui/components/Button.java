// Stand-in for Button (Minecraft): a clickable labelled rectangle.
package net.minecraft.client.gui.components;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
/**
 * Drawn as flat filled rectangles instead of the game's button sprites, with no focus, keyboard
 * activation, tooltip or narration. A label wider than the button is centred and overflows, where
 * the game scrolls it.
 */
public class Button {
  public interface OnPress { void onPress(Button button); }
  private final int x, y, width, height;
  private final Component message;
  private final OnPress onPress;
  public boolean active = true, visible = true;
  protected Button(int x, int y, int w, int h, Component message, OnPress onPress) { this.x = x; this.y = y; width = w; height = h; this.message = message; this.onPress = onPress; }
  public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }
  public boolean isMouseOver(double mx, double my) { return visible && mx >= x && my >= y && mx < x + width && my < y + height; }
  public boolean mouseClicked(double mx, double my, int button) {
    if (!active || button != 0 || !isMouseOver(mx, my)) return false;
    Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
    onPress();
    return true;
  }
  public void onPress() { onPress.onPress(this); }
  public void render(GuiGraphics g, Font font, int mx, int my) {
    if (!visible) return;
    g.fill(x, y, x + width, y + height, 0xFF000000);
    g.fill(x + 1, y + 1, x + width - 1, y + height - 1, !active ? 0xFF404040 : isMouseOver(mx, my) ? 0xFF8080A0 : 0xFF6F6F6F);
    String s = message.getString();
    g.drawString(font, s, x + (width - font.width(s)) / 2, y + (height - 8) / 2, active ? 0xFFFFFF : 0xA0A0A0, true);
  }
  public static class Builder {
    private final Component message; private final OnPress onPress;
    private int x, y, width = 150, height = 20;
    Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
    public Builder pos(int x, int y) { this.x = x; this.y = y; return this; }
    public Builder size(int w, int h) { width = w; height = h; return this; }
    public Button build() { return new Button(x, y, width, height, message, onPress); }
  }
}
