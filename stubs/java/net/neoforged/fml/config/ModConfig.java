// Stand-in for NeoForge's ModConfig (NeoForge): a spec bound to config/<modid>-<type>.toml.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.toml.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.LinkedHashMap;
import java.util.Locale;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    public enum Type { COMMON, CLIENT }
    private final Type type; private final ModConfigSpec spec; private final ModContainer container;
    public boolean written;
    public ModConfig(Type type, ModConfigSpec spec, ModContainer container) { this.type = type; this.spec = spec; this.container = container; }
    public Path getFullPath() { return Path.of("config", container.getModId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"); }
    // Reads the file (written from the spec's defaults when missing), corrects bad values to defaults and rewrites it.
    public void load() {
        Path file = getFullPath();
        try {
            CommentedConfig cfg = TomlFormat.newConfig(LinkedHashMap::new);
            boolean write = !Files.exists(file);
            if (!write) new TomlParser().parse(new StringReader(Files.readString(file, StandardCharsets.UTF_8)), cfg, ParsingMode.REPLACE);
            write |= spec.correct(cfg);
            if (write) {
                Files.createDirectories(file.toAbsolutePath().getParent());
                Files.writeString(file, new TomlWriter().writeToString(cfg), StandardCharsets.UTF_8);
                written = true;
            }
            // The spec gets the values once; NeoForge also watches the file and reloads on edits.
            spec.acceptConfig(cfg);
        } catch (IOException e) { throw new UncheckedIOException("Config " + file, e); }
    }
}
