/*
 * Keeps per-maid upgrade levels in the maid's persistent data and turns them into attribute
 * modifiers, with regeneration handled separately as a healing timer. tryUpgrade checks the player
 * against the maid, charges the maid's experience, bumps the stored level and reapplies that
 * type's modifier. serverTick runs one full sync per maid, guarded by a stored flag, and then
 * advances the regeneration counter. Stats other than regeneration get one ADDITION modifier worth
 * amount × level. Regeneration gets zero-valued marker modifiers, one per level, which
 * getVisibleLevel reads back through reflection.
 */
package com.lornenix.maidupgrades;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Stores upgrade levels in the maid's persistent data and applies them as attribute modifiers.
 * Regeneration levels are mirrored as zero-valued marker modifiers so they stay visible on the attribute.
 */
public final class MaidUpgradeService {
    /**
     * Every persistent-data key written here starts with ROOT; for example, levelKey yields ROOT +
     * type.id + "_level".
     */
    private static final String ROOT = "MaidUpgrades_";
    private static final String MODIFIER_NAME_PREFIX = "Maid Upgrades: ";
    /**
     * Counts ticks since the last regeneration heal; it is reset to 0 whenever healing does not
     * apply.
     */
    private static final String REGEN_TICK_KEY = ROOT + "regen_tick";
    /**
     * Set to 1 after serverTick's first syncAllModifiers, so the full sync runs once per maid
     * rather than every tick.
     */
    private static final String AUTO_SYNC_KEY = ROOT + "auto_sync_v2";

    private static final double EPSILON = 0.000001D;
    /**
     * One id per possible regeneration level; the config clamps max to 100, which matches this
     * array's length.
     */
    private static final UUID[] REGEN_MARKER_IDS = createRegenMarkerIds();

    /**
     * Cached reflective handles shared by all maids; they are filled lazily by the synchronized
     * resolve methods.
     */
    private static Method getModifierMethod;
    private static Method getAmountMethod;
    private static boolean reflectionResolved;

    private MaidUpgradeService() {
    }

    /**
     * Every check returns silently: the m_21830_ ownership test, the level cap and the experience
     * cost.
     */
    public static void tryUpgrade(ServerPlayer player, EntityMaid maid, UpgradeType type) {
        if (!maid.m_21830_(player)) {
            return;
        }

        CompoundTag data = maid.getPersistentData();
        // Syncing first lets migrateLegacyBaseIfNeeded run and brings the modifiers in line with
        // stored levels before the level changes.
        syncAllModifiers(maid, data);

        String levelKey = levelKey(type);
        int level = data.m_128451_(levelKey);
        if (level >= type.max) {
            return;
        }

        int cost = type.cost(level);
        if (maid.getExperience() < cost) {
            return;
        }

        // Captured before applyModifier so the HEALTH branch can measure how much m_21233_ grew.
        float oldMax = maid.m_21233_();
        data.m_128405_(levelKey, level + 1);
        maid.setExperience(maid.getExperience() - cost);
        applyModifier(maid, data, type);

        if (type == UpgradeType.HEALTH) {
            float increase = Math.max(0.0F, maid.m_21233_() - oldMax);
            // Example: m_21233_ goes from 20 to 22 and m_21223_ is 15, so the new value is min(22,
            // 17) = 17.
            maid.m_21153_(Math.min(maid.m_21233_(), maid.m_21223_() + increase));
        }
    }

    public static void serverTick(EntityMaid maid) {
        CompoundTag data = maid.getPersistentData();
        // A missing or zero flag triggers the sync.
        if (data.m_128451_(AUTO_SYNC_KEY) == 0) {
            syncAllModifiers(maid, data);
            data.m_128405_(AUTO_SYNC_KEY, 1);
        }

        tickRegeneration(maid, data);
    }

    private static void tickRegeneration(EntityMaid maid, CompoundTag data) {
        int regenLevel = data.m_128451_(levelKey(UpgradeType.REGEN));
        // Level 0, a value of 0 or below, or a full m_21223_ all reset the counter, so a heal
        // always waits a full 20 ticks after healing resumes.
        if (regenLevel <= 0 || maid.m_21223_() <= 0.0F || maid.m_21223_() >= maid.m_21233_()) {
            data.m_128405_(REGEN_TICK_KEY, 0);
            return;
        }

        int tick = data.m_128451_(REGEN_TICK_KEY) + 1;
        if (tick < 20) {
            data.m_128405_(REGEN_TICK_KEY, tick);
            return;
        }

        data.m_128405_(REGEN_TICK_KEY, 0);
        // Example: with amount 0.5 and level 3, the maid heals 1.5 every 20 calls, capped at
        // m_21233_.
        float amount = (float) (UpgradeType.REGEN.amount * regenLevel);
        maid.m_21153_(Math.min(maid.m_21233_(), maid.m_21223_() + amount));
    }

