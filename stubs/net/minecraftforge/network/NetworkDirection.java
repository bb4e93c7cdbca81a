package net.minecraftforge.network;

/**
 * Stand-in for Forge's NetworkDirection, so the mod's code can run here; not the real one.
 */
public enum NetworkDirection {
    PLAY_TO_SERVER
}
