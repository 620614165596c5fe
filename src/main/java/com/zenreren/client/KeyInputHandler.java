/*
 * Registers two client key mappings, defaulting to V for placing a torch and N for opening the
 * portable menu, and on each key input event turns their queued presses into serverbound payloads.
 * The mappings are created on the mod bus during key registration and read on the game bus
 * afterwards, which is why the handlers check them for null.
 */
package com.zenreren.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.zenreren.ZenreRen;
import com.zenreren.network.ModPackets;
import com.zenreren.network.ServerboundOpenPortablePayload;
import com.zenreren.network.ServerboundPlaceTorchPayload;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

public class KeyInputHandler {
    public static final String KEY_CATEGORY_SURVIVAL = "key.category.zenreren";
    public static final String KEY_PLACE_TORCH = "key.zenreren.place_torch";
    public static final String KEY_OPEN_PORTABLE = "key.zenreren.open_portable";

    /**
     * These stay null until registerKeyMappings runs; the fields are shared between the two nested
     * subscriber classes.
     */
    public static KeyMapping PLACE_TORCH_KEY;
    public static KeyMapping OPEN_PORTABLE_KEY;

    @EventBusSubscriber(modid = ZenreRen.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ModBusEvents {
        @SubscribeEvent
        public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
            PLACE_TORCH_KEY = new KeyMapping(KEY_PLACE_TORCH, InputConstants.Type.KEYSYM, 
                    org.lwjgl.glfw.GLFW.GLFW_KEY_V, KEY_CATEGORY_SURVIVAL);
            event.register(PLACE_TORCH_KEY);
            
            OPEN_PORTABLE_KEY = new KeyMapping(KEY_OPEN_PORTABLE, InputConstants.Type.KEYSYM, 
                    org.lwjgl.glfw.GLFW.GLFW_KEY_N, KEY_CATEGORY_SURVIVAL);
            event.register(OPEN_PORTABLE_KEY);
        }
    }

    @EventBusSubscriber(modid = ZenreRen.MODID, bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
    public static class ForgeBusEvents {
        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            // consumeClick drains one queued press, so each event sends at most one payload per
            // key even if the key is held.
            if (PLACE_TORCH_KEY != null && PLACE_TORCH_KEY.consumeClick()) {
                // Presses made while any screen is open, or with no player, are consumed and
                // dropped rather than sent.
                if (Minecraft.getInstance().screen == null && Minecraft.getInstance().player != null) {
                    ModPackets.sendToServer(new ServerboundPlaceTorchPayload());
                }
            }
            
            if (OPEN_PORTABLE_KEY != null && OPEN_PORTABLE_KEY.consumeClick()) {
                if (Minecraft.getInstance().screen == null && Minecraft.getInstance().player != null) {
                    ModPackets.sendToServer(new ServerboundOpenPortablePayload());
                }
            }
        }
    }
}
