// Stand-in for AbstractContainerScreen (Minecraft): draws a menu's slots and routes clicks to slots and buttons.
package net.minecraft.client.gui.screens.inventory;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;
/**
 * A click becomes a single pickup, or a quick move with shift. There is no drag-splitting,
 * double-click collecting, number-key swapping or middle-click cloning, and slots get no hover
 * highlight. renderTooltip draws only the hover name, where the game shows the full tooltip.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
  protected int imageWidth = 176, imageHeight = 166, leftPos, topPos, titleLabelX = 8, titleLabelY = 6, inventoryLabelX = 8, inventoryLabelY;
  protected final T menu;
  protected final Component playerInventoryTitle;
  protected AbstractContainerScreen(T menu, Inventory inv, Component title) {
    super(title);
    this.menu = menu;
    playerInventoryTitle = Component.translatable("container.inventory");
    inventoryLabelY = imageHeight - 94;
  }
  protected void init() { leftPos = (width - imageWidth) / 2; topPos = (height - imageHeight) / 2; }
  protected abstract void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY);
  protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
    g.drawString(font, title, titleLabelX, titleLabelY, 0x404040, false);
    g.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0x404040, false);
  }
  public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) { super.renderBackground(g, mouseX, mouseY, partialTick); renderBg(g, partialTick, mouseX, mouseY); }
  public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
    super.render(g, mouseX, mouseY, partialTick);
    g.translate(leftPos, topPos);
    for (Slot s : menu.slots) g.renderItem(font, s.getItem(), s.x, s.y);
    renderLabels(g, mouseX - leftPos, mouseY - topPos);
    g.translate(-leftPos, -topPos);
    g.renderItem(font, menu.getCarried(), mouseX - 8, mouseY - 8);
  }
  protected void renderTooltip(GuiGraphics g, int mouseX, int mouseY) {
    Slot s = findSlot(mouseX, mouseY);
    if (s != null && s.hasItem() && menu.getCarried().isEmpty()) g.drawString(font, s.getItem().getHoverName(), mouseX + 12, mouseY - 12, 0xFFFFFF, true);
  }
  protected Slot findSlot(double mx, double my) {
    for (Slot s : menu.slots) if (mx >= leftPos + s.x - 1 && mx < leftPos + s.x + 17 && my >= topPos + s.y - 1 && my < topPos + s.y + 17) return s;
    return null;
  }
  public boolean mouseClicked(double mouseX, double mouseY, int button) {
    if (super.mouseClicked(mouseX, mouseY, button)) return true;
    Slot s = findSlot(mouseX, mouseY);
    boolean outside = mouseX < leftPos || mouseY < topPos || mouseX >= leftPos + imageWidth || mouseY >= topPos + imageHeight;
    if (s == null && !outside) return false;
    slotClicked(s, s != null ? s.index : -999, button, s != null && hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
    return true;
  }
  protected void slotClicked(Slot slot, int slotId, int button, ClickType type) {
    minecraft.gameMode.handleInventoryMouseClick(menu.containerId, slotId, button, type, minecraft.player);
  }
  public void onClose() { minecraft.player.closeContainer(); super.onClose(); }
}
