/*
 * Registers the mod's single item, the return amulet, in a deferred item register under the
 * maid_upgrades namespace. Each amulet is built as a ReturnAmuletItem.
 */
package com.lornenix.maidupgrades;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "maid_upgrades");

    public static final RegistryObject<Item> RETURN_AMULET = ITEMS.register("return_amulet",
            () -> new ReturnAmuletItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    private ModItems() {
    }

    /**
     * Must be called with the mod event bus, or the deferred entries are never created.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
