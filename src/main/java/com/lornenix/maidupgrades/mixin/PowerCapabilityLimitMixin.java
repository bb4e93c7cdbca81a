/*
 * Makes PowerCapability.add and PowerCapability.set read their 5.0F float literals as 50.0F, with
 * one handler covering both target methods.
 */
package com.lornenix.maidupgrades.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(targets = "com.github.tartaricacid.touhoulittlemaid.capability.PowerCapability", remap = false)
public abstract class PowerCapabilityLimitMixin {
    @ModifyConstant(method = {"add", "set"}, constant = @Constant(floatValue = 5.0F), remap = false)
    private float maidUpgrades$raisePowerLimit(float value) {
        return 50.0F;
    }
}
