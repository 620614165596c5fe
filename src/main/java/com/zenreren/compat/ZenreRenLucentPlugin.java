/*
 * Raises a player's dynamic light level to the emission CuriosCompat reports for them when the
 * dynamicLightEnabled config is on; the level is only ever raised, so an existing brighter level
 * is kept and non-player entities are left alone.
 */
package com.zenreren.compat;

import com.legacy.lucent.api.EntityBrightness;
import com.legacy.lucent.api.plugin.ILucentPlugin;
import com.legacy.lucent.api.plugin.LucentPlugin;
import com.zenreren.config.ModConfig;

import net.minecraft.world.entity.player.Player;

@LucentPlugin
public class ZenreRenLucentPlugin implements ILucentPlugin {
    @Override
    public String ownerModID() {
        // The plugin's owner is the fixed ID "zenreren".
        return "zenreren";
    }

    @Override
    public void getEntityLightLevel(EntityBrightness brightness) {
        // 開啟 Config 且目標為玩家時
        if (ModConfig.dynamicLightEnabled.get() && brightness.getEntity() instanceof Player player) {
            int curiosLight = CuriosCompat.getCuriosLightEmission(player);
            
            // 如果 Curios 的光亮度比當前光亮度高，則更新它
            if (curiosLight > brightness.getLightLevel()) {
                brightness.setLightLevel(curiosLight);
            }
        }
    }
}
