// Stand-in for ReportType (Minecraft): the kind of report, giving its header line.
package net.minecraft;
public record ReportType(String header) {
  public static final ReportType CRASH = new ReportType("---- Minecraft Crash Report ----");
}
