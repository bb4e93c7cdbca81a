package com.github.tartaricacid.touhoulittlemaid.item;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for the maid mod's smart slab, so the mod's code can run here; not the real one.
 */
public class ItemSmartSlab extends Item {
    public ItemSmartSlab(Properties properties) {
        super(properties);
    }

    /**
     * Writes the maid's UUID, health and persistent data into the stack's tag under "MaidData".
     */
    public static void storeMaidData(ItemStack stack, EntityMaid maid) {
        CompoundTag data = new CompoundTag();
        data.m_128362_("UUID", maid.m_20148_());
        data.putDouble("Health", maid.m_21223_());
        data.put("PersistentData", maid.getPersistentData().m_6426_());
        stack.m_41784_().put("MaidData", data);
    }
}
