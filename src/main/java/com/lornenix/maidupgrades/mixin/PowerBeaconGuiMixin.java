/*
 * Makes the MaidBeaconGui lambda lambda$renderPlayerPower$10 read its 5.0F float literals as
 * 50.0F, the same value the other power mixins here substitute.
 */
package com.lornenix.maidupgrades.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(targets = "com.github.tartaricacid.touhoulittlemaid.client.gui.block.MaidBeaconGui", remap = false)
public abstract class PowerBeaconGuiMixin {
    @ModifyConstant(method = "lambda$renderPlayerPower$10", constant = @Constant(floatValue = 5.0F), remap = false)
    private float maidUpgrades$scalePowerBarToFifty(float value) {
        return 50.0F;
    }
}
