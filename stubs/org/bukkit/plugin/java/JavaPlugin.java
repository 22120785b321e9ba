// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.StringReader;
import java.nio.file.*;
import java.util.logging.Logger;
import org.apache.commons.configuration2.YAMLConfiguration;
import org.bukkit.Bukkit;

public class JavaPlugin {
    private final YAMLConfiguration config = new YAMLConfiguration();

    public void onEnable() {}
    public Bukkit getServer() { return new Bukkit(); }
    public Logger getLogger() { return Logger.getGlobal(); }
    public YAMLConfiguration getConfig() { return config; }

    public void saveDefaultConfig() {
        // The folder is named after the class, while Bukkit names it after the plugin.yml name.
        Path file = Path.of("plugins", getClass().getSimpleName(), "config.yml");
        try {
            Files.createDirectories(file.getParent());
            if (!Files.exists(file)) {
                Files.copy(getClass().getResourceAsStream("/config.yml"), file);
            }
            config.read(new StringReader(Files.readString(file)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
