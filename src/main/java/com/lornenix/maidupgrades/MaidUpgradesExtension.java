/*
 * Extension picked up by the maid library through its annotation; when bauble bindings are
 * requested, it binds the return amulet item to a ReturnAmuletBauble handler.
 */
package com.lornenix.maidupgrades;

import com.github.tartaricacid.touhoulittlemaid.api.ILittleMaid;
import com.github.tartaricacid.touhoulittlemaid.api.LittleMaidExtension;
import com.github.tartaricacid.touhoulittlemaid.item.bauble.BaubleManager;

@LittleMaidExtension
public final class MaidUpgradesExtension implements ILittleMaid {
    @Override
    public void bindMaidBauble(BaubleManager manager) {
        // RETURN_AMULET.get() resolves the registered item, so this must run after ModItems
        // registration has completed.
        manager.bind(ModItems.RETURN_AMULET.get(), new ReturnAmuletBauble());
    }
}
