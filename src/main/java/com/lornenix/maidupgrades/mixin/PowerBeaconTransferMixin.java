/*
 * Makes StorageAndTakePowerMessage.takeLogic read its 5.0F float literals as 50.0F. The handler is
 * static because its target method is static.
 */
package com.lornenix.maidupgrades.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(targets = "com.github.tartaricacid.touhoulittlemaid.network.message.StorageAndTakePowerMessage", remap = false)
public abstract class PowerBeaconTransferMixin {
    @ModifyConstant(method = "takeLogic", constant = @Constant(floatValue = 5.0F), remap = false)
    private static float maidUpgrades$raiseBeaconTakeLimit(float value) {
        return 50.0F;
    }
}
