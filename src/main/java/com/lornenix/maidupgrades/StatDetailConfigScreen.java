/*
 * Builds an editor for the three tunable values of one UpgradeType: its maximum level, its amount
 * per level and its XP cost. Each value gets a row with a minus button, a label button that does
 * nothing when pressed, and a plus button. Every press changes the value through
 * MaidUpgradesConfig, rewrites the three labels from the config and then saves. A reset row
 * restores this type's defaults. Leaving by the back button or by m_7379_ saves once more before
 * passing parent to f_96541_.m_91152_.
 */
package com.lornenix.maidupgrades;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class StatDetailConfigScreen extends Screen
{
	private final Screen parent;
	private final UpgradeType type;
	/**
	 * Kept so refreshLabels can relabel them; they stay null until m_7856_ has built the rows, so
	 * refreshLabels only works after that.
	 */
	private Button maxValueButton;
	private Button amountValueButton;
	private Button costValueButton;

	public StatDetailConfigScreen(Screen parent, UpgradeType type)
	{
		super(Component.m_237110_("config.maid_upgrades.stat_detail.title", StatsConfigScreen.statName(type)));
		this.parent = parent;
		this.type = type;
	}

	@Override
	protected void m_7856_()
	{
		// Centers a 310-wide block, since 28 + 6 + 242 + 6 + 28 = 310; with f_96543_ at 400, left
		// is 45. Top is never less than 78, so with f_96544_ at 240 the value 46 is raised to 78.
		int left = (this.f_96543_ - 310) / 2;
		int top = Math.max(78, this.f_96544_ / 2 - 74);

		this.addButton(Button.m_253074_(Component.m_237113_("\u2212"), button ->
		{
			// The order is change, then refresh, then save: the labels read the value back from
			// MaidUpgradesConfig, so refreshing first would show the old number.
			MaidUpgradesConfig.changeStatMax(this.type, -1);
			this.refreshLabels();
			MaidUpgradesConfig.save();
		}).m_252987_(left, top, 28, 20).m_253136_());
		this.maxValueButton = this.addButton(Button.m_253074_(this.maxLabel(), button -> {}).m_252987_(left + 34, top, 242, 20).m_253136_());
		this.addButton(Button.m_253074_(Component.m_237113_("+"), button ->
		{
			MaidUpgradesConfig.changeStatMax(this.type, 1);
			this.refreshLabels();
			MaidUpgradesConfig.save();
		}).m_252987_(left + 282, top, 28, 20).m_253136_());

		// Rows sit 34 pixels apart: the maximum at top, the amount at top + 34 and the cost at top
		// + 68.
		this.addButton(Button.m_253074_(Component.m_237113_("\u2212"), button ->
		{
			MaidUpgradesConfig.changeStatAmount(this.type, -1);
			this.refreshLabels();
			MaidUpgradesConfig.save();
		}).m_252987_(left, top + 34, 28, 20).m_253136_());
		this.amountValueButton = this.addButton(Button.m_253074_(this.amountLabel(), button -> {}).m_252987_(left + 34, top + 34, 242, 20).m_253136_());
		this.addButton(Button.m_253074_(Component.m_237113_("+"), button ->
		{
			MaidUpgradesConfig.changeStatAmount(this.type, 1);
			this.refreshLabels();
			MaidUpgradesConfig.save();
		}).m_252987_(left + 282, top + 34, 28, 20).m_253136_());

		this.addButton(Button.m_253074_(Component.m_237113_("\u2212"), button ->
		{
			// Cost moves in steps of 5, while the maximum and amount rows pass steps of 1 to their
			// change methods.
			MaidUpgradesConfig.changeStatCost(this.type, -5);
			this.refreshLabels();
			MaidUpgradesConfig.save();
		}).m_252987_(left, top + 68, 28, 20).m_253136_());
		this.costValueButton = this.addButton(Button.m_253074_(this.costLabel(), button -> {}).m_252987_(left + 34, top + 68, 242, 20).m_253136_());
		this.addButton(Button.m_253074_(Component.m_237113_("+"), button ->
		{
			MaidUpgradesConfig.changeStatCost(this.type, 5);
			this.refreshLabels();
			MaidUpgradesConfig.save();
		}).m_252987_(left + 282, top + 68, 28, 20).m_253136_());

		// The bottom row at top + 110 splits the 310 width into two 151-wide buttons with an
		// 8-pixel gap.
		this.addButton(Button.m_253074_(Component.m_237115_("config.maid_upgrades.stats.reset_one"), button ->
		{
			// Only this type is reset. refreshLabels is still needed because the value buttons
			// hold text that was built earlier.
			MaidUpgradesConfig.resetStatDefaults(this.type);
			this.refreshLabels();
			MaidUpgradesConfig.save();
		}).m_252987_(left, top + 110, 151, 20).m_253136_());
		this.addButton(Button.m_253074_(Component.m_237115_("config.maid_upgrades.back"), button -> this.closeScreen())
			.m_252987_(left + 159, top + 110, 151, 20).m_253136_());
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
	{
		this.m_280273_(graphics);
		// The title's x position is clamped at 10: with f_96543_ at 400 it is 95, and at 180 it
		// would be -15, so it becomes 10.
		graphics.m_280614_(this.f_96547_, Component.m_237110_("config.maid_upgrades.stat_detail.title", StatsConfigScreen.statName(this.type)),
			Math.max(10, this.f_96543_ / 2 - 105), 20, 0xFFFFFF, true);
		graphics.m_280614_(this.f_96547_, Component.m_237115_("config.maid_upgrades.stat_detail.description"),
			Math.max(10, this.f_96543_ / 2 - 155), 42, 0xA0A0A0, false);
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public void m_7379_()
	{
		// This path also goes through closeScreen, so leaving this way saves just as the back
		// button does.
		this.closeScreen();
	}

	private void refreshLabels()
	{
		this.maxValueButton.m_93666_(this.maxLabel());
		this.amountValueButton.m_93666_(this.amountLabel());
		this.costValueButton.m_93666_(this.costLabel());
	}

	private Component maxLabel()
	{
		// Each label is rebuilt from the current config value rather than cached, which is what
		// lets refreshLabels pick up changes.
		return Component.m_237110_("config.maid_upgrades.stats.maximum_level", MaidUpgradesConfig.statMax(this.type));
	}

	private Component amountLabel()
	{
		return Component.m_237110_("config.maid_upgrades.stats.amount_per_level", formatAmount(MaidUpgradesConfig.statAmount(this.type)));
	}

	private Component costLabel()
	{
		return Component.m_237110_("config.maid_upgrades.stats.xp_cost", MaidUpgradesConfig.statCost(this.type));
	}

	private Button addButton(Button button)
	{
		return this.m_142416_(button);
	}

	private void closeScreen()
	{
		// Saves here even though every button already saved, so leaving always writes the current
		// values. The switch is skipped when f_96541_ is null.
		MaidUpgradesConfig.save();
		if (this.f_96541_ != null)
		{
			this.f_96541_.m_91152_(this.parent);
		}
	}

	// Six decimal places at most, with trailing zeros and a bare dot removed.
	static String formatAmount(double amount)
	{
		// Locale.ROOT forces a dot as the separator whatever the default locale, so the trimming
		// below can look for it. 0.5 gives "0.500000" and then "0.5"; 2.0 gives "2." and then "2".
		// For 10.0 the zero stripping stops at the dot, so the result is "10", not "1".
		String text = String.format(Locale.ROOT, "%.6f", amount);
		while (text.endsWith("0"))
		{
			text = text.substring(0, text.length() - 1);
		}
		if (text.endsWith("."))
		{
			text = text.substring(0, text.length() - 1);
		}
		return text;
	}
}
