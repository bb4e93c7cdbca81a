/*
 * Builds a settings screen for the rescue effects: three on/off toggles, an intensity cycle, a
 * reset button and a back button, stacked in a 260-pixel column. Each press changes the value in
 * MaidUpgradesConfig, rebuilds that button's label from the new value and saves at once, so the
 * labels follow the stored state. Closing, by the back button or the screen's own close path,
 * saves again and shows the parent screen passed to the constructor.
 */
package com.lornenix.maidupgrades;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class AmuletConfigScreen extends Screen {
    /**
     * Screen shown again when this one closes.
     */
    private final Screen parent;
    /**
     * The four value buttons are kept in fields so that refreshLabels can relabel them after a
     * reset, which changes their values without a press on them.
     */
    private Button particlesButton;
    private Button soundsButton;
    private Button messagesButton;
    private Button intensityButton;

    public AmuletConfigScreen(Screen parent) {
        super(Component.m_237115_("config.maid_upgrades.amulet.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        int width = 260;
        // The column is centred horizontally. Its top is never above 64, so the buttons stay below
        // the title and description drawn at 22 and 42; a height of 300 gives 150 - 76 = 74.
        int left = (this.f_96543_ - width) / 2;
        int top = Math.max(64, this.f_96544_ / 2 - 76);
        this.particlesButton = addButton(Button.m_253074_(particlesLabel(), button -> {
            MaidUpgradesConfig.setRescueParticles(!MaidUpgradesConfig.rescueParticles());
            // The label is rebuilt after the toggle so that it reads the new value, and the save
            // follows so the change is stored right away.
            button.m_93666_(particlesLabel());
            MaidUpgradesConfig.save();
        }).m_252987_(left, top, width, 20).m_253136_());
        this.soundsButton = addButton(Button.m_253074_(soundsLabel(), button -> {
            MaidUpgradesConfig.setRescueSounds(!MaidUpgradesConfig.rescueSounds());
            button.m_93666_(soundsLabel());
            MaidUpgradesConfig.save();
        }).m_252987_(left, top + 24, width, 20).m_253136_());
        this.messagesButton = addButton(Button.m_253074_(messagesLabel(), button -> {
            MaidUpgradesConfig.setRescueMessages(!MaidUpgradesConfig.rescueMessages());
            button.m_93666_(messagesLabel());
            MaidUpgradesConfig.save();
        }).m_252987_(left, top + 48, width, 20).m_253136_());
        this.intensityButton = addButton(Button.m_253074_(intensityLabel(), button -> {
            MaidUpgradesConfig.cycleRescueIntensity();
            button.m_93666_(intensityLabel());
            MaidUpgradesConfig.save();
        }).m_252987_(left, top + 72, width, 20).m_253136_());

        // Reset and Back share a row 106 pixels below the top. Each is 126 wide, with an 8-pixel
        // gap, so together they fill the 260 width.
        addButton(Button.m_253074_(Component.m_237115_("config.maid_upgrades.reset"), button -> {
            MaidUpgradesConfig.resetAmuletDefaults();
            // A reset can change all four values at once, so every label is refreshed, not only
            // the one on the pressed button.
            refreshLabels();
            MaidUpgradesConfig.save();
        }).m_252987_(left, top + 106, 126, 20).m_253136_());

        addButton(Button.m_253074_(Component.m_237115_("config.maid_upgrades.back"), button -> closeScreen())
                .m_252987_(left + 134, top + 106, 126, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        // The title and description are roughly centred using offsets of 92 and 145 from the
        // middle, but they never start closer than 10 pixels to the left edge.
        graphics.m_280614_(this.f_96547_, Component.m_237115_("config.maid_upgrades.amulet.title"),
                Math.max(10, this.f_96543_ / 2 - 92), 22, 0xFFFFFF, true);
        graphics.m_280614_(this.f_96547_, Component.m_237115_("config.maid_upgrades.amulet.description"),
                Math.max(10, this.f_96543_ / 2 - 145), 42, 0xA0A0A0, false);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        // The close path goes through closeScreen, so the config is saved and the parent is shown.
        closeScreen();
    }

    private Button addButton(Button button) {
        return this.m_142416_(button);
    }

    private void closeScreen() {
        MaidUpgradesConfig.save();
        // With no client reference set, the screen switch is skipped; the save above still runs.
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(parent);
        }
    }

    private void refreshLabels() {
        particlesButton.m_93666_(particlesLabel());
        soundsButton.m_93666_(soundsLabel());
        messagesButton.m_93666_(messagesLabel());
        intensityButton.m_93666_(intensityLabel());
    }

    private static Component particlesLabel() {
        return Component.m_237110_("config.maid_upgrades.particles", booleanValue(MaidUpgradesConfig.rescueParticles()));
    }

    private static Component soundsLabel() {
        return Component.m_237110_("config.maid_upgrades.sounds", booleanValue(MaidUpgradesConfig.rescueSounds()));
    }

    private static Component messagesLabel() {
        return Component.m_237110_("config.maid_upgrades.messages", booleanValue(MaidUpgradesConfig.rescueMessages()));
    }

    private static Component intensityLabel() {
        // 0 maps to reduced and 1 to normal; any other value, including negatives or values above
        // 2, shows epic.
        String key = switch (MaidUpgradesConfig.rescueIntensity()) {
            case 0 -> "reduced";
            case 1 -> "normal";
            default -> "epic";
        };
        return Component.m_237110_("config.maid_upgrades.intensity", Component.m_237115_("config.maid_upgrades.intensity." + key));
    }

    /**
     * Turns a flag into the translated enabled or disabled word that each toggle label takes as
     * its argument.
     */
    private static Component booleanValue(boolean value) {
        return Component.m_237115_(value ? "config.maid_upgrades.enabled" : "config.maid_upgrades.disabled");
    }
}
