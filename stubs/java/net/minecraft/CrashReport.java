// Stand-in for CrashReport (Minecraft): a title and the exception, written out as a text report.
package net.minecraft;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.ZonedDateTime;
/**
 * The saved text has only the header, time, description and stack trace, without the game's crash
 * sections and system details.
 */
public class CrashReport {
  private final String title;
  private final Throwable exception;
  public CrashReport(String title, Throwable exception) { this.title = title; this.exception = exception; }
  public static CrashReport forThrowable(Throwable t, String title) { return new CrashReport(title, t); }
  public Throwable getException() { return exception; }
  public boolean saveToFile(Path path, ReportType type) {
    StringWriter w = new StringWriter();
    if (exception != null) exception.printStackTrace(new PrintWriter(w));
    try {
      if (path.getParent() != null) Files.createDirectories(path.getParent());
      Files.writeString(path, type.header() + "\n\nTime: " + ZonedDateTime.now() + "\nDescription: " + title + "\n\n" + w, StandardCharsets.UTF_8);
      return true;
    } catch (Exception e) { return false; }
  }
}
