/*
 * Static, synchronized store for the amulet rescue toggles and per-upgrade max level, amount and
 * cost, backed by a properties file in the Forge config directory. load reads and clamps the
 * values, or writes defaults when the file is absent. Every stat change goes through applyStat,
 * which pushes values into UpgradeType.applyConfiguredValues so upgrade logic sees them at once.
 * save writes the current state back, and statsRevision fingerprints the stat values.
 */
package com.lornenix.maidupgrades;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Properties-file store for the amulet rescue options and the upgrade stat values.
 */
public final class MaidUpgradesConfig {
    private static final String FILE_NAME = "maid_upgrades.properties";

    private static boolean rescueParticles = true;
    private static boolean rescueSounds = true;
    private static boolean rescueMessages = true;
    private static int rescueIntensity = 2;

    /**
     * Default arrays are indexed by UpgradeType.ordinal(), so their order must follow the enum's
     * declaration order.
     */
    private static final int[] DEFAULT_MAX = {20, 10, 20, 20, 20};
    private static final double[] DEFAULT_AMOUNT = {0.5D, 0.004D, 0.5D, 2.0D, 0.1D};
    private static final int[] DEFAULT_COST = {40, 60, 50, 70, 100};

    /**
     * Cloned so edits never alter the DEFAULT arrays that resetStatDefaults copies from.
     */
    private static final int[] statMax = DEFAULT_MAX.clone();
    private static final double[] statAmount = DEFAULT_AMOUNT.clone();
    private static final int[] statCost = DEFAULT_COST.clone();

    private MaidUpgradesConfig() {
    }

    public static synchronized void load() {
        Path path = getPath();
        // On first run the defaults are applied and written out, so a file exists for editing.
        if (!Files.isRegularFile(path)) {
            resetDefaults();
            applyAllStats();
            save();
            return;
        }

        Properties properties = new Properties();
        try (InputStream stream = Files.newInputStream(path)) {
            properties.load(stream);
            // Absent keys fall back to defaults; every number is clamped into its allowed range.
            rescueParticles = readBoolean(properties, "rescueParticles", true);
            rescueSounds = readBoolean(properties, "rescueSounds", true);
            rescueMessages = readBoolean(properties, "rescueMessages", true);
            rescueIntensity = clampIntensity(readInt(properties, "rescueIntensity", 2));

            for (UpgradeType type : UpgradeType.values()) {
                int index = type.ordinal();
                String prefix = "stat." + type.id + ".";
                statMax[index] = clampMax(readInt(properties, prefix + "max", DEFAULT_MAX[index]));
                statAmount[index] = clampAmount(
                        type,
                        readDouble(properties, prefix + "amount", DEFAULT_AMOUNT[index])
                );
                statCost[index] = clampCost(readInt(properties, prefix + "cost", DEFAULT_COST[index]));
            }
        } catch (IOException ignored) {
            // Keep all defaults if the config is unreadable. The mod must still load.
            resetDefaults();
        }
        applyAllStats();
    }

    public static synchronized void save() {
        Properties properties = new Properties();
        // All current values are written, including unchanged defaults, so the file always lists
        // every key.
        properties.setProperty("rescueParticles", Boolean.toString(rescueParticles));
        properties.setProperty("rescueSounds", Boolean.toString(rescueSounds));
        properties.setProperty("rescueMessages", Boolean.toString(rescueMessages));
        properties.setProperty("rescueIntensity", Integer.toString(rescueIntensity));

        for (UpgradeType type : UpgradeType.values()) {
            int index = type.ordinal();
            String prefix = "stat." + type.id + ".";
            properties.setProperty(prefix + "max", Integer.toString(statMax[index]));
            properties.setProperty(prefix + "amount", Double.toString(statAmount[index]));
            properties.setProperty(prefix + "cost", Integer.toString(statCost[index]));
        }

        Path path = getPath();
        try {
            Files.createDirectories(path.getParent());
            try (OutputStream stream = Files.newOutputStream(path)) {
                properties.store(stream, "Maid Upgrades configuration. Stats: max level, addition per level and XP cost.");
            }
        } catch (IOException ignored) {
            // A failed save should not crash the game.
        }
    }

    public static synchronized void resetDefaults() {
        resetAmuletDefaults();
        resetAllStatsDefaults();
    }

    public static synchronized void resetAmuletDefaults() {
        rescueParticles = true;
        rescueSounds = true;
        rescueMessages = true;
        rescueIntensity = 2;
    }

    public static synchronized void resetAllStatsDefaults() {
        for (UpgradeType type : UpgradeType.values()) {
            resetStatDefaults(type);
        }
    }

