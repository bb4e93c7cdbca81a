/*
 * Checks that the armor mixin's private static helper totals a maid's armor past the 30 that the
 * attribute's own value stops at, applying additions first, then base multipliers, then total
 * multipliers.
 */
package com.lornenix.maidupgrades;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lornenix.maidupgrades.mixin.LivingEntityArmorMixin;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArmorMixinTest {
    @TempDir
    Path gameDir;

    @Test
    void maidArmorPastThirtyIsAddedUpWithoutTheCap() throws Exception {
        AttributeInstance armor = new TestHost(gameDir).maid.m_21051_(UpgradeType.ARMOR.attribute);
        armor.m_22100_(10.0);
        // The 10.0 set just above plus this 10.0 plate give 20. Each 0.5 base multiplier adds half
        // of that 20, which reaches 40, and the two total multipliers then give 40 × 1.5 × 2.0 =
        // 120.
        armor.m_22125_(new AttributeModifier(UUID.randomUUID(), "plate", 10.0, AttributeModifier.Operation.ADDITION));
        armor.m_22125_(new AttributeModifier(UUID.randomUUID(), "base a", 0.5, AttributeModifier.Operation.MULTIPLY_BASE));
        armor.m_22125_(new AttributeModifier(UUID.randomUUID(), "base b", 0.5, AttributeModifier.Operation.MULTIPLY_BASE));
        armor.m_22125_(new AttributeModifier(UUID.randomUUID(), "total a", 0.5, AttributeModifier.Operation.MULTIPLY_TOTAL));
        armor.m_22125_(new AttributeModifier(UUID.randomUUID(), "total b", 1.0, AttributeModifier.Operation.MULTIPLY_TOTAL));

        // The helper is looked up by reflection because it is not public, and invoke gets null
        // because it is static.
        Method calculate = LivingEntityArmorMixin.class.getDeclaredMethod("maidUpgrades$calculateUncappedValue", AttributeInstance.class);
        calculate.setAccessible(true);
        assertEquals(30.0, armor.getValue());
        assertEquals(40.0 * 1.5 * 2.0, (double) calculate.invoke(null, armor), 1e-9);
    }
}
