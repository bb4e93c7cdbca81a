package com.github.tartaricacid.touhoulittlemaid.api.bauble;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for the maid mod's bauble interface, so the mod's code can run here; not the real one.
 * onDeath returns true when the bauble handled the death.
 */
public interface IMaidBauble {
    default void onPutOn(EntityMaid maid, ItemStack stack) {
    }

    default void onTick(EntityMaid maid, ItemStack stack) {
    }

    default boolean onDeath(EntityMaid maid, ItemStack stack, DamageSource cause) {
        return false;
    }
}