    public static synchronized void resetStatDefaults(UpgradeType type) {
        int index = type.ordinal();
        statMax[index] = DEFAULT_MAX[index];
        statAmount[index] = DEFAULT_AMOUNT[index];
        statCost[index] = DEFAULT_COST[index];
        applyStat(type);
    }

    public static synchronized boolean rescueParticles() {
        return rescueParticles;
    }

    public static synchronized void setRescueParticles(boolean rescueParticles) {
        MaidUpgradesConfig.rescueParticles = rescueParticles;
    }

    public static synchronized boolean rescueSounds() {
        return rescueSounds;
    }

    public static synchronized void setRescueSounds(boolean rescueSounds) {
        MaidUpgradesConfig.rescueSounds = rescueSounds;
    }

    public static synchronized boolean rescueMessages() {
        return rescueMessages;
    }

    public static synchronized void setRescueMessages(boolean rescueMessages) {
        MaidUpgradesConfig.rescueMessages = rescueMessages;
    }

    public static synchronized int rescueIntensity() {
        return rescueIntensity;
    }

    public static synchronized void cycleRescueIntensity() {
        // Cycles 0 → 1 → 2 → 0, matching clampIntensity's range.
        rescueIntensity = (rescueIntensity + 1) % 3;
    }

    public static synchronized int statMax(UpgradeType type) {
        return statMax[type.ordinal()];
    }

    public static synchronized double statAmount(UpgradeType type) {
        return statAmount[type.ordinal()];
    }

    public static synchronized int statCost(UpgradeType type) {
        return statCost[type.ordinal()];
    }

    public static synchronized void changeStatMax(UpgradeType type, int delta) {
        int index = type.ordinal();
        statMax[index] = clampMax(statMax[index] + delta);
        applyStat(type);
    }

    public static synchronized void changeStatAmount(UpgradeType type, int steps) {
        int index = type.ordinal();
        // Example: with an amountStep of 0.1 and 2 steps, 0.5 becomes 0.7 once rounded.
        double next = statAmount[index] + type.amountStep * steps;
        // Rounding to six decimals removes binary drift such as 0.30000000000000004 before
        // clamping.
        next = Math.round(next * 1_000_000.0D) / 1_000_000.0D;
        statAmount[index] = clampAmount(type, next);
        applyStat(type);
    }

    public static synchronized void changeStatCost(UpgradeType type, int delta) {
        int index = type.ordinal();
        statCost[index] = clampCost(statCost[index] + delta);
        applyStat(type);
    }

    public static synchronized int statsRevision() {
        // Combines every max, amount bit pattern and cost with the usual 31-multiplier hash, so
        // any stat change almost surely changes the result.
        int result = 17;
        for (UpgradeType type : UpgradeType.values()) {
            int index = type.ordinal();
            result = 31 * result + statMax[index];
            long amountBits = Double.doubleToLongBits(statAmount[index]);
            result = 31 * result + (int) (amountBits ^ (amountBits >>> 32));
            result = 31 * result + statCost[index];
        }
        // Maps 0 to 1, so the revision is never 0.
        return result == 0 ? 1 : result;
    }

    private static void applyAllStats() {
        for (UpgradeType type : UpgradeType.values()) {
            applyStat(type);
        }
    }

    private static void applyStat(UpgradeType type) {
        int index = type.ordinal();
        type.applyConfiguredValues(statMax[index], statAmount[index], statCost[index]);
    }

    private static Path getPath() {
        return FMLPaths.CONFIGDIR.get().resolve(FILE_NAME);
    }

    private static boolean readBoolean(Properties properties, String key, boolean fallback) {
        String raw = properties.getProperty(key);
        // Any present value other than "true" (case-insensitive) reads as false.
        return raw == null ? fallback : Boolean.parseBoolean(raw.trim());
    }

    private static int readInt(Properties properties, String key, int fallback) {
        try {
            // A missing key parses the fallback, and a malformed one is caught and falls back too.
            return Integer.parseInt(properties.getProperty(key, Integer.toString(fallback)).trim());
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    private static double readDouble(Properties properties, String key, double fallback) {
        try {
            return Double.parseDouble(properties.getProperty(key, Double.toString(fallback)).trim());
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    private static int clampIntensity(int value) {
        return Math.max(0, Math.min(2, value));
    }

    private static int clampMax(int value) {
        // Upper bound 100 matches the count of regeneration marker ids in MaidUpgradeService.
        return Math.max(1, Math.min(100, value));
    }

    private static int clampCost(int value) {
        return Math.max(1, Math.min(10_000, value));
    }

    private static double clampAmount(UpgradeType type, double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            // NaN or infinite values reset to the type's default instead of being clamped.
            return type.defaultAmount();
        }
        return Math.max(type.minimumAmount, Math.min(type.maximumAmount, value));
    }
}
