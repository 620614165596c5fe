// Stand-in for EnchantmentHelper (Minecraft): enchantment queries on item stacks.
package net.minecraft.world.item.enchantment;
import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
public class EnchantmentHelper {
    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) { return stack.getEnchantments().getLevel(enchantment); }
}
