// Stand-in for MenuType (Minecraft): a registered menu kind that builds the client's menu.
package net.minecraft.world.inventory;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
public class MenuType<T extends AbstractContainerMenu> {
  public interface Factory<T> { T create(int id, Inventory inv, RegistryFriendlyByteBuf buf); }
  public interface MenuSupplier<T> { T create(int id, Inventory inv); }
  public static final MenuType<ChestMenu> GENERIC_9x3 = register("generic_9x3", ChestMenu::threeRows);
  public static final MenuType<CraftingMenu> CRAFTING = register("crafting", CraftingMenu::new);
  public static final MenuType<AnvilMenu> ANVIL = register("anvil", AnvilMenu::new);
  public static final MenuType<GrindstoneMenu> GRINDSTONE = register("grindstone", GrindstoneMenu::new);
  public static final MenuType<FurnaceMenu> FURNACE = register("furnace", FurnaceMenu::new);
  public static final MenuType<BlastFurnaceMenu> BLAST_FURNACE = register("blast_furnace", BlastFurnaceMenu::new);
  public static final MenuType<SmokerMenu> SMOKER = register("smoker", SmokerMenu::new);
  public static final MenuType<StonecutterMenu> STONECUTTER = register("stonecutter", StonecutterMenu::new);
  public static final MenuType<LoomMenu> LOOM = register("loom", LoomMenu::new);
  public static final MenuType<CartographyTableMenu> CARTOGRAPHY_TABLE = register("cartography_table", CartographyTableMenu::new);
  public static final MenuType<SmithingMenu> SMITHING = register("smithing", SmithingMenu::new);
  private final Factory<T> factory;
  // IMenuTypeExtension types pass a factory that reads the extra data openMenu wrote.
  public MenuType(Factory<T> factory) { this.factory = factory; }
  public MenuType(MenuSupplier<T> supplier) { this((id, inv, buf) -> supplier.create(id, inv)); }
  private static <T extends AbstractContainerMenu> MenuType<T> register(String name, MenuSupplier<T> s) {
    return Registry.register(BuiltInRegistries.MENU, ResourceLocation.withDefaultNamespace(name), new MenuType<>(s));
  }
  public T create(int id, Inventory inv, RegistryFriendlyByteBuf buf) { return factory.create(id, inv, buf); }
}
