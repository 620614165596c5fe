// Stand-in for FoodData (Minecraft): a player's hunger (0..20) and saturation (at most the hunger).
package net.minecraft.world.food;
public class FoodData {
    private int foodLevel = 20; private float saturationLevel = 5.0F;
    public void eat(FoodProperties food) { add(food.nutrition(), food.saturation()); }
    private void add(int nutrition, float saturation) {
        foodLevel = Math.max(0, Math.min(20, foodLevel + nutrition));
        saturationLevel = Math.max(0, Math.min(foodLevel, saturationLevel + saturation));
    }
    public float getSaturationLevel() { return saturationLevel; }
    public boolean needsFood() { return foodLevel < 20; }
}
