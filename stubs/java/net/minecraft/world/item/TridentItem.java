// Stand-in for TridentItem (Minecraft): a kind of item, told apart by its class.
package net.minecraft.world.item;
public class TridentItem extends Item {
    public TridentItem(Properties p) { super(p); }
}
