// Stand-in for SimpleMenuProvider (Minecraft): a menu factory plus a title.
package net.minecraft.world;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
public class SimpleMenuProvider implements MenuProvider {
    public interface MenuConstructor { AbstractContainerMenu createMenu(int id, Inventory inventory, Player player); }
    private final MenuConstructor menuConstructor; private final Component title;
    public SimpleMenuProvider(MenuConstructor menuConstructor, Component title) { this.menuConstructor = menuConstructor; this.title = title; }
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) { return menuConstructor.createMenu(id, inventory, player); }
    public Component getDisplayName() { return title; }
}
