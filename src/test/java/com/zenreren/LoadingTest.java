/*
 * Checks in one test what the mod registers on load. It must be the only mod, and three items must
 * each sit in exactly one creative tab. The test also checks the setup log line, the linked
 * crafting menu type and screen on the client, the mod's full set of payload ids and its two key
 * bindings.
 */
package com.zenreren;

import static org.junit.jupiter.api.Assertions.*;

import com.zenreren.client.LinkedCraftingScreen;
import com.zenreren.inventory.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;
import standin.Loader;

class LoadingTest extends GameTest {
    @Test
    void loaderRegistersItemsTabsScreenPayloadsAndKeys() throws Exception {
        assertEquals(List.of("zenreren"), Loader.MODS.stream().map(m -> m.getModId()).toList());
        Map.of("mending_template", CreativeModeTabs.INGREDIENTS, "euneopa", CreativeModeTabs.FOOD_AND_DRINKS,
            "yousai_spawner", CreativeModeTabs.TOOLS_AND_UTILITIES).forEach((id, tab) -> {
            Item item = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("zenreren", id));
            assertNotNull(item, id);
            // Each tab must contain the item exactly when it is the expected tab.
            Loader.TABS.forEach((t, items) -> assertEquals(t == tab, items.contains(item), id + " in " + t.location()));
        });
        assertTrue(Files.readString(Path.of("logs/latest.log")).contains("Survival Utility common setup complete."));
        // The server opens the linked crafting menu: the client gets the menu its type makes and the registered screen.
        player.openMenu(new SimpleMenuProvider((id, inv, p) -> new LinkedCraftingMenu(id, inv, BlockPos.ZERO, List.of()),
            Component.literal("t")), buf -> { buf.writeBlockPos(BlockPos.ZERO); buf.writeInt(0); });
        assertSame(ModMenuTypes.LINKED_CRAFTING.get(), mc.player.containerMenu.getType());
        assertInstanceOf(LinkedCraftingScreen.class, mc.screen);
        Set<ResourceLocation> payloads = new HashSet<>(PayloadRegistrar.TO_SERVER.keySet());
        payloads.addAll(PayloadRegistrar.TO_CLIENT.keySet());
        // The comparison is exact, so any payload of the mod that is added or removed fails it.
        assertEquals(Set.of("place_torch", "mining_tick", "open_portable", "switch_category", "linked_crafting_transfer", "request_sync",
            "sync_linked_crafting", "sync_chest_items"), payloads.stream().filter(id -> id.getNamespace().equals("zenreren")).map(ResourceLocation::getPath).collect(java.util.stream.Collectors.toSet()));
        Map<String, Integer> keys = new HashMap<>();
        for (KeyMapping k : mc.options.keyMappings) if (k.getCategory().equals("key.category.zenreren")) keys.put(k.getName(), k.getKey().getValue());
        // GLFW key codes for letters equal their upper-case ASCII codes, so 'V' and 'N' stand for
        // those keys.
        assertEquals(Map.of("key.zenreren.place_torch", (int) 'V', "key.zenreren.open_portable", (int) 'N'), keys);
    }
}
