// Stand-in for MenuScreens (Minecraft): the screen factory registered for each menu type; opens the client's screen.
package net.minecraft.client.gui.screens;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;
/**
 * Unlike this stub, the game registers a screen for every vanilla menu, and for an unregistered
 * type it only logs a warning and opens nothing.
 */
public class MenuScreens {
  private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();
  public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> { U create(T menu, Inventory inv, Component title); }
  public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
    if (SCREENS.putIfAbsent(type, factory) != null) throw new IllegalStateException("Duplicate screen registration for " + type);
  }
  // Vanilla menus (no registration here) get a plain grey container screen.
  @SuppressWarnings("unchecked")
  public static <T extends AbstractContainerMenu> Screen open(MenuType<?> type, T menu, Component title) {
    Minecraft mc = Minecraft.getInstance();
    ScreenConstructor<T, ?> c = (ScreenConstructor<T, ?>) SCREENS.get(type);
    Inventory inv = mc.player.getInventory();
    Screen s = c != null ? c.create(menu, inv, title) : new AbstractContainerScreen<T>(menu, inv, title) {
      protected void renderBg(GuiGraphics g, float pt, int mx, int my) { g.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6); }
    };
    mc.setScreen(s);
    return s;
  }
}
