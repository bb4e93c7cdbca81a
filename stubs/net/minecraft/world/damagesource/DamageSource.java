package net.minecraft.world.damagesource;

/**
 * Stand-in for the game's DamageSource, so the mod's code can run here; not the real one.
 */
public class DamageSource {
}
