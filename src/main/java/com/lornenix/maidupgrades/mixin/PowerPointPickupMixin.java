/*
 * Changes two constants in the EntityPowerPoint lambda lambda$playerTouch$0: the float 5.0F
 * becomes 50.0F and the int 500 becomes 5000.
 */
package com.lornenix.maidupgrades.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(targets = "com.github.tartaricacid.touhoulittlemaid.entity.item.EntityPowerPoint", remap = false)
public abstract class PowerPointPickupMixin {
    @ModifyConstant(method = "lambda$playerTouch$0", constant = @Constant(floatValue = 5.0F), remap = false)
    private float maidUpgrades$raisePickupPowerLimit(float value) {
        return 50.0F;
    }

    /**
     * Both constants grow tenfold, so their ratio stays 100 to one: 500 / 5 and 5000 / 50.
     */
    @ModifyConstant(method = "lambda$playerTouch$0", constant = @Constant(intValue = 500), remap = false)
    private int maidUpgrades$raisePickupPowerUnits(int value) {
        return 5000;
    }
}
