package net.minecraft.client.gui;

/**
 * Stand-in for the game's Font, so the mod's code can run here; not the real one.
 */
public class Font {
}
