// Stand-in for ArmorItem (Minecraft): a kind of item, told apart by its class.
package net.minecraft.world.item;
public class ArmorItem extends Item {
    public ArmorItem(Properties p) { super(p); }
}
