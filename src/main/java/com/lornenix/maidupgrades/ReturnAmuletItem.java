/*
 * Defines the return amulet item. Its remaining uses and link status live in the stack's tag,
 * which ReturnAmuletBauble writes and this class reads for the tooltip.
 */
package com.lornenix.maidupgrades;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class ReturnAmuletItem extends Item {
    public static final int MAX_USES = 3;
    static final String USES_KEY = "MaidUpgradesReturnUses";
    private static final int INT_TAG = 3;

    public ReturnAmuletItem(Properties properties) {
        super(properties);
    }

    /**
     * Returns true for every stack, whatever its tag holds.
     */
    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    /**
     * A stack with no tag or no uses entry counts as full, so a fresh amulet reports 3.
     */
    public static int getRemainingUses(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128425_(USES_KEY, INT_TAG)) {
            return MAX_USES;
        }
        int uses = tag.m_128451_(USES_KEY);
        // Stored values are clamped into 0..MAX_USES, so -2 reads as 0 and 7 reads as 3.
        return uses < 0 ? 0 : Math.min(uses, MAX_USES);
    }

    public static void setRemainingUses(ItemStack stack, int uses) {
        // Writes are clamped the same way, so asking to store 5 keeps 3.
        int clamped = Math.max(0, Math.min(uses, MAX_USES));
        stack.m_41784_().m_128405_(USES_KEY, clamped);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.maid_upgrades.return_amulet.desc"));
        tooltip.add(Component.m_237110_("tooltip.maid_upgrades.return_amulet.uses", getRemainingUses(stack), MAX_USES));

        CompoundTag tag = stack.m_41783_();
        // The linked line depends only on whether a UUID sits under LINK_KEY. It does not check
        // that a matching slab still exists.
        boolean linked = tag != null && tag.m_128425_(ReturnAmuletBauble.LINK_KEY, ReturnAmuletBauble.UUID_TAG);
        tooltip.add(Component.m_237115_(linked ? "tooltip.maid_upgrades.return_amulet.linked" : "tooltip.maid_upgrades.return_amulet.unlinked"));
    }
}
