package com.github.tartaricacid.touhoulittlemaid.item.bauble;

import com.github.tartaricacid.touhoulittlemaid.api.bauble.IMaidBauble;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

/**
 * Stand-in for the maid mod's bauble registry, so the mod's code can run here; not the real one.
 */
public final class BaubleManager {
    private final Map<Item, IMaidBauble> baubles = new HashMap<>();

    public void bind(Item item, IMaidBauble bauble) {
        this.baubles.put(item, bauble);
    }

    public IMaidBauble get(Item item) {
        return this.baubles.get(item);
    }
}
