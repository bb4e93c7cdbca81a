/*
 * Lists every UpgradeType as one button whose label sums up its name, maximum, amount and cost.
 * Pressing an entry opens a StatDetailConfigScreen for that type, with this screen as its parent.
 * A reset-all button restores all defaults, saves, and replaces this screen with a fresh one for
 * the same parent. The fresh screen is needed because labels are computed only when buttons are
 * built, so only a new screen shows the reset values. Leaving by back or m_7379_ saves and passes
 * the parent to f_96541_.m_91152_.
 */
package com.lornenix.maidupgrades;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class StatsConfigScreen extends Screen
{
	private final Screen parent;

	public StatsConfigScreen(Screen parent)
	{
		super(Component.m_237115_("config.maid_upgrades.stats.title"));
		this.parent = parent;
	}

	@Override
	protected void m_7856_()
	{
		int buttonWidth = 310;
		int left = (this.f_96543_ - buttonWidth) / 2;
		int top = Math.max(60, this.f_96544_ / 2 - 104);

		// Entries step down 24 pixels each. The five types fill top to top + 116, which leaves the
		// action row at top + 130 clear.
		int index = 0;
		for (UpgradeType type : UpgradeType.values())
		{
			this.addButton(Button.m_253074_(entryLabel(type), button ->
			{
				if (this.f_96541_ != null)
				{
					// type is the loop variable, so each lambda captures its own constant.
					this.f_96541_.m_91152_(new StatDetailConfigScreen(this, type));
				}
			}).m_252987_(left, top + index * 24, buttonWidth, 20).m_253136_());
			index++;
		}

		this.addButton(Button.m_253074_(Component.m_237115_("config.maid_upgrades.stats.reset_all"), button ->
		{
			MaidUpgradesConfig.resetAllStatsDefaults();
			MaidUpgradesConfig.save();
			if (this.f_96541_ != null)
			{
				// Passing this.parent rather than this means that back on the new screen still
				// leads to the original parent.
				this.f_96541_.m_91152_(new StatsConfigScreen(this.parent));
			}
		}).m_252987_(left, top + 130, 151, 20).m_253136_());
		this.addButton(Button.m_253074_(Component.m_237115_("config.maid_upgrades.back"), button -> this.closeScreen())
			.m_252987_(left + 159, top + 130, 151, 20).m_253136_());
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
	{
		this.m_280273_(graphics);
		graphics.m_280614_(this.f_96547_, Component.m_237115_("config.maid_upgrades.stats.title"), Math.max(10, this.f_96543_ / 2 - 108), 18, 0xFFFFFF, true);
		graphics.m_280614_(this.f_96547_, Component.m_237115_("config.maid_upgrades.stats.description"), Math.max(10, this.f_96543_ / 2 - 155), 38, 0xA0A0A0, false);
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	@Override
	public void m_7379_()
	{
		this.closeScreen();
	}

	private static Component entryLabel(UpgradeType type)
	{
		// Uses the same formatAmount as the detail screen, so the list and the detail screen show
		// amounts the same way.
		return Component.m_237110_(
			"config.maid_upgrades.stats.entry",
			statName(type),
			MaidUpgradesConfig.statMax(type),
			StatDetailConfigScreen.formatAmount(MaidUpgradesConfig.statAmount(type)),
			MaidUpgradesConfig.statCost(type)
		);
	}

	static Component statName(UpgradeType type)
	{
		// The key is built from type.id, for example config.maid_upgrades.stat.attack for ATTACK;
		// the detail screen uses it for its title too.
		return Component.m_237115_("config.maid_upgrades.stat." + type.id);
	}

	private Button addButton(Button button)
	{
		return this.m_142416_(button);
	}

	private void closeScreen()
	{
		MaidUpgradesConfig.save();
		if (this.f_96541_ != null)
		{
			this.f_96541_.m_91152_(this.parent);
		}
	}
}
