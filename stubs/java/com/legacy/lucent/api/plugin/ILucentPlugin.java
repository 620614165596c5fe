// Stand-in for ILucentPlugin (Lucent): a mod's hook into Lucent's dynamic lighting.
package com.legacy.lucent.api.plugin;
import com.legacy.lucent.api.EntityBrightness;
public interface ILucentPlugin {
  String ownerModID();
  default void getEntityLightLevel(EntityBrightness brightness) {}
}
