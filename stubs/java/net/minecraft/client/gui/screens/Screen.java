// Stand-in for Screen (Minecraft): a titled GUI screen with buttons.
package net.minecraft.client.gui.screens;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
/**
 * The shift state is a flag set by KeyboardHandler rather than a live keyboard poll, and only
 * Buttons can be widgets. A click stops at the first button that accepts it, with none of the
 * game's focus or dragging.
 */
public abstract class Screen {
  static boolean shiftDown;
  protected final Component title;
  public int width, height;
  protected Minecraft minecraft;
  protected Font font;
  private final List<Button> widgets = new ArrayList<>();
  protected Screen(Component title) { this.title = title; }
  public Component getTitle() { return title; }
  public static boolean hasShiftDown() { return shiftDown; }
  public static void setShiftDown(boolean down) { shiftDown = down; }
  public final void init(Minecraft mc, int width, int height) { minecraft = mc; font = mc.font; this.width = width; this.height = height; clearWidgets(); init(); }
  protected void init() {}
  public void tick() {}
  public void removed() {}
  public void onClose() { minecraft.setScreen(null); }
  protected <T extends Button> T addRenderableWidget(T widget) { widgets.add(widget); return widget; }
  protected void clearWidgets() { widgets.clear(); }
  public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) { g.fill(0, 0, width, height, 0xC0101010); }
  // The background first, as the game's screens draw it, then the widgets.
  public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) { renderBackground(g, mouseX, mouseY, partialTick); for (Button b : widgets) b.render(g, font, mouseX, mouseY); }
  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    for (Button b : new ArrayList<>(widgets)) if (b.mouseClicked(mouseX, mouseY, button)) return true;
    return false;
  }
}
