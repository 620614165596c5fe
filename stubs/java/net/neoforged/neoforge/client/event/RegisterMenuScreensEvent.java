// Stand-in for NeoForge's RegisterMenuScreensEvent (NeoForge): binds a menu type to the screen that shows it.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.Event;

public class RegisterMenuScreensEvent extends Event {
    private final Map<MenuType<?>, Object> registered = new LinkedHashMap<>();
    public Map<MenuType<?>, Object> registered() { return registered; }
    // The screen type is a wildcard: javac cannot infer an implicit lambda's intersection-bounded type variable.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <M extends AbstractContainerMenu> void register(MenuType<? extends M> type, MenuScreens.ScreenConstructor<M, ?> factory) {
        MenuScreens.register(type, (MenuScreens.ScreenConstructor) factory);
        registered.put(type, factory);
    }
}
