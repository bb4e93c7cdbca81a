/*
 * On each server tick of a maid, compares the stats revision stored in the maid's persistent data
 * with MaidUpgradesConfig.statsRevision(). When the two differ, it fits every upgrade level to the
 * current caps, resyncs all modifiers through MaidUpgradeService and stores the new revision, so
 * this work runs once per config change for each maid.
 */
package com.lornenix.maidupgrades;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "maid_upgrades", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MaidConfigSyncEvents {
    private static final String REVISION_KEY = "MaidUpgrades_stats_config_revision";

    private MaidConfigSyncEvents() {
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof EntityMaid maid) || maid.m_9236_() == null || maid.m_9236_().f_46443_) {
            return;
        }

        CompoundTag data = maid.getPersistentData();
        int revision = MaidUpgradesConfig.statsRevision();
        // A missing key reads as 0, so a maid with no stored revision goes through the update
        // unless the current revision is 0.
        if (data.m_128451_(REVISION_KEY) == revision) {
            return;
        }

        applyConfiguredCaps(data);
        MaidUpgradeService.syncAllModifiers(maid, data);
        data.m_128405_(REVISION_KEY, revision);
    }

    private static void applyConfiguredCaps(CompoundTag data) {
        for (UpgradeType type : UpgradeType.values()) {
            String levelKey = "MaidUpgrades_" + type.id + "_level";
            // The overflow key keeps the highest level seen, so a level cut by a lower cap can
            // come back when the cap is raised.
            String overflowKey = "MaidUpgrades_" + type.id + "_configured_overflow";
            int level = Math.max(0, data.m_128451_(levelKey));
            int overflow = Math.max(0, data.m_128451_(overflowKey));
            if (level > overflow) {
                overflow = level;
                data.m_128405_(overflowKey, overflow);
            }

            int targetLevel = level;
            // Example: level 8 with a cap of 5 becomes 5 while the overflow stays 8. If the cap is
            // later raised to 10, then 8 > 5 and 10 > 5, so the level goes back to min(8, 10) = 8.
            if (level > type.max) {
                targetLevel = type.max;
            } else if (overflow > level && type.max > level) {
                targetLevel = Math.min(overflow, type.max);
            }

            if (targetLevel != level) {
                data.m_128405_(levelKey, targetLevel);
            }
        }
    }
}
