package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;

/**
 * Stand-in for the game's client, Minecraft, so the mod's code can run here; not the real one.
 * It only holds the open screen, initialised with the window size.
 */
public class Minecraft {
    public final int width = 854;
    public final int height = 480;
    public Screen screen;

    public void m_91152_(Screen screen) {
        this.screen = screen;
        // The game swaps null for the title screen when no world is loaded.
        if (screen != null) {
            screen.m_6575_(this, this.width, this.height);
        }
    }
}
