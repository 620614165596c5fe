// Stand-in for InputConstants (Mojang Blaze3D): key kinds and keys.
package com.mojang.blaze3d.platform;
public class InputConstants {
  public enum Type {
    KEYSYM, MOUSE;
    /**
     * Gives a new key on every call here; Minecraft caches one key per type and value.
     */
    public Key getOrCreate(int value) { return new Key(this, value); }
  }
  public record Key(Type type, int value) {
    public int getValue() { return value; }
    public Type getType() { return type; }
  }
}
