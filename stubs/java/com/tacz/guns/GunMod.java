// Stand-in for TACZ's mod setup (TACZ): registers the gun smith table block, its menu type and screen.
package com.tacz.guns;
import com.tacz.guns.block.GunSmithTableBlock;
import com.tacz.guns.client.gui.GunSmithTableScreen;
import com.tacz.guns.inventory.GunSmithTableMenu;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
public final class GunMod {
  public static final ResourceLocation SMITH_TABLE_ID = ResourceLocation.fromNamespaceAndPath("tacz", "gun_smith_table");
  public static Block GUN_SMITH_TABLE;
  public static synchronized void init() {
    if (GUN_SMITH_TABLE != null) return;
    GUN_SMITH_TABLE = Registry.register(BuiltInRegistries.BLOCK, SMITH_TABLE_ID, new GunSmithTableBlock(Block.Properties.of()));
    Registry.register(BuiltInRegistries.MENU, SMITH_TABLE_ID, GunSmithTableMenu.TYPE);
    MenuScreens.register(GunSmithTableMenu.TYPE, GunSmithTableScreen::new);
  }
}
