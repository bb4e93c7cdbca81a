package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/**
 * Stand-in for Forge's FMLEnvironment, so the mod's code can run here; not the real one.
 * The host sets the side this process runs as.
 */
public final class FMLEnvironment {
    public static Dist dist;

    private FMLEnvironment() {
    }
}
