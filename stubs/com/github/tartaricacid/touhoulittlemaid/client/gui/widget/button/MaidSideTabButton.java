package com.github.tartaricacid.touhoulittlemaid.client.gui.widget.button;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for the maid mod's side tab button, so the mod's code can run here; not the real one.
 * It draws as a button with no text; nothing hovers here, so the tooltip is not kept.
 */
public class MaidSideTabButton extends Button {
    public MaidSideTabButton(int x, int y, int width, OnPress onPress, List<Component> tooltip) {
        super(x, y, Component.m_237113_(""), onPress);
    }
}
