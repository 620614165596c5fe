// Stand-in for Font (Minecraft): measures text with a small AWT monospaced font.
package net.minecraft.client.gui;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
public class Font {
  final java.awt.Font awt = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8);
  final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(awt);
  public int width(String s) { return metrics.stringWidth(s); }
}
