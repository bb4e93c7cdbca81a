/*
 * Root config screen that reloads the config and offers three centered buttons: the amulet and
 * stats sub-screens, each opened with this screen as its parent, and Done. Done, and the m_7379_
 * override, both save the config and return to the screen that opened this one.
 */
package com.lornenix.maidupgrades;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class MaidUpgradesConfigScreen extends Screen {
    private final Screen parent;

    public MaidUpgradesConfigScreen(Screen parent) {
        super(Component.m_237115_("config.maid_upgrades.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // Reloads from disk each time the screen initializes, so edits made to the file are picked
        // up.
        MaidUpgradesConfig.load();

        int buttonWidth = 260;
        int left = (this.f_96543_ - buttonWidth) / 2;
        // The first button sits at least 80 px down, leaving room for the title and description
        // drawn at y 24 and 46.
        int firstY = Math.max(80, this.f_96544_ / 2 - 44);

        this.addButton(
                Button.m_253074_(Component.m_237115_("config.maid_upgrades.category.amulet"), button -> {
                            if (this.f_96541_ != null) {
                                this.f_96541_.m_91152_(new AmuletConfigScreen(this));
                            }
                        })
                        .m_252987_(left, firstY, buttonWidth, 20)
                        .m_253136_()
        );

        this.addButton(
                Button.m_253074_(Component.m_237115_("config.maid_upgrades.category.stats"), button -> {
                            if (this.f_96541_ != null) {
                                this.f_96541_.m_91152_(new StatsConfigScreen(this));
                            }
                        })
                        .m_252987_(left, firstY + 28, buttonWidth, 20)
                        .m_253136_()
        );

        // Offset 70 centers the 120 px button within the 260 px column.
        this.addButton(
                Button.m_253074_(Component.m_237115_("config.maid_upgrades.done"), button -> this.closeScreen())
                        .m_252987_(left + 70, firstY + 70, 120, 20)
                        .m_253136_()
        );
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Background first, then text, then super draws the buttons on top.
        this.m_280273_(graphics);
        graphics.m_280614_(this.f_96547_, Component.m_237115_("config.maid_upgrades.title"), Math.max(10, this.f_96543_ / 2 - 100), 24, 0xFFFFFF, true);
        graphics.m_280614_(this.f_96547_, Component.m_237115_("config.maid_upgrades.root.description"), Math.max(10, this.f_96543_ / 2 - 145), 46, 0xA0A0A0, false);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        // Routes this exit through closeScreen too, so leaving always saves.
        this.closeScreen();
    }

    private Button addButton(Button button) {
        return this.m_142416_(button);
    }

    private void closeScreen() {
        MaidUpgradesConfig.save();
        // The null check guards the f_96541_ field that screen switching relies on.
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(this.parent);
        }
    }
}
