// Stand-in for JEI's runtime (JEI): collects the plugins' transfer handlers and performs a crafting recipe transfer.
package mezz.jei.api;
import java.util.*;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.gui.ingredient.*;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.*;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
/**
 * Only handlers registered for the crafting type are consulted. The slot views come from testing
 * every registered item against each of the recipe's ingredients, not from a recipe category's
 * layout as in JEI.
 */
public final class JeiRuntimeStandin {
  record Entry(IRecipeTransferHandler<?, ?> handler, RecipeType<?> type) {}
  record SlotView(RecipeIngredientRole role, List<ItemStack> stacks) implements IRecipeSlotView {
    public java.util.stream.Stream<ItemStack> getItemStacks() { return stacks.stream(); }
    public RecipeIngredientRole getRole() { return role; }
  }
  public static final List<Entry> HANDLERS = new ArrayList<>();
  static final IRecipeTransferHandlerHelper HELPER = new IRecipeTransferHandlerHelper() {};
  public static void load(List<IModPlugin> plugins) {
    HANDLERS.clear();
    IRecipeTransferRegistration reg = new IRecipeTransferRegistration() {
      public IRecipeTransferHandlerHelper getTransferHelper() { return HELPER; }
      public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(IRecipeTransferHandler<C, R> h, RecipeType<R> t) { HANDLERS.add(new Entry(h, t)); }
    };
    for (IModPlugin p : plugins) p.registerRecipeTransferHandlers(reg);
  }
  // The recipe's slots: one input view per grid ingredient (empty ones included), then the output.
  public static IRecipeSlotsView slotsView(RecipeHolder<CraftingRecipe> recipe) {
    List<IRecipeSlotView> views = new ArrayList<>();
    for (Ingredient i : recipe.value().getIngredients()) {
      List<ItemStack> stacks = new ArrayList<>();
      for (Item item : BuiltInRegistries.ITEM) { ItemStack s = new ItemStack(item); if (!s.isEmpty() && i.test(s)) stacks.add(s); }
      views.add(new SlotView(RecipeIngredientRole.INPUT, stacks));
    }
    views.add(new SlotView(RecipeIngredientRole.OUTPUT, List.of(recipe.value().getResultItem(Minecraft.getInstance().level.registryAccess()))));
    return () -> views;
  }
  // What JEI does when the player clicks "+" on a crafting recipe: null means the transfer was accepted.
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static IRecipeTransferError transfer(RecipeHolder<CraftingRecipe> recipe, boolean maxTransfer, boolean doTransfer) {
    Player player = Minecraft.getInstance().player;
    AbstractContainerMenu menu = player.containerMenu;
    for (Entry e : HANDLERS) {
      IRecipeTransferHandler h = e.handler();
      if (e.type().equals(RecipeTypes.CRAFTING) && h.getContainerClass().isInstance(menu) && h.getMenuType().stream().allMatch(t -> t == menu.getType()))
        return h.transferRecipe(menu, recipe, slotsView(recipe), player, maxTransfer, doTransfer);
    }
    return () -> IRecipeTransferError.Type.INTERNAL;
  }
}
