package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for the game's AbstractWidget, so the mod's code can run here; not the real one.
 */
public abstract class AbstractWidget {
    private final int x;
    private final int y;
    private Component message;
    public boolean f_93624_ = true;

    protected AbstractWidget(int x, int y, Component message) {
        this.x = x;
        this.y = y;
        this.message = message;
    }

    public int m_252754_() {
        return this.x;
    }

    public int m_252907_() {
        return this.y;
    }

    public Component getMessage() {
        return this.message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    /**
     * Draws the widget when it is visible.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (this.f_93624_) {
            m_87963_(graphics, mouseX, mouseY, partialTick);
        }
    }

    /**
     * Abstract in the game; here it draws the message text.
     */
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280614_(null, this.message, this.x, this.y, 0xFFFFFF, true);
    }
}
