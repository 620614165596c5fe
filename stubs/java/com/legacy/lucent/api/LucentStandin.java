// Stand-in for Lucent's dynamic lighting (Lucent): an entity's light from its held light blocks, then each plugin.
package com.legacy.lucent.api;
import com.legacy.lucent.api.plugin.ILucentPlugin;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import standin.Loader;
public final class LucentStandin {
  public static int getEntityLight(Entity entity) {
    int base = 0;
    if (entity instanceof Player l) for (ItemStack s : new ItemStack[] {l.getMainHandItem(), l.getOffhandItem()})
      if (s.getItem() instanceof BlockItem b) base = Math.max(base, b.getBlock().defaultBlockState().getLightEmission());
    EntityBrightness b = new EntityBrightness(entity, base);
    for (ILucentPlugin p : Loader.LUCENT_PLUGINS) p.getEntityLightLevel(b);
    return b.getLightLevel();
  }
}
