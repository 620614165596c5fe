// Stand-in for PotionItem (Minecraft): a kind of item, told apart by its class.
package net.minecraft.world.item;
public class PotionItem extends Item {
    public PotionItem(Properties p) { super(p); }
}
