// Stand-in for ItemLike (Minecraft): anything that names an item.
package net.minecraft.world.level;
import net.minecraft.world.item.*;
public interface ItemLike { Item asItem(); }
