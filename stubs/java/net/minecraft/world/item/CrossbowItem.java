// Stand-in for CrossbowItem (Minecraft): a kind of item, told apart by its class.
package net.minecraft.world.item;
public class CrossbowItem extends Item {
    public CrossbowItem(Properties p) { super(p); }
}
