package net.minecraft.world.item;

/**
 * Stand-in for the game's CreativeModeTab, so the mod's code can run here; not the real one.
 */
public class CreativeModeTab {
    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS
    }
}
