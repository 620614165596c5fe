// Stand-in for GuiGraphics (Minecraft): draws GUI rectangles, text and texture regions into a BufferedImage.
package net.minecraft.client.gui;
import com.mojang.blaze3d.systems.RenderSystem;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.*;
import javax.imageio.ImageIO;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
/**
 * Draws into an AWT image instead of through the game's renderer, with an 8-point monospaced font,
 * and records each string in texts. Unlike the game, blit reads the texture's own size where the
 * game assumes 256 by 256. A missing texture throws instead of showing the missing-texture
 * pattern. renderItem also paints the stack count, which the game leaves to renderItemDecorations.
 */
public class GuiGraphics {
  private static final Map<ResourceLocation, BufferedImage> TEXTURES = new HashMap<>();
  private final Graphics2D g;
  public final java.util.List<String> texts = new ArrayList<>();
  public GuiGraphics(int width, int height) { g = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB).createGraphics(); }
  public void translate(int dx, int dy) { g.translate(dx, dy); }
  public void fill(int x1, int y1, int x2, int y2, int argb) {
    g.setColor(new Color(argb, true));
    g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
  }
  public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
    if ((color & 0xFC000000) == 0) color |= 0xFF000000; // no alpha given means opaque
    texts.add(text);
    g.setFont(font.awt);
    int base = y + font.metrics.getAscent();
    if (shadow) { g.setColor(new Color((color & 0xFCFCFC) >> 2 | color & 0xFF000000, true)); g.drawString(text, x + 1, base + 1); }
    g.setColor(new Color(color, true));
    g.drawString(text, x, base);
    return x + font.width(text);
  }
  public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) { return drawString(font, text.getString(), x, y, color, shadow); }
  // Copies the w x h region at (u, v) of the texture to (x, y), tinted by RenderSystem's shader colour.
  public void blit(ResourceLocation texture, int x, int y, int u, int v, int w, int h) {
    BufferedImage t = texture(texture), out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    float[] c = RenderSystem.getShaderColor();
    for (int j = 0; j < h && v + j < t.getHeight(); j++)
      for (int i = 0; i < w && u + i < t.getWidth(); i++) {
        int p = t.getRGB(u + i, v + j);
        out.setRGB(i, j, (int) ((p >>> 24) * c[3]) << 24 | (int) ((p >> 16 & 255) * c[0]) << 16 | (int) ((p >> 8 & 255) * c[1]) << 8 | (int) ((p & 255) * c[2]));
      }
    g.drawImage(out, x, y, null);
  }
  static BufferedImage texture(ResourceLocation rl) {
    return TEXTURES.computeIfAbsent(rl, k -> {
      String path = "/assets/" + k.getNamespace() + "/" + k.getPath();
      try (InputStream in = GuiGraphics.class.getResourceAsStream(path)) {
        if (in == null) throw new IllegalStateException("Missing texture " + path);
        return ImageIO.read(in);
      } catch (java.io.IOException e) { throw new IllegalStateException("Unreadable texture " + path, e); }
    });
  }
  // Items have no models here: a square coloured from the item id, with the stack size.
  public void renderItem(Font font, ItemStack stack, int x, int y) {
    if (stack.isEmpty()) return;
    fill(x, y, x + 16, y + 16, 0xFF000000 | String.valueOf(BuiltInRegistries.ITEM.getKey(stack.getItem())).hashCode() & 0xFFFFFF);
    if (stack.getCount() > 1) { String n = String.valueOf(stack.getCount()); drawString(font, n, x + 17 - font.width(n), y + 9, 0xFFFFFF, true); }
  }
}
