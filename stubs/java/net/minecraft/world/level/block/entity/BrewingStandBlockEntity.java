// Stand-in for BrewingStandBlockEntity (Minecraft): three bottles, an ingredient and blaze powder fuel; a brew takes 400 ticks.
package net.minecraft.world.level.block.entity;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
public class BrewingStandBlockEntity extends BaseContainerBlockEntity {
    // Stand-in for the potion brewing table: "potion|ingredient" -> potion; a potion's name sits in custom data "Potion" (none = water).
    public static final Map<String, String> MIXES = Map.of("water|nether_wart", "awkward", "water|redstone", "mundane",
            "awkward|sugar", "swiftness", "water|glowstone_dust", "thick");
    public int brewTime, fuel;
    private Item ingredient;
    public BrewingStandBlockEntity(BlockPos pos, BlockState state) { super(pos, state, 5); }
    private static String id(ItemStack s) { return BuiltInRegistries.ITEM.getKey(s.getItem()).getPath(); }
    public static String potion(ItemStack s) { CustomData d = s.get(DataComponents.CUSTOM_DATA); String p = d == null ? "" : d.copyTag().getString("Potion"); return p.isEmpty() ? "water" : p; }
    private String mix(ItemStack bottle, ItemStack ing) { return bottle.getItem() instanceof PotionItem && !ing.isEmpty() ? MIXES.get(potion(bottle) + "|" + id(ing)) : null; }
    private boolean canBrew() { for (int i = 0; i < 3; i++) if (mix(items.get(i), items.get(3)) != null) return true; return false; }
    public static void serverTick(Level level, BlockPos pos, BlockState state, BrewingStandBlockEntity be) {
        ItemStack fuelStack = be.items.get(4), ing = be.items.get(3);
        if (be.fuel <= 0 && !fuelStack.isEmpty() && id(fuelStack).equals("blaze_powder")) { be.fuel = 20; fuelStack.shrink(1); }
        boolean can = be.canBrew();
        if (be.brewTime > 0) {
            be.brewTime--;
            if (be.brewTime == 0 && can) be.doBrew();
            else if (!can || !ing.is(be.ingredient)) be.brewTime = 0;
        } else if (can && be.fuel > 0) { be.fuel--; be.brewTime = 400; be.ingredient = ing.getItem(); }
    }
    /**
     * Unlike Minecraft, no brewing sound plays, the block's bottle indicators are not updated, and
     * an ingredient's crafting remainder is not kept.
     */
    private void doBrew() {
        ItemStack ing = items.get(3);
        for (int i = 0; i < 3; i++) {
            String r = mix(items.get(i), ing);
            if (r != null) { CompoundTag t = new CompoundTag(); t.putString("Potion", r); ItemStack s = items.get(i).copy(); s.set(DataComponents.CUSTOM_DATA, CustomData.of(t)); items.set(i, s); }
        }
        ing.shrink(1);
    }
}
