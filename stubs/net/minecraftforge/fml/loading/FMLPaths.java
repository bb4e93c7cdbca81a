package net.minecraftforge.fml.loading;

import java.nio.file.Path;

/**
 * Stand-in for Forge's FMLPaths, so the mod's code can run here; not the real one.
 * The host sets the game folder; the config folder is "config" inside it.
 */
public enum FMLPaths {
    CONFIGDIR;

    public static Path gameDir = Path.of(".");

    public Path get() {
        return gameDir.resolve("config");
    }
}
