/*
 * Keeps an owner UUID, experience, favorability and a home-mode flag that starts on. The owner
 * lookup searches this level's entities for a ServerPlayer whose UUID matches.
 */
package com.github.tartaricacid.touhoulittlemaid.entity.passive;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Stand-in for the maid mod's maid entity, so the mod's code can run here; not the real one.
 */
public class EntityMaid extends LivingEntity {
    private UUID ownerId;
    private int experience;
    private int favorability;
    private boolean homeModeEnable = true;

    public EntityMaid(Level level) {
        super(level, "Maid");
        addAttribute(Attributes.f_22281_);
        addAttribute(Attributes.f_22284_);
        addAttribute(Attributes.f_22279_);
    }

    public void setOwner(ServerPlayer owner) {
        this.ownerId = owner.m_20148_();
    }

    public boolean m_21830_(LivingEntity entity) {
        return this.ownerId != null && this.ownerId.equals(entity.m_20148_());
    }

    /**
     * The owner while online in this maid's level, else null.
     */
    public LivingEntity m_269323_() {
        if (this.ownerId == null || m_9236_() == null) {
            return null;
        }
        for (Entity entity : m_9236_().entities()) {
            if (entity instanceof ServerPlayer player && this.ownerId.equals(player.m_20148_())) {
                return player;
            }
        }
        return null;
    }

    public int getExperience() {
        return this.experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getFavorability() {
        return this.favorability;
    }

    public boolean isStruckByLightning() {
        return false;
    }

    public boolean isHomeModeEnable() {
        return this.homeModeEnable;
    }

    public void setHomeModeEnable(boolean homeModeEnable) {
        this.homeModeEnable = homeModeEnable;
    }
}
