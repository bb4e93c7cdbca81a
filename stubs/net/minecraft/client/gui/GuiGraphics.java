package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Stand-in for the game's GuiGraphics, so the mod's code can run here; not the real one.
 * Nothing is drawn: each text and texture asked for is recorded, and a texture that is not on the
 * classpath is recorded as missing.
 */
public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) {
        this.drawn.add(text.getString());
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        String path = "/assets/" + texture.namespace() + "/" + texture.path();
        boolean present = GuiGraphics.class.getResource(path) != null;
        this.drawn.add((present ? "texture " : "missing texture ") + texture);
    }
}
