/*
 * Carries a maid's attack upgrade level to the client inside an attribute modifier. On the server,
 * syncServer clamps the stored level to 0..ATTACK.max, removes every marker modifier and adds a
 * single zero-value modifier whose fixed UUID stands for that level. A weak per-maid cache skips
 * this work when the level has not changed. getVisibleLevel scans the attribute for those UUIDs
 * and returns the highest level it finds, using a modifier getter that is looked up once by
 * reflection and shared by every call.
 */
package com.lornenix.maidupgrades;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class AttackLevelMarkers {
    /**
     * Index i marks level i + 1. Because the UUIDs are name-based, the same 100 values are
     * produced on every run and on both sides.
     */
    private static final UUID[] LEVEL_MARKERS = createMarkerIds();
    /**
     * Holds the last level written for each maid; the weak keys keep the map from holding maids
     * alive.
     */
    private static final Map<EntityMaid, Integer> SERVER_CACHE = Collections.synchronizedMap(new WeakHashMap<>());
    private static Method getModifierMethod;
    /**
     * Set before the search, so a search that found no getter is never repeated and
     * getModifierMethod stays null.
     */
    private static boolean reflectionResolved;

    private AttackLevelMarkers() {
    }

    public static void syncServer(EntityMaid maid) {
        CompoundTag data = maid.getPersistentData();
        // A missing key reads as 0. A stored 7 with a cap of 5 gives 5, and a negative value gives
        // 0.
        int current = Math.max(0, Math.min(UpgradeType.ATTACK.max, data.m_128451_("MaidUpgrades_attack_level")));

        Integer cached = SERVER_CACHE.get(maid);
        if (cached != null && cached == current) {
            return;
        }

        AttributeInstance attribute = maid.m_21051_(Attributes.f_22276_);
        // Nothing is cached on this path, so the write is tried again on the next tick.
        if (attribute == null) {
            return;
        }

        // Every marker is removed first, so at most one remains. For example, dropping from level
        // 3 to 2 removes the level-3 marker before the level-2 marker is added.
        for (UUID uuid : LEVEL_MARKERS) {
            attribute.m_22120_(uuid);
        }

        // A zero-value modifier whose id encodes the level, so the client can read it back
        if (current > 0) {
            attribute.m_22125_(new AttributeModifier(LEVEL_MARKERS[current - 1], "Maid Upgrades: attack level " + current, 0,
                    AttributeModifier.Operation.ADDITION));
        }

        SERVER_CACHE.put(maid, current);
    }

    public static int getVisibleLevel(EntityMaid maid) {
        AttributeInstance attribute = maid.m_21051_(Attributes.f_22276_);
        if (attribute == null) {
            return 0;
        }

        // The scan runs from the highest level down, so if several markers are present, the
        // highest one wins. It returns 0 when the attribute, a marker or the getter is missing.
        for (int i = LEVEL_MARKERS.length - 1; i >= 0; i--) {
            Object modifier = findModifier(attribute, LEVEL_MARKERS[i]);
            if (modifier != null) {
                return i + 1;
            }
        }

        return 0;
    }

    private static Object findModifier(AttributeInstance attribute, UUID uuid) {
        resolveReflection(attribute);
        if (getModifierMethod == null) {
            return null;
        }

        try {
            return getModifierMethod.invoke(attribute, uuid);
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    // Looks up the modifier getter by signature (UUID -> AttributeModifier)
    private static synchronized void resolveReflection(AttributeInstance attribute) {
        if (reflectionResolved) {
            return;
        }

        reflectionResolved = true;
        for (Method method : attribute.getClass().getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            // Only public methods that take one UUID and return a non-void type are kept. The
            // first one whose return type is an AttributeModifier is used, and getMethods returns
            // methods in no fixed order.
            if (params.length != 1 || params[0] != UUID.class || method.getReturnType() == Void.TYPE) {
                continue;
            }
            if (AttributeModifier.class.isAssignableFrom(method.getReturnType())) {
                getModifierMethod = method;
                return;
            }
        }
    }

    private static UUID[] createMarkerIds() {
        UUID[] ids = new UUID[100];
        for (int i = 0; i < ids.length; i++) {
            // For example, level 1 is built from the name ending in ":1".
            ids[i] = UUID.nameUUIDFromBytes(("maid_upgrades:attack_visible_level:" + (i + 1)).getBytes(StandardCharsets.UTF_8));
        }
        return ids;
    }
}
