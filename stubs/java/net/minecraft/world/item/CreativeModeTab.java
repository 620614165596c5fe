// Stand-in for CreativeModeTab (Minecraft): a creative inventory tab, known by its key.
package net.minecraft.world.item;
import net.minecraft.network.chat.Component;
public record CreativeModeTab(Component displayName) { }
