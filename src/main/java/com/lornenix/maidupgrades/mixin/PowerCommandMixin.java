/*
 * Makes PowerCommand.get read its 5.0F float literals as 50.0F. The handler is static because its
 * target method is static.
 */
package com.lornenix.maidupgrades.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(targets = "com.github.tartaricacid.touhoulittlemaid.command.subcommand.PowerCommand", remap = false)
public abstract class PowerCommandMixin {
    @ModifyConstant(method = "get", constant = @Constant(floatValue = 5.0F), remap = false)
    private static float maidUpgrades$raisePowerCommandLimit(float value) {
        return 50.0F;
    }
}
