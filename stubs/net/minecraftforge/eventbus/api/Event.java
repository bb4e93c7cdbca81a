package net.minecraftforge.eventbus.api;

/**
 * Stand-in for Forge's Event, so the mod's code can run here; not the real one.
 */
public class Event {
}