    public static void syncAllModifiers(EntityMaid maid, CompoundTag data) {
        for (UpgradeType type : UpgradeType.values()) {
            applyModifier(maid, data, type);
        }
    }

    /**
     * Rebuilds the level from the live attribute rather than persistent data, so it reflects what
     * is actually applied.
     */
    public static int getVisibleLevel(EntityMaid maid, UpgradeType type) {
        AttributeInstance instance = maid.m_21051_(type.attribute);
        if (instance == null) {
            return 0;
        }

        if (type == UpgradeType.REGEN) {
            int count = 0;
            for (UUID id : REGEN_MARKER_IDS) {
                if (findModifier(instance, id) != null) {
                    count++;
                }
            }
            // Regeneration markers carry 0, so the level is how many marker ids are present.
            return Math.min(type.max, count);
        }

        Object existing = findModifier(instance, type.modifierId);
        if (existing == null) {
            return 0;
        }

        double amount = readModifierAmount(existing);
        // NaN means the amount could not be read reflectively; a zero amount would otherwise
        // divide by zero.
        if (Double.isNaN(amount) || type.amount == 0.0D) {
            return 0;
        }

        // Example: a modifier of 1.5 with amount 0.5 rounds to 3, which is then clamped to between
        // 0 and type.max.
        return Math.max(0, Math.min(type.max, (int) Math.round(amount / type.amount)));
    }

    private static void applyModifier(EntityMaid maid, CompoundTag data, UpgradeType type) {
        AttributeInstance instance = maid.m_21051_(type.attribute);
        if (instance == null) {
            return;
        }

        if (type == UpgradeType.REGEN) {
            applyRegenerationMarkers(instance, data.m_128451_(levelKey(type)));
            return;
        }

        // Migration compares the base value alone, so it must run before the modifier is removed
        // and re-added.
        migrateLegacyBaseIfNeeded(maid, data, type, instance);
        // The old modifier is dropped by id before any new one is added, so repeated syncs rebuild
        // it instead of stacking.
        instance.m_22120_(type.modifierId);

        int level = data.m_128451_(levelKey(type));
        if (level <= 0) {
            return;
        }

        instance.m_22125_(new AttributeModifier(
                type.modifierId,
                MODIFIER_NAME_PREFIX + type.id,
                type.amount * level,
                AttributeModifier.Operation.ADDITION
        ));
    }

    private static void applyRegenerationMarkers(AttributeInstance instance, int level) {
        for (UUID id : REGEN_MARKER_IDS) {
            instance.m_22120_(id);
        }

        // Clamping keeps i inside REGEN_MARKER_IDS, since max never exceeds 100.
        int bounded = Math.max(0, Math.min(UpgradeType.REGEN.max, level));
        for (int i = 0; i < bounded; i++) {
            instance.m_22125_(new AttributeModifier(
                    REGEN_MARKER_IDS[i],
                    MODIFIER_NAME_PREFIX + "regen marker " + (i + 1),
                    0.0D,
                    AttributeModifier.Operation.ADDITION
            ));
        }
    }

    private static void migrateLegacyBaseIfNeeded(EntityMaid maid, CompoundTag data, UpgradeType type, AttributeInstance instance) {
        String migrationKey = ROOT + type.id + "_modifier_migrated";
        if (data.m_128451_(migrationKey) != 0) {
            return;
        }

        int level = data.m_128451_(levelKey(type));
        String initKey = ROOT + type.id + "_init";
        String baseKey = ROOT + type.id + "_base";

        // Only acts when a level exists and the ROOT + id + "_init" flag was set alongside a
        // stored base.
        if (level > 0 && data.m_128451_(initKey) != 0) {
            double storedBase = data.m_128459_(baseKey);
            double currentBase = instance.m_22115_();
            // Example: stored base 20, amount 5 and level 2 give an expected 30. If the base reads
            // 30, the bonus is folded into it and is set back to 20, because the modifier now
            // supplies +10.
            double expectedCurrent = storedBase + (type.amount * level);
            if (approximatelyEqual(currentBase, expectedCurrent)) {
                double expectedFavorabilityBase = expectedFavorabilityBase(maid, type);
                boolean favorabilityResetAppliedCurrent = !Double.isNaN(expectedFavorabilityBase)
                        && approximatelyEqual(currentBase, expectedFavorabilityBase);
                // If the favorability table also explains the current base and differs from the
                // stored one, that base is kept as is.
                boolean mutationAlreadyPermanent = favorabilityResetAppliedCurrent
                        && !approximatelyEqual(storedBase, expectedFavorabilityBase);
                if (!mutationAlreadyPermanent) {
                    instance.m_22100_(storedBase);
                }
            }
        }

        // Written even when nothing changed, so each type migrates at most once per maid.
        data.m_128405_(migrationKey, 1);
    }

