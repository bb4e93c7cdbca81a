/*
 * For maids, replaces the integer result of LivingEntity.m_21230_ with a total recomputed from the
 * maid's Attributes.f_22284_ instance, with no upper clamp. For other entities, a missing instance
 * or a non-finite total, the original method runs unchanged.
 */
package com.lornenix.maidupgrades.mixin;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityArmorMixin {
    /**
     * This runs at the head of the target method, and setting a return value cancels the rest of
     * that method.
     */
    @Inject(method = "m_21230_", at = @At("HEAD"), cancellable = true, remap = false)
    private void maidUpgrades$useUncappedMaidArmor(CallbackInfoReturnable<Integer> returnable) {
        if (!((LivingEntity) (Object) this instanceof EntityMaid maid)) {
            return;
        }

        var instance = maid.m_21051_(Attributes.f_22284_);
        if (instance == null) {
            return;
        }

        double value = maidUpgrades$calculateUncappedValue(instance);
        if (!Double.isFinite(value)) {
            return;
        }

        // Negative totals become 0 and fractions round down, so 45.7 gives 45. The cast saturates
        // very large totals at Integer.MAX_VALUE.
        returnable.setReturnValue((int) Math.floor(Math.max(0.0D, value)));
    }

    // Applies addition, multiply-base and multiply-total modifiers in turn, without clamping the result.
    private static double maidUpgrades$calculateUncappedValue(AttributeInstance instance) {
        double baseValue = instance.m_22115_();
        for (AttributeModifier modifier : instance.m_22104_(AttributeModifier.Operation.ADDITION)) {
            baseValue += modifier.m_22218_();
        }

        double result = baseValue;
        for (AttributeModifier modifier : instance.m_22104_(AttributeModifier.Operation.MULTIPLY_BASE)) {
            // Multiply-base terms scale the post-addition base, not the running result. For
            // example, base 10 with ADDITION +10, MULTIPLY_BASE 0.5 and MULTIPLY_TOTAL 0.5 gives
            // 20, then 30, then 45.
            result += baseValue * modifier.m_22218_();
        }

        for (AttributeModifier modifier : instance.m_22104_(AttributeModifier.Operation.MULTIPLY_TOTAL)) {
            result *= 1.0D + modifier.m_22218_();
        }

        return result;
    }
}
