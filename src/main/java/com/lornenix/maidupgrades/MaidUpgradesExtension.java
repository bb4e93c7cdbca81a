package com.lornenix.maidupgrades;

import com.github.tartaricacid.touhoulittlemaid.api.ILittleMaid;
import com.github.tartaricacid.touhoulittlemaid.api.LittleMaidExtension;
import com.github.tartaricacid.touhoulittlemaid.item.bauble.BaubleManager;

import net.minecraft.world.item.Item;

@LittleMaidExtension
public final class MaidUpgradesExtension implements ILittleMaid {
    @Override
    public void bindMaidBauble(BaubleManager manager) {
        manager.bind((Item) ModItems.RETURN_AMULET.get(), new ReturnAmuletBauble());
    }
}
