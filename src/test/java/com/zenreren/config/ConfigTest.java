/*
 * Checks the mod's two config files. A fresh start must write both with every value at its default
 * and with each comment from the config source. Edits made in the files must be read back on the
 * next load. The finally block starts fresh again, so default files are in place for later tests.
 */
package com.zenreren.config;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.zenreren.GameTest;
import java.nio.file.*;
import java.util.regex.*;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.junit.jupiter.api.Test;
import standin.Loader;

class ConfigTest extends GameTest {
    static final Path COMMON = Path.of("config/zenreren-common.toml"), CLIENT = Path.of("config/zenreren-client.toml");

    // A fresh start: no config files, then the loader loads (and writes) each config of the mod.
    static void start(boolean fresh) throws Exception {
        // Deleting both files makes the next load write them from the specs.
        if (fresh) { Files.deleteIfExists(COMMON); Files.deleteIfExists(CLIENT); }
        Loader.MODS.get(0).configs.forEach(c -> c.load());
    }

    @Test
    void firstStartWritesFilesAndEditsAreReadBack() throws Exception {
        try {
            start(true);
            String text = Files.readString(COMMON, UTF_8) + Files.readString(CLIENT, UTF_8);
            assertTrue(text.contains("#Enable the Eggcellent (エッグはエッグい) enchantment"));
            // Reads the config source relative to the working directory; every comment("...") text
            // found there must appear as a # line in the written files.
            Matcher m = Pattern.compile("comment\\(\"(.*?)\"\\)").matcher(Files.readString(Path.of("../../src/main/java/com/zenreren/config/ModConfig.java"), UTF_8));
            int comments = 0;
            for (; m.find(); comments++) assertTrue(text.contains("#" + m.group(1)), m.group(1));
            // The number of comment calls must equal the number of values in both specs together.
            assertEquals(ModConfig.COMMON_SPEC.getValues().size() + ModConfig.CLIENT_SPEC.getValues().size(), comments);
            for (Object[] f : new Object[][] {{COMMON, ModConfig.COMMON_SPEC}, {CLIENT, ModConfig.CLIENT_SPEC}}) {
                CommentedConfig cfg = new TomlParser().parse(Files.readString((Path) f[0], UTF_8));
                for (ModConfigSpec.ConfigValue<?> v : ((ModConfigSpec) f[1]).getValues()) assertEquals(v.getDefault(), cfg.get(v.getPath()), v.getPath().toString());
            }
            Files.writeString(COMMON, Files.readString(COMMON, UTF_8).replace("veinMineMaxBlocks = 128", "veinMineMaxBlocks = 64")
                .replace("veinMineEnabled = true", "veinMineEnabled = false").replace("fastClimbSpeed = 0.45", "fastClimbSpeed = 5.0"), UTF_8);
            Files.writeString(CLIENT, Files.readString(CLIENT, UTF_8).replace("dynamicLightEnabled = true", "dynamicLightEnabled = false"), UTF_8);
            start(false);
            assertEquals(64, ModConfig.veinMineMaxBlocks.get());
            assertFalse(ModConfig.veinMineEnabled.get());
            assertFalse(ModConfig.dynamicLightEnabled.get());
            // The edited 5.0 does not take effect: the value still reads its default of 0.45.
            assertEquals(0.45, ModConfig.fastClimbSpeed.get());
        } finally {
            start(true);
        }
        // After the fresh restart the default of 128 is back.
        assertEquals(128, ModConfig.veinMineMaxBlocks.get());
    }
}
