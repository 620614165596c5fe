/*
 * Mod entry point: the constructor registers the item and menu registries and the common and
 * client config specs, then hooks common setup, creative tab filling and network payload
 * registration onto the mod event bus. A nested client-only subscriber binds the linked crafting
 * menu type to its screen when menu screens are registered.
 */
package com.zenreren;

import com.zenreren.client.LinkedCraftingScreen;
import com.zenreren.inventory.ModMenuTypes;
import com.zenreren.item.ModItems;
import com.zenreren.network.ModPackets;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(ZenreRen.MODID)
public class ZenreRen {
    public static final String MODID = "zenreren";
    public static final Logger LOGGER = LogManager.getLogger();

    public ZenreRen(final IEventBus modEventBus, final ModContainer modContainer) {
        ModItems.register(modEventBus);
        ModMenuTypes.register(modEventBus);

        // The fully qualified name is needed because the imported ModConfig is the loader's config
        // type, while the mod's own class of the same name supplies the spec objects.
        modContainer.registerConfig(ModConfig.Type.COMMON, com.zenreren.config.ModConfig.COMMON_SPEC);
        modContainer.registerConfig(ModConfig.Type.CLIENT, com.zenreren.config.ModConfig.CLIENT_SPEC);

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::buildContents);
        modEventBus.addListener(ModPackets::onRegisterPayloadHandlers);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Work passed to enqueueWork runs on the main thread after the parallel setup phase; here
        // it only logs.
        event.enqueueWork(() -> {
            LOGGER.info("Survival Utility common setup complete.");
        });
    }

    private void buildContents(BuildCreativeModeTabContentsEvent event) {
        // The event fires once per tab, so each check adds one item to one vanilla tab. The item
        // holders are already filled here because tab contents are built after the registries are
        // populated.
        if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            event.accept(ModItems.MENDING_TEMPLATE.get());
        }
        if (event.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS) {
            event.accept(ModItems.EUNEOPA.get());
        }
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(ModItems.YOUSAI_SPAWNER.get());
        }
    }

    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void registerScreens(RegisterMenuScreensEvent event) {
            event.register(ModMenuTypes.LINKED_CRAFTING.get(), (menu, playerInventory, title) ->
                    new LinkedCraftingScreen(menu, playerInventory, title));
        }
    }
}
