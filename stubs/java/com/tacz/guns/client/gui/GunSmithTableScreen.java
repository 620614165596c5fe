// Stand-in for GunSmithTableScreen (TACZ): shows how many of each ingredient of the chosen recipe the player has; its button crafts it.
package com.tacz.guns.client.gui;
import com.tacz.guns.crafting.*;
import com.tacz.guns.inventory.GunSmithTableMenu;
import it.unimi.dsi.fastutil.ints.Int2IntArrayMap;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import standin.Host;
public class GunSmithTableScreen extends AbstractContainerScreen<GunSmithTableMenu> {
  private Int2IntArrayMap playerIngredientCount;
  public GunSmithTableScreen(GunSmithTableMenu menu, Inventory inv, Component title) { super(menu, inv, title); }
  private RecipeHolder<GunSmithTableRecipe> selected;
  public void selectRecipe(RecipeHolder<GunSmithTableRecipe> recipe) { selected = recipe; getPlayerIngredientCount(recipe); }
  // The craft button sends TACZ's craft message: the server player's open table menu crafts the selected recipe.
  protected void init() {
    super.init();
    addRenderableWidget(Button.builder(Component.translatable("gui.tacz.gun_smith_table.craft"), b -> {
      var sp = Host.serverPlayer();
      if (selected != null && sp.containerMenu.containerId == menu.containerId && sp.containerMenu instanceof GunSmithTableMenu m) m.doCraft(selected, sp);
    }).pos(leftPos + 110, topPos + 50).size(48, 18).build());
  }
  public int getIngredientCount(int index) { return playerIngredientCount == null ? 0 : playerIngredientCount.get(index); }
  private void getPlayerIngredientCount(RecipeHolder<GunSmithTableRecipe> recipe) {
    List<GunSmithTableIngredient> inputs = recipe.value().getInputs();
    playerIngredientCount = new Int2IntArrayMap(inputs.size());
    for (int i = 0; i < inputs.size(); i++) {
      int n = 0;
      for (ItemStack s : Minecraft.getInstance().player.getInventory().items) if (!s.isEmpty() && inputs.get(i).getIngredient().test(s)) n += s.getCount();
      playerIngredientCount.put(i, n);
    }
  }
  protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) { g.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFF3A3A3A); }
}
