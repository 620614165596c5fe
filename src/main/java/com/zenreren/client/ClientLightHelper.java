package com.zenreren.client;

import com.zenreren.compat.CuriosCompat;
import com.zenreren.config.ModConfig;
import com.zenreren.util.LightHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;

public class ClientLightHelper {

    /**
     * Returns a light level for blockPos from what the local player holds or wears, or 0 when
     * there is no player, no level or the feature is disabled.
     */
    public static int getDynamicLight(BlockPos blockPos) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.level == null) return 0;

        if (!ModConfig.dynamicLightEnabled.get()) return 0;

        // 1. الحصول على مستوى الإضاءة للمعدات الرئيسية (اليد اليمنى واليد اليسرى)
        int mainLight = LightHelper.getLightEmission(player.getMainHandItem());
        int offLight = LightHelper.getLightEmission(player.getOffhandItem());
        
        // 2. الحصول على طبقات Curios المجهزة
        int curiosLight = CuriosCompat.getCuriosLightEmission(player);
        
        // اختيار الإضاءة الأقوى
        int maxEmission = Math.max(mainLight, Math.max(offLight, curiosLight));

        // نصف قطر الإضاءة: يساوي قوة الإضاءة
        if (maxEmission > 0) {
            // Squared distance avoids a square root for blocks outside the radius. Example:
            // emission 15 and block 4 away gives 16 < 225, so light is 15 - 4 = 11.
            double distSqr = blockPos.distSqr(player.blockPosition());
            // The radius equals the emission, so a block at exactly that distance gets no light.
            if (distSqr < maxEmission * maxEmission) {
                double dist = Math.sqrt(distSqr);
                // تتناقص الإضاءة خطيًا مع المسافة
                return (int) Math.max(0, maxEmission - dist);
            }
        }
        return 0;
    }
}
