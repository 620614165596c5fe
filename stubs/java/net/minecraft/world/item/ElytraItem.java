// Stand-in for ElytraItem (Minecraft): a kind of item, told apart by its class.
package net.minecraft.world.item;
public class ElytraItem extends Item {
    public ElytraItem(Properties p) { super(p); }
}
