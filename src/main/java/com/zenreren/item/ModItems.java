/*
 * Declares a deferred item register for the "zenreren" namespace, one shared food definition and
 * three items. Each item is an anonymous Item subclass whose isFoil always returns true, so every
 * stack shows the enchantment glint.
 */
package com.zenreren.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers the mod's items under the "zenreren" namespace; entries only exist after
 * register has been called.
 */
public class ModItems {
   public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("zenreren");

   /**
    * Gives twenty nutrition with a 5.0 saturation modifier, and alwaysEdible lets it be eaten even
    * at full hunger.
    */
   public static final FoodProperties EUNEOPA_FOOD = new FoodProperties.Builder()
       .nutrition(20)
       .saturationModifier(5.0f)
       .alwaysEdible()
       .build();

   /**
    * Stacks to one. The supplier runs when the register fires, not when this class loads.
    */
   public static final DeferredItem<Item> MENDING_TEMPLATE = ITEMS.register(
       "mending_template",
       () -> new Item(new Item.Properties().rarity(Rarity.EPIC).stacksTo(1)) {
           @Override
           public boolean isFoil(ItemStack stack) {
               return true;
           }
       }
   );

   /**
    * Stacks to the default limit and carries the shared food above, so eating it applies
    * EUNEOPA_FOOD.
    */
   public static final DeferredItem<Item> EUNEOPA = ITEMS.register(
      "euneopa",
      () -> new Item(new Item.Properties().rarity(Rarity.RARE).food(EUNEOPA_FOOD)) {
          @Override
          public boolean isFoil(ItemStack stack) {
              return true;
          }
      }
   );

   /**
    * Has the same epic rarity, single-item stack limit and constant glint as the template.
    */
   public static final DeferredItem<Item> YOUSAI_SPAWNER = ITEMS.register(
       "yousai_spawner",
       () -> new Item(new Item.Properties().rarity(Rarity.EPIC).stacksTo(1)) {
           @Override
           public boolean isFoil(ItemStack stack) {
               return true;
           }
       }
   );

   public static void register(IEventBus modEventBus) {
      ITEMS.register(modEventBus);
   }
}
