/*
 * A maid bauble that, when its maid dies, stores the maid in an empty smart slab from the owner's
 * inventory, up to the amulet's use count. The amulet and one empty slab are paired by a random
 * UUID written into both items' tags. The amulet also records the slab's slot, the maid and owner
 * UUIDs and a tick countdown. ensureBinding creates or repairs the pairing on put-on, every 20
 * ticks and at death, and all of this work runs only on the server. onDeath fills the linked slab,
 * spends one use and plays particles, sounds and a message, each one configurable.
 */
package com.lornenix.maidupgrades;

import com.github.tartaricacid.touhoulittlemaid.api.bauble.IMaidBauble;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.init.InitItems;
import com.github.tartaricacid.touhoulittlemaid.item.ItemSmartSlab;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ReturnAmuletBauble implements IMaidBauble {
    /**
     * Package-visible so ReturnAmuletItem can show whether a stack is linked.
     */
    static final String LINK_KEY = "MaidUpgradesReturnLink";
    private static final String MAID_KEY = "MaidUpgradesReturnMaid";
    private static final String OWNER_KEY = "MaidUpgradesReturnOwner";
    private static final String SLOT_KEY = "MaidUpgradesReturnSlot";
    private static final String RETRY_KEY = "MaidUpgradesReturnRetry";
    static final int UUID_TAG = 11;
    private static final int INT_TAG = 3;

    @Override
    public void onPutOn(EntityMaid maid, ItemStack stack) {
        if (!isClient(maid)) {
            ensureBinding(maid, stack);
        }
    }

    @Override
    public void onTick(EntityMaid maid, ItemStack stack) {
        if (isClient(maid)) {
            return;
        }

        // Re-check the binding only every 20 ticks: 19 ticks are skipped, the 20th checks.
        CompoundTag tag = stack.m_41784_();
        int retry = tag.m_128451_(RETRY_KEY);
        if (retry > 0) {
            tag.m_128405_(RETRY_KEY, retry - 1);
            return;
        }
        tag.m_128405_(RETRY_KEY, 19);
        ensureBinding(maid, stack);
    }

    @Override
    public boolean onDeath(EntityMaid maid, ItemStack stack, DamageSource cause) {
        if (isClient(maid)) {
            return false;
        }
        // Binding again here lets an amulet that never found a slab, or whose slab moved, still
        // link at death. It fails when the owner is not a ServerPlayer or has no empty slab.
        if (!ensureBinding(maid, stack)) {
            return false;
        }

        int remainingUses = ReturnAmuletItem.getRemainingUses(stack);
        if (remainingUses <= 0) {
            return false;
        }

        if (!(maid.m_269323_() instanceof ServerPlayer owner)) {
            return false;
        }

        Inventory inventory = owner.m_150109_();
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128425_(LINK_KEY, UUID_TAG)) {
            return false;
        }

        UUID linkId = tag.m_128342_(LINK_KEY);
        // The search is by UUID, not by slot, so a linked slab the player moved is still found.
        // The claim fallback handles a slab that was used up or lost.
        int slot = findLinkedEmptySlab(inventory, linkId);
        if (slot < 0) {
            slot = claimAvailableEmptySlab(inventory, tag, linkId);
        }
        if (slot < 0) {
            return false;
        }

        ItemStack source = inventory.m_8020_(slot);
        ItemStack filled = InitItems.SMART_SLAB_HAS_MAID.get().m_7968_();
        // Copying the slab's tag carries the link UUID and any other slab data onto the filled
        // slab.
        CompoundTag sourceTag = source.m_41783_();
        if (sourceTag != null) {
            filled.m_41751_(sourceTag.m_6426_());
        }

        // Example: with 3 uses, 2 is stored. With 1 use, nextUses is 0, so m_41774_(1) is called
        // and the uses tag is not rewritten.
        int nextUses = remainingUses - 1;
        if (nextUses > 0) {
            ReturnAmuletItem.setRemainingUses(stack, nextUses);
        } else {
            stack.m_41774_(1);
        }

        // These maid changes are made before storeMaidData, so they are in place when the maid is
        // stored.
        maid.m_21153_(maid.m_21233_());
        maid.setHomeModeEnable(false);

        ItemSmartSlab.storeMaidData(filled, maid);
        inventory.m_6836_(slot, filled);
        inventory.m_6596_();
        // Passing nextUses lets a value of 0 select the last-use sound and show 0 in the message.
        playRescueEffects(maid, owner, nextUses);

        // m_41770_ is called on the maid only after the slab already holds its data and sits in
        // the inventory.
        maid.m_146870_();
        return true;
    }

    /**
     * Does nothing unless the maid's level is a ServerLevel. Particles, sounds and the message are
     * switched on and off independently by config.
     */
    private static void playRescueEffects(EntityMaid maid, ServerPlayer owner, int remainingUses) {
        if (!(maid.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        double x = maid.m_20185_();
        double y = maid.m_20186_() + 0.9D;
        double z = maid.m_20189_();

        int intensity = MaidUpgradesConfig.rescueIntensity();
        if (MaidUpgradesConfig.rescueParticles()) {
            // Intensity 0 is low, 1 is medium, and any other value uses the largest numbers.
            // Example: intensity 1 gives 28 flame, 22 sparkle, 6 mote and 20 ring points at radius
            // 0.95.
            int flame = intensity == 0 ? 14 : intensity == 1 ? 28 : 46;
            int sparkle = intensity == 0 ? 10 : intensity == 1 ? 22 : 34;
            int mote = intensity == 0 ? 3 : intensity == 1 ? 6 : 10;
            int ring = intensity == 0 ? 10 : intensity == 1 ? 20 : 32;
            double ringRadius = intensity == 0 ? 0.78D : intensity == 1 ? 0.95D : 1.15D;

            level.m_8767_(ParticleTypes.f_123767_, x, y, z, flame, 0.65D, 0.95D, 0.65D, 0.14D);
            level.m_8767_(ParticleTypes.f_123796_, x, y, z, sparkle, 0.55D, 0.75D, 0.55D, 0.06D);
            level.m_8767_(ParticleTypes.f_123750_, x, y + 0.25D, z, mote, 0.45D, 0.65D, 0.45D, 0.08D);

            for (int i = 0; i < ring; i++) {
                // With 20 points, consecutive angles are 2π/20 apart, which is 18 degrees, going
                // once around the maid.
                double angle = Math.PI * 2D * i / ring;
                double px = x + Math.cos(angle) * ringRadius;
                double pz = z + Math.sin(angle) * ringRadius;
                // i % 8 cycles through 8 heights, from y - 0.55 up to y + 0.29 in steps of 0.12.
                double py = y - 0.55D + i % 8 * 0.12D;
                // Count 0 is passed, with the x and z offsets pointing toward the center (-cos,
                // -sin) and a fixed upward 0.11.
                level.m_8767_(ParticleTypes.f_123767_, px, py, pz, 0, -Math.cos(angle) * 0.055D, 0.11D, -Math.sin(angle) * 0.055D, 1D);
                if (intensity > 0) {
                    // Only above intensity 0 does a second ring appear, at radius 0.72 with a
                    // mirrored angle and outward offsets, its heights cycling over 10 steps of
                    // 0.1.
                    level.m_8767_(ParticleTypes.f_123796_, x + Math.cos(-angle) * 0.72D, y - 0.35D + i % 10 * 0.1D, z + Math.sin(-angle) * 0.72D, 0, Math.cos(-angle) * 0.035D, 0.08D, Math.sin(-angle) * 0.035D, 1D);
                }
            }
        }

        if (MaidUpgradesConfig.rescueSounds()) {
            level.m_7785_(x, y, z, SoundEvents.f_11699_, maid.m_5720_(), 1.35F, 0.72F, false);
            // On the last use (remainingUses <= 0) the second sound is louder and higher,
            // 1.55/1.35 instead of 1.15/1.12.
            level.m_7785_(x, y, z, SoundEvents.f_11699_, maid.m_5720_(), remainingUses <= 0 ? 1.55F : 1.15F, remainingUses <= 0 ? 1.35F : 1.12F, false);
        }

        if (MaidUpgradesConfig.rescueMessages()) {
            owner.m_213846_(Component.m_237110_("message.maid_upgrades.return_amulet.rescue", maid.m_5446_(), Math.max(0, remainingUses)));
        }
    }

    /**
     * A maid whose level is null counts as not on the client.
     */
    private static boolean isClient(EntityMaid maid) {
        return maid.m_9236_() != null && maid.m_9236_().f_46443_;
    }

    /**
     * Returns true only when the amulet ends up paired with an empty slab in the owner's
     * inventory, with that slab's slot recorded. The maid and owner UUIDs are written even when it
     * then returns false.
     */
    private static boolean ensureBinding(EntityMaid maid, ItemStack stack) {
        if (!(maid.m_269323_() instanceof ServerPlayer owner)) {
            return false;
        }

        Inventory inventory = owner.m_150109_();
        CompoundTag tag = stack.m_41784_();
        UUID linkId;

        if (tag.m_128425_(LINK_KEY, UUID_TAG)) {
            linkId = tag.m_128342_(LINK_KEY);
        } else {
            // A new link prefers a slab with no link. Otherwise it takes any empty slab, even one
            // linked to another amulet, which claimAvailableEmptySlab then relinks.
            int slot = findFirstUnlinkedEmptySlab(inventory);
            if (slot < 0) {
                slot = findFirstEmptySlab(inventory);
            }
            if (slot < 0) {
                return false;
            }
            // The UUID and slot are saved before any slab is linked. The search below then finds
            // nothing, and claimAvailableEmptySlab takes the SLOT_KEY slot just stored and writes
            // this UUID into it.
            linkId = UUID.randomUUID();
            tag.m_128362_(LINK_KEY, linkId);
            tag.m_128405_(SLOT_KEY, slot);
        }

        // These are rewritten on every call, so they follow the current maid and owner.
        tag.m_128362_(MAID_KEY, maid.m_20148_());
        tag.m_128362_(OWNER_KEY, owner.m_20148_());
        // Uses are initialised only when absent, so an existing count is never reset to MAX_USES.
        if (!tag.m_128425_(ReturnAmuletItem.USES_KEY, INT_TAG)) {
            tag.m_128405_(ReturnAmuletItem.USES_KEY, ReturnAmuletItem.MAX_USES);
        }

        int slot = findLinkedEmptySlab(inventory, linkId);
        if (slot < 0) {
            slot = claimAvailableEmptySlab(inventory, tag, linkId);
        }
        if (slot < 0) {
            return false;
        }

        // Storing the slot keeps it as the preferred choice for later claims.
        tag.m_128405_(SLOT_KEY, slot);
        inventory.m_6596_();
        return true;
    }

    /**
     * Reuses the recorded slot while it still holds an empty slab, overwriting any link that slab
     * has. Otherwise it takes the first unlinked slab, then any empty slab. It returns -1 and
     * changes nothing when none exists.
     */
    private static int claimAvailableEmptySlab(Inventory inventory, CompoundTag tag, UUID linkId) {
        if (tag.m_128425_(SLOT_KEY, INT_TAG)) {
            int preferred = tag.m_128451_(SLOT_KEY);
            if (isEmptySlabAt(inventory, preferred)) {
                linkSlab(inventory, preferred, linkId);
                return preferred;
            }
        }

        int slot = findFirstUnlinkedEmptySlab(inventory);
        if (slot < 0) {
            slot = findFirstEmptySlab(inventory);
        }
        if (slot >= 0) {
            linkSlab(inventory, slot, linkId);
        }
        return slot;
    }

    private static void linkSlab(Inventory inventory, int slot, UUID linkId) {
        inventory.m_8020_(slot).m_41784_().m_128362_(LINK_KEY, linkId);
        inventory.m_6596_();
    }

    private static boolean isEmptySlabAt(Inventory inventory, int slot) {
        // The recorded slot may lie outside the inventory range, so it is bounds-checked before
        // use.
        if (slot < 0 || slot >= inventory.m_6643_()) {
            return false;
        }
        ItemStack stack = inventory.m_8020_(slot);
        Item emptySlab = InitItems.SMART_SLAB_EMPTY.get();
        return stack != null && !stack.m_41619_() && stack.m_41720_() == emptySlab;
    }

    private static int findFirstEmptySlab(Inventory inventory) {
        Item emptySlab = InitItems.SMART_SLAB_EMPTY.get();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (stack != null && !stack.m_41619_() && stack.m_41720_() == emptySlab) {
                return i;
            }
        }
        return -1;
    }

    private static int findFirstUnlinkedEmptySlab(Inventory inventory) {
        Item emptySlab = InitItems.SMART_SLAB_EMPTY.get();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (stack == null || stack.m_41619_() || stack.m_41720_() != emptySlab) {
                continue;
            }
            CompoundTag tag = stack.m_41783_();
            // A slab with no tag, or without a UUID under LINK_KEY, counts as unlinked.
            if (tag == null || !tag.m_128425_(LINK_KEY, UUID_TAG)) {
                return i;
            }
        }
        return -1;
    }

    private static int findLinkedEmptySlab(Inventory inventory, UUID linkId) {
        Item emptySlab = InitItems.SMART_SLAB_EMPTY.get();
        // The scan starts at slot 0, so if several slabs carry the same UUID, the lowest slot
        // wins.
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (stack == null || stack.m_41619_() || stack.m_41720_() != emptySlab) {
                continue;
            }
            CompoundTag tag = stack.m_41783_();
            if (tag != null && tag.m_128425_(LINK_KEY, UUID_TAG) && linkId.equals(tag.m_128342_(LINK_KEY))) {
                return i;
            }
        }
        return -1;
    }

}
