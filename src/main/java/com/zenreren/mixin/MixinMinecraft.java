package com.zenreren.mixin;

import com.zenreren.config.ModConfig;

import java.nio.file.Path;

import net.minecraft.CrashReport;
import net.minecraft.ReportType;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public class MixinMinecraft {

    /**
     * Stops the vanilla crash shutdown and tries to return to the title screen.
     */
    @Inject(method = "emergencySaveAndCrash", at = @At("HEAD"), cancellable = true)
    private void onEmergencySaveAndCrash(CrashReport crashReport, CallbackInfo ci) {
        if (ModConfig.enableCrashPrevention.get()) {
            Minecraft mc = (Minecraft) (Object) this;

            // Log the crash
            System.err.println("==================================================");
            System.err.println("  SURVIVAL UTILITY CAUGHT GAME-LOOP CRASH!");
            System.err.println("  Attempting recovery to Main Menu...");
            System.err.println("==================================================");
            if (crashReport.getException() != null) {
                crashReport.getException().printStackTrace();
            }

            // Still generate the crash report file for debugging
            try {
                // The recovered- prefix keeps these files apart from normal crash reports in the
                // same folder.
                Path path = mc.gameDirectory.toPath().resolve("crash-reports")
                        .resolve("recovered-crash-" +
                                Util.getFilenameFormattedDateTime() +
                                "-client.txt");
                crashReport.saveToFile(path, ReportType.CRASH);
            }

            catch (Throwable t) {
                t.printStackTrace();
            }

            // Start a background watchdog thread that will force-close the game
            // if the recovery does not complete in the specified timeout
            Thread safetyThread = new Thread(() -> {
                try {
                    Thread.sleep(5000); // 5 seconds timeout
                    System.err.println("==================================================");
                    System.err.println("  [Survival Utility] Recovery took too long!");
                    System.err.println("  Force-closing game to prevent PC freeze.");
                    System.err.println("==================================================");
                    // halt skips shutdown hooks, so nothing else can block the exit.
                    Runtime.getRuntime().halt(1);
                }

                // Catch InterruptedException thrown when the recovery
                // task successfully finishes before the timeout
                catch (InterruptedException ignored) {
                    System.err.println("[Survival Utility] Recovery successful, watchdog cancelled.");
                }
            });

            // As a daemon thread it does not keep the JVM alive after a normal exit.
            safetyThread.setDaemon(true);
            safetyThread.setName("ZenreRen-CrashRecovery-Watchdog");
            safetyThread.start();

            // Safely force-disconnect from world and return to main menu
            try {
                // Disconnect must run on the client thread. From any other thread it is queued
                // with tell, and the watchdog keeps counting until that task runs.
                if (mc.isSameThread()) {
                    mc.disconnect(new TitleScreen());
                    safetyThread.interrupt(); // Cancel watchdog on success
                }

                else {
                    mc.tell(() -> {
                        try {
                            mc.disconnect(new TitleScreen());
                            safetyThread.interrupt(); // Cancel watchdog once the task has run on the main thread
                        }

                        catch (Throwable t1) {
                            // If disconnect throws here, the watchdog is never interrupted and
                            // will halt the game.
                            t1.printStackTrace();
                        }
                    });
                }
            }

            catch (Throwable t) {
                t.printStackTrace();
            }

            // Cancel the original emergencySaveAndCrash
            ci.cancel();
        }
    }
}