    /**
     * Base value expected for the maid's favorability level (plus the lightning bonus for health),
     * or NaN for stats other than attack and health.
     */
    private static double expectedFavorabilityBase(EntityMaid maid, UpgradeType type) {
        if (type != UpgradeType.ATTACK && type != UpgradeType.HEALTH) {
            return Double.NaN;
        }

        int favorability = maid.getFavorability();
        int levelIndex;
        // Example: favorability 200 falls in index 2, giving attack 4 and health 40, or 60 with
        // lightning.
        if (favorability < 64) {
            levelIndex = 0;
        } else if (favorability < 192) {
            levelIndex = 1;
        } else if (favorability < 384) {
            levelIndex = 2;
        } else {
            levelIndex = 3;
        }

        return switch (type) {
            case ATTACK -> switch (levelIndex) {
                case 1 -> 3.0D;
                case 2 -> 4.0D;
                case 3 -> 6.0D;
                default -> 2.0D;
            };
            case HEALTH -> {
                double base = switch (levelIndex) {
                    case 1 -> 30.0D;
                    case 2 -> 40.0D;
                    case 3 -> 80.0D;
                    default -> 20.0D;
                };
                if (maid.isStruckByLightning()) {
                    base += 20.0D;
                }
                yield base;
            }
            default -> Double.NaN;
        };
    }

    private static Object findModifier(AttributeInstance instance, UUID id) {
        // Resolution happens on first use, from the runtime class of the instance.
        resolveReflection(instance);
        if (getModifierMethod == null) {
            return null;
        }

        try {
            // Any reflective failure yields null, which getVisibleLevel treats as level 0.
            return getModifierMethod.invoke(instance, id);
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    private static double readModifierAmount(Object modifier) {
        // Picks the first public no-arg method returning double or Double on the modifier's class.
        resolveReflectionFromModifier(modifier);
        if (getAmountMethod == null) {
            return Double.NaN;
        }

        try {
            return ((Number) getAmountMethod.invoke(modifier)).doubleValue();
        } catch (ReflectiveOperationException ignored) {
            return Double.NaN;
        }
    }

    private static synchronized void resolveReflection(AttributeInstance instance) {
        if (reflectionResolved) {
            return;
        }

        for (Method method : instance.getClass().getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (params.length == 1 && params[0] == UUID.class
                    && AttributeModifier.class.isAssignableFrom(method.getReturnType())) {
                getModifierMethod = method;
                break;
            }
        }
        // Marked as resolved even when no match is found, so the method scan is never repeated.
        reflectionResolved = true;
    }

    private static synchronized void resolveReflectionFromModifier(Object modifier) {
        // Unlike resolveReflection, there is no resolved flag, so a failed search is retried on
        // the next call with a non-null modifier.
        if (getAmountMethod != null || modifier == null) {
            return;
        }

        for (Method method : modifier.getClass().getMethods()) {
            if (method.getParameterCount() == 0
                    && (method.getReturnType() == double.class || method.getReturnType() == Double.class)) {
                getAmountMethod = method;
                break;
            }
        }
    }

    private static UUID[] createRegenMarkerIds() {
        UUID[] ids = new UUID[100];
        for (int i = 0; i < ids.length; i++) {
            // Name-based UUIDs are deterministic, so the same marker ids come back on every run
            // and match modifiers already on the attribute.
            ids[i] = UUID.nameUUIDFromBytes(("maid_upgrades:regen_level:" + (i + 1)).getBytes(StandardCharsets.UTF_8));
        }
        return ids;
    }

    private static String levelKey(UpgradeType type) {
        return ROOT + type.id + "_level";
    }

    private static boolean approximatelyEqual(double left, double right) {
        // Absolute tolerance of 1e-6, used for base-value comparisons in migration.
        return Math.abs(left - right) < EPSILON;
    }
}
