/*
 * Runs a carried furnace, blast furnace or smoker on each server tick, using the stack from
 * CuriosCompat.getPortableItem and the recipe type that matches the item. tickSmelting behaves
 * like a furnace block: it burns down the current fuel, lights new fuel only when a recipe can
 * output, advances cooking, places the result, and lets progress decay while idle. The state lives
 * in a PortableFurnaceContainer bound to the stack, and it is written back through save() only on
 * ticks that changed something.
 */
package com.zenreren.event;

import com.zenreren.compat.CuriosCompat;
import com.zenreren.inventory.PortableFurnaceContainer;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "zenreren")
public class PortableFurnaceTicker {

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity().level().isClientSide()) return;
        
        // This line is reached only on the server, where the player is a ServerPlayer.
        ServerPlayer player = (ServerPlayer) event.getEntity();
        
        ItemStack portableItem = CuriosCompat.getPortableItem(player);
        if (portableItem.isEmpty()) return;
        
        // 携帯アイテムに対応するレシピタイプを取得する
        // 通常のかまど(smelting)、高炉、スモーカーを判定する
        RecipeType<? extends AbstractCookingRecipe> recipeType = null;
        if (portableItem.is(Items.FURNACE)) {
            recipeType = RecipeType.SMELTING;
        } else if (portableItem.is(Items.BLAST_FURNACE)) {
            recipeType = RecipeType.BLASTING;
        } else if (portableItem.is(Items.SMOKER)) {
            recipeType = RecipeType.SMOKING;
        }
        
        // Any other carried item leaves the method with no effect.
        if (recipeType == null) return; // かまど系ではない道具
        
        tickSmelting(player, portableItem, recipeType);
    }

    /**
     * The four state values are read once into locals, and every change is written back through
     * dataAccess before the container is saved.
     */
    @SuppressWarnings("unchecked")
    private static void tickSmelting(ServerPlayer player, ItemStack furnaceStack, RecipeType<? extends AbstractCookingRecipe> recipeType) {
        // The container of this stack's open menu is ticked, so the menu never holds a stale copy;
        // otherwise it is rebuilt from the item every tick and written back only through save().
        PortableFurnaceContainer container = !player.containerMenu.slots.isEmpty() && player.containerMenu.slots.get(0).container instanceof PortableFurnaceContainer open
                && open.isBoundTo(furnaceStack) ? open : new PortableFurnaceContainer(furnaceStack, player.level().registryAccess());
        
        int litTime = container.dataAccess.get(AbstractFurnaceBlockEntity.DATA_LIT_TIME);
        int litDuration = container.dataAccess.get(AbstractFurnaceBlockEntity.DATA_LIT_DURATION);
        int cookingProgress = container.dataAccess.get(AbstractFurnaceBlockEntity.DATA_COOKING_PROGRESS);
        int cookingTotalTime = container.dataAccess.get(AbstractFurnaceBlockEntity.DATA_COOKING_TOTAL_TIME);
        
        boolean wasLit = litTime > 0;
        boolean changed = false;
        
        // The current fuel keeps burning down by one each tick, even when there is no input or the
        // output slot is full.
        if (litTime > 0) {
            litTime--;
            container.dataAccess.set(AbstractFurnaceBlockEntity.DATA_LIT_TIME, litTime);
            changed = true;
        }
        
        ItemStack input = container.getItem(0);
        ItemStack fuel = container.getItem(1);
        ItemStack output = container.getItem(2);
        
        Optional<RecipeHolder<AbstractCookingRecipe>> recipeOpt = Optional.empty();
        if (!input.isEmpty()) {
            recipeOpt = player.level().getRecipeManager().getRecipeFor(
                    (RecipeType<AbstractCookingRecipe>) recipeType, 
                    new SingleRecipeInput(input), 
                    player.level()
            );
        }
        
        boolean hasRecipe = recipeOpt.isPresent();
        boolean canOutput = false;
        ItemStack recipeOutput = ItemStack.EMPTY;
        
        if (hasRecipe) {
            RecipeHolder<AbstractCookingRecipe> recipeHolder = recipeOpt.get();
            recipeOutput = recipeHolder.value().assemble(new SingleRecipeInput(input), player.level().registryAccess());
            if (!recipeOutput.isEmpty()) {
                if (output.isEmpty()) {
                    canOutput = true;
                } else if (output.is(recipeOutput.getItem()) && ItemStack.isSameItemSameComponents(output, recipeOutput)) {
                    // Example: 63 items in the output slot with a stack limit of 64 and a result
                    // of 1 gives 64, so cooking is allowed; at 64 it is blocked, and no new fuel
                    // is lit either.
                    canOutput = output.getCount() + recipeOutput.getCount() <= output.getMaxStackSize();
                }
            }
        }

        // 燃料の着火
        if (litTime <= 0 && hasRecipe && canOutput) {
            // A burn time of zero covers an empty slot or a non-fuel item, and in that case
            // nothing is lit.
            int burnTime = fuel.getBurnTime(recipeType);
            if (burnTime > 0) {
                litTime = burnTime;
                litDuration = burnTime;
                container.dataAccess.set(AbstractFurnaceBlockEntity.DATA_LIT_TIME, litTime);
                container.dataAccess.set(AbstractFurnaceBlockEntity.DATA_LIT_DURATION, litDuration);
                
                // 燃料の消費
                // バケツ等の残留アイテム処理
                ItemStack remaining = fuel.getCraftingRemainingItem();
                // When the last fuel item is used up, the slot receives its crafting remainder;
                // otherwise the stack only shrinks by one.
                if (fuel.getCount() == 1) {
                    container.setItem(1, remaining);
                } else {
                    fuel.shrink(1);
                }
                changed = true;
            }
        }

        // 焼き上がり
        if (litTime > 0 && hasRecipe && canOutput) {
            AbstractCookingRecipe recipe = recipeOpt.get().value();
            // The total time is refreshed from the recipe on every cooking tick, so switching to a
            // different input picks up that input's cooking time.
            cookingTotalTime = recipe.getCookingTime();
            container.dataAccess.set(AbstractFurnaceBlockEntity.DATA_COOKING_TOTAL_TIME, cookingTotalTime);
            
            cookingProgress++;
            container.dataAccess.set(AbstractFurnaceBlockEntity.DATA_COOKING_PROGRESS, cookingProgress);
            
            // Example: with a cooking time of 200, the result appears on the 200th tick that is
            // both lit and cookable, and the progress then restarts at 0.
            if (cookingProgress >= cookingTotalTime) {
                cookingProgress = 0;
                container.dataAccess.set(AbstractFurnaceBlockEntity.DATA_COOKING_PROGRESS, cookingProgress);
                
                input.shrink(1);
                
                if (output.isEmpty()) {
                    // An empty output slot receives a copy of the result, while a non-empty slot
                    // grows by the result's count.
                    container.setItem(2, recipeOutput.copy());
                } else {
                    output.grow(recipeOutput.getCount());
                }
                changed = true;
            }
        } else {
            // 進行度の減衰あるいはリセット
            if (cookingProgress > 0) {
                // Each idle tick subtracts BURN_COOL_SPEED, clamped at zero, so an interrupted
                // item loses its progress gradually instead of all at once.
                cookingProgress = Math.max(0, cookingProgress - AbstractFurnaceBlockEntity.BURN_COOL_SPEED);
                container.dataAccess.set(AbstractFurnaceBlockEntity.DATA_COOKING_PROGRESS, cookingProgress);
                changed = true;
            }
        }
        
        if (wasLit != (litTime > 0)) {
            changed = true;
        }
        
        if (changed) {
            // Ticks that change nothing skip the write-back to the item.
            container.save();
        }
    }
}
