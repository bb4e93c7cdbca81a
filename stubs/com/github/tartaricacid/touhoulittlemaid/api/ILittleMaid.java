package com.github.tartaricacid.touhoulittlemaid.api;

import com.github.tartaricacid.touhoulittlemaid.item.bauble.BaubleManager;

/**
 * Stand-in for the maid mod's extension interface, so the mod's code can run here; not the real one.
 */
public interface ILittleMaid {
    default void bindMaidBauble(BaubleManager manager) {
    }
}
