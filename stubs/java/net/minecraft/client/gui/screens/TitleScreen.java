// Stand-in for TitleScreen (Minecraft): the main menu shown out of a world.
package net.minecraft.client.gui.screens;
import net.minecraft.network.chat.Component;
public class TitleScreen extends Screen {
  public TitleScreen() { super(Component.translatable("narrator.screen.title")); }
}
