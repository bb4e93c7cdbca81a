package net.minecraft.sounds;

/**
 * Stand-in for the game's SoundEvent, so the mod's code can run here; not the real one.
 */
public record SoundEvent(String id) {
}
