// Stand-in for ShieldItem (Minecraft): a kind of item, told apart by its class.
package net.minecraft.world.item;
public class ShieldItem extends Item {
    public ShieldItem(Properties p) { super(p); }
}
