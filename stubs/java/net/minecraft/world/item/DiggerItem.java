// Stand-in for DiggerItem (Minecraft): a kind of item, told apart by its class.
package net.minecraft.world.item;
public class DiggerItem extends Item {
    public DiggerItem(Properties p) { super(p); }
}
