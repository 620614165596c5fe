// Stand-in for BowItem (Minecraft): a kind of item, told apart by its class.
package net.minecraft.world.item;
public class BowItem extends Item {
    public BowItem(Properties p) { super(p); }
}
