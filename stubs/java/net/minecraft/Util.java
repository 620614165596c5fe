// Stand-in for Util (Minecraft): the date-time stamp used in report file names.
package net.minecraft;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
public class Util {
  public static String getFilenameFormattedDateTime() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss")); }
}
