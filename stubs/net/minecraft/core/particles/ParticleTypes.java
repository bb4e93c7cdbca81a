package net.minecraft.core.particles;

/**
 * Stand-in for the game's ParticleTypes, so the mod's code can run here; not the real one.
 * Named after what the mod's rescue effect calls them.
 */
public final class ParticleTypes {
    public static final ParticleOptions f_123767_ = new ParticleOptions("flame");
    public static final ParticleOptions f_123796_ = new ParticleOptions("sparkle");
    public static final ParticleOptions f_123750_ = new ParticleOptions("mote");

    private ParticleTypes() {
    }
}
