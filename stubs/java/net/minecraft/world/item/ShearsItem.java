// Stand-in for ShearsItem (Minecraft): a kind of item, told apart by its class.
package net.minecraft.world.item;
public class ShearsItem extends Item {
    public ShearsItem(Properties p) { super(p); }
}
