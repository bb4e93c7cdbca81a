package net.minecraft.sounds;

/**
 * Stand-in for the game's SoundSource, so the mod's code can run here; not the real one.
 */
public enum SoundSource {
    /**
     * Only NEUTRAL here; the game has more sources.
     */
    NEUTRAL
}
