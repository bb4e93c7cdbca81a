/*
 * Side-tab button that draws the superclass button and then overlays a 16×16 rose texture from
 * this mod's namespace, offset 6 px right and 4 px down from its position.
 */
package com.lornenix.maidupgrades;

import com.github.tartaricacid.touhoulittlemaid.client.gui.widget.button.MaidSideTabButton;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class MaidUpgradeSideTabButton extends MaidSideTabButton {
    private static final ResourceLocation ROSE_ICON =
            new ResourceLocation(MaidUpgrades.MOD_ID, "textures/gui/rose_upgrade.png");

    public MaidUpgradeSideTabButton(int x, int y, int width, Button.OnPress onPress, List<Component> tooltip) {
        super(x, y, width, onPress, tooltip);
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The superclass draws first so the icon lands on top of the tab.
        super.m_87963_(graphics, mouseX, mouseY, partialTick);
        // Draw the 16x16 rose icon at its native size.
        graphics.m_280163_(ROSE_ICON,
                this.m_252754_() + 6,
                this.m_252907_() + 4,
                0.0F,
                0.0F,
                16,
                16,
                16,
                16);
    }
}
