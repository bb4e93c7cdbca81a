package net.minecraft.world.item;

/**
 * Stand-in for the game's TooltipFlag, so the mod's code can run here; not the real one.
 */
public enum TooltipFlag {
    NORMAL
}
