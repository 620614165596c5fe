// Stand-in for SwordItem (Minecraft): a kind of item, told apart by its class.
package net.minecraft.world.item;
public class SwordItem extends Item {
    public SwordItem(Properties p) { super(p); }
}
