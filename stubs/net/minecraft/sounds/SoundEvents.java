package net.minecraft.sounds;

/**
 * Stand-in for the game's SoundEvents, so the mod's code can run here; not the real one.
 * Named after what the mod's rescue effect calls it.
 */
public final class SoundEvents {
    public static final SoundEvent f_11699_ = new SoundEvent("chime");

    private SoundEvents() {
    }
}
