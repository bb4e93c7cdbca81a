package net.minecraft.resources;

/**
 * Stand-in for the game's ResourceLocation, so the mod's code can run here; not the real one.
 */
public record ResourceLocation(String namespace, String path) {
    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }
}
