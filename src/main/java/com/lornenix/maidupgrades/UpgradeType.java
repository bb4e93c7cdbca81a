/*
 * Defines the stats that can be upgraded, each tied to an Attribute, a fixed modifier UUID and
 * tunable values for amount per level, maximum level and base cost. amount, max and baseCost are
 * public and mutable on the shared enum constants. The starting values are copied into default
 * fields at construction, so they can still be read after tuning. applyConfiguredValues writes all
 * three tunable values at once and clamps each into its range.
 */
package com.lornenix.maidupgrades;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;

public enum UpgradeType
{
	/**
	 * The arguments after the UUID are the amount step and the lower and upper bounds for amount;
	 * each default amount lies within its bounds. HEALTH and REGEN share Attributes.f_22276_ but
	 * carry different modifier UUIDs.
	 */
	ATTACK("attack", Attributes.f_22281_, 0.50, 20, 40, UUID.fromString("5db2da17-d755-4dad-b71a-67c26a171ffa"), 0.10, 0.10, 20.0),
	SPEED("speed", Attributes.f_22279_, 0.004, 10, 60, UUID.fromString("4ec3b9e8-30d4-4f43-aaf4-dff23f532cda"), 0.001, 0.001, 0.1),
	ARMOR("armor", Attributes.f_22284_, 0.50, 20, 50, UUID.fromString("572b0fc1-a9bb-4208-985d-b9a9532bd8d9"), 0.10, 0.10, 20.0),
	HEALTH("health", Attributes.f_22276_, 2.00, 20, 70, UUID.fromString("a92b8780-559f-40cf-ad84-dfb28f06a1bb"), 0.50, 0.50, 100.0),
	REGEN("regen", Attributes.f_22276_, 0.10, 20, 100, UUID.fromString("e133e485-e512-4a18-a210-021cd08a5fe4"), 0.05, 0.05, 10.0);

	public final String id;
	public final Attribute attribute;
	public double amount;
	public int max;
	public int baseCost;
	public final UUID modifierId;
	public final double amountStep;
	public final double minimumAmount;
	public final double maximumAmount;
	private final double defaultAmount;
	private final int defaultMax;
	private final int defaultCost;

	UpgradeType(String id, Attribute attribute, double amount, int max, int baseCost, UUID modifierId,
		double amountStep, double minimumAmount, double maximumAmount)
	{
		this.id = id;
		this.attribute = attribute;
		this.amount = amount;
		this.max = max;
		this.baseCost = baseCost;
		this.modifierId = modifierId;
		this.amountStep = amountStep;
		this.minimumAmount = minimumAmount;
		this.maximumAmount = maximumAmount;
		// These are taken from the constructor arguments, so later applyConfiguredValues calls
		// never change the defaults.
		this.defaultAmount = amount;
		this.defaultMax = max;
		this.defaultCost = baseCost;
	}

	/**
	 * Ignores level, so every level costs the current baseCost: for example, 40 for ATTACK at any
	 * level until it is reconfigured.
	 */
	public int cost(int level)
	{
		return this.baseCost;
	}

	public double defaultAmount()
	{
		return this.defaultAmount;
	}

	public int defaultMax()
	{
		return this.defaultMax;
	}

	public int defaultCost()
	{
		return this.defaultCost;
	}

	public void applyConfiguredValues(int newMax, double newAmount, int newBaseCost)
	{
		// Clamps max to 1..100, amount to this type's bounds and cost to 1..10000. For HEALTH, a
		// newMax of 150, newAmount of 0.2 and newBaseCost of 0 give 100, 0.5 and 1.
		this.max = Math.max(1, Math.min(100, newMax));
		this.amount = Math.max(this.minimumAmount, Math.min(this.maximumAmount, newAmount));
		this.baseCost = Math.max(1, Math.min(10000, newBaseCost));
	}
}
