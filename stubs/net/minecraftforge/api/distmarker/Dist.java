package net.minecraftforge.api.distmarker;

/**
 * Stand-in for Forge's Dist, so the mod's code can run here; not the real one.
 */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
