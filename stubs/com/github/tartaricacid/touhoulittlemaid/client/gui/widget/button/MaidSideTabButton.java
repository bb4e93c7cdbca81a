package com.github.tartaricacid.touhoulittlemaid.client.gui.widget.button;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for the maid mod's side tab button, so the mod's code can run here; not the real one.
 * It draws as a button with no text; the tooltip is kept for hovering.
 */
public class MaidSideTabButton extends Button {
    private final List<Component> tooltip;

    public MaidSideTabButton(int x, int y, int width, OnPress onPress, List<Component> tooltip) {
        super(x, y, Component.m_237113_(""), onPress);
        this.tooltip = tooltip;
    }

    public List<Component> getTooltip() {
        return this.tooltip;
    }
}
