// Stand-in for MenuProvider (Minecraft): makes a menu and names it.
package net.minecraft.world;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
public interface MenuProvider {
    AbstractContainerMenu createMenu(int id, Inventory inventory, Player player);
    Component getDisplayName();
}
