package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * Stand-in for Forge's ForgeRegistries, so the mod's code can run here; not the real one.
 * A registry is a map from name to entry.
 */
public final class ForgeRegistries {
    public static final Map<ResourceLocation, Item> ITEMS = new LinkedHashMap<>();

    private ForgeRegistries() {
    }
}
