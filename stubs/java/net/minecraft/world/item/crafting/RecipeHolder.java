// Stand-in for RecipeHolder (Minecraft): a recipe with its id.
package net.minecraft.world.item.crafting;
import net.minecraft.resources.ResourceLocation;
public record RecipeHolder<T>(ResourceLocation id, T value) { }
