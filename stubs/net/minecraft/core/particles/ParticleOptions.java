package net.minecraft.core.particles;

/**
 * Stand-in for the game's ParticleOptions, so the mod's code can run here; not the real one.
 */
public record ParticleOptions(String id) {
}
