// Stand-in for FoodProperties (Minecraft): nutrition and saturation of a food item.
package net.minecraft.world.food;
import net.minecraft.nbt.*;
public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat) {
    /**
     * Minecraft encodes this record with a codec; save and load here have no Minecraft
     * counterpart.
     */
    public Tag save() { CompoundTag t = new CompoundTag(); t.putInt("nutrition", nutrition); t.putFloat("saturation", saturation); t.putBoolean("can_always_eat", canAlwaysEat); return t; }
    public static FoodProperties load(Tag tag) { CompoundTag t = (CompoundTag) tag; return new FoodProperties(t.getInt("nutrition"), t.getFloat("saturation"), t.getBoolean("can_always_eat")); }
    public static class Builder {
        private int nutrition; private float modifier; private boolean always;
        public Builder nutrition(int n) { nutrition = n; return this; }
        public Builder saturationModifier(float m) { modifier = m; return this; }
        public Builder alwaysEdible() { always = true; return this; }
        public FoodProperties build() { return new FoodProperties(nutrition, nutrition * modifier * 2.0F, always); }
    }
}
