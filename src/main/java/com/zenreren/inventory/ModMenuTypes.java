/*
 * Registers the "linked_crafting" menu type in the "zenreren" namespace through a deferred
 * register. That register does nothing until register attaches it to an event bus.
 * IMenuTypeExtension.create makes a type whose client-side factory also receives the extra data
 * buffer sent when the menu opens.
 */
package com.zenreren.inventory;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(Registries.MENU, "zenreren");

    /**
     * This holder resolves to a menu type only after registration has run on the bus.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<LinkedCraftingMenu>> LINKED_CRAFTING = 
            MENU_TYPES.register("linked_crafting", () -> 
                    IMenuTypeExtension.create(LinkedCraftingMenu::new));

    public static void register(IEventBus eventBus) {
        MENU_TYPES.register(eventBus);
    }
}
