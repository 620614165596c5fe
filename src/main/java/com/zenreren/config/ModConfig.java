/*
 * Builds two NeoForge config specs when the class is initialized: a common spec with gameplay
 * toggles and numeric limits, and a client spec with rendering and crash-handling toggles. Each
 * public handle field is assigned while its spec is built, so the handles are null before class
 * initialization. They report file values only once the spec has been registered and loaded. Each
 * push/pop pair becomes a named section grouping the keys defined between them.
 */
package com.zenreren.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    /**
     * Built from setupCommonConfig in the static block; every handle except the two client ones
     * belongs to this spec.
     */
    public static final ModConfigSpec COMMON_SPEC;
    /**
     * Holds only dynamicLightEnabled and enableCrashPrevention.
     */
    public static final ModConfigSpec CLIENT_SPEC;

    // Vein Mining
    public static ModConfigSpec.BooleanValue veinMineEnabled;
    /**
     * Range 1 to 1024, default 128.
     */
    public static ModConfigSpec.IntValue veinMineMaxBlocks;
    public static ModConfigSpec.BooleanValue bypassConflictCheck;

    // Fast Climbing
    public static ModConfigSpec.BooleanValue fastClimbEnabled;
    /**
     * Range 0.05 to 2.0, default 0.45.
     */
    public static ModConfigSpec.DoubleValue fastClimbSpeed;

    // Bridging
    public static ModConfigSpec.BooleanValue bridgingEnabled;
    /**
     * Degrees of downward pitch, range 0 to 90, default 35.
     */
    public static ModConfigSpec.DoubleValue bridgingPitchThreshold;

    // Spawner
    public static ModConfigSpec.BooleanValue silkTouchSpawnerEnabled;

    // Enchant Combos
    public static ModConfigSpec.BooleanValue mendingInfinityEnabled;
    public static ModConfigSpec.BooleanValue eggcellentEnabled;

    // Diggable Bedrock
    public static ModConfigSpec.BooleanValue diggableBedrockEnabled;
    /**
     * Range 1 to 1000 ticks; the default of 100 is 5 seconds at 20 ticks per second.
     */
    public static ModConfigSpec.IntValue diggableBedrockTicks;

    // Equilibrium
    public static ModConfigSpec.BooleanValue equilibriumEnabled;

    // Death Inventory Restoration
    public static ModConfigSpec.BooleanValue deathInventoryRestoreEnabled;

    // Auto Fishing
    public static ModConfigSpec.BooleanValue autoFishingEnabled;
    /**
     * Range 1 to 100 ticks; the default of 15 is 0.75 seconds.
     */
    public static ModConfigSpec.IntValue autoFishingRecastDelay;

    // Grindstone Disenchant
    public static ModConfigSpec.BooleanValue grindstoneDisenchantEnabled;

    // Mob Growth
    public static ModConfigSpec.BooleanValue mobGrowthSpeedupEnabled;
    /**
     * Range 1 to 1200 seconds, so at most 20 minutes.
     */
    public static ModConfigSpec.IntValue mobGrowthTimeSeconds; // e.g. 50 seconds

    // Sugarcane
    public static ModConfigSpec.BooleanValue sugarcaneBonemealEnabled;

    // Brewing Stand
    public static ModConfigSpec.BooleanValue brewingStandSpeedupEnabled;
    /**
     * Range 1 to 100; a value of 1 means no speedup.
     */
    public static ModConfigSpec.IntValue brewingStandSpeedMultiplier; // e.g. 20x speedup

    // Client Dynamic Light
    public static ModConfigSpec.BooleanValue dynamicLightEnabled;

    // Crash Prevention
    public static ModConfigSpec.BooleanValue enableCrashPrevention;

    static {
        // Each spec gets its own builder, so sections with the same name in the common and client
        // specs cannot collide.
        ModConfigSpec.Builder commonBuilder = new ModConfigSpec.Builder();
        setupCommonConfig(commonBuilder);
        COMMON_SPEC = commonBuilder.build();

        ModConfigSpec.Builder clientBuilder = new ModConfigSpec.Builder();
        setupClientConfig(clientBuilder);
        CLIENT_SPEC = clientBuilder.build();
    }

    private static void setupCommonConfig(ModConfigSpec.Builder builder) {
        // Every push must be matched by a pop before the next section; otherwise later keys would
        // nest inside this section.
        builder.push("Vein Mining Settings");
        veinMineEnabled = builder.comment("Enable vein mining when sneaking and breaking a block.")
                .define("veinMineEnabled", true);
        veinMineMaxBlocks = builder.comment("Maximum number of blocks to mine at once.")
                .defineInRange("veinMineMaxBlocks", 128, 1, 1024);
        bypassConflictCheck = builder.comment("Bypass the check for other vein mining mods (e.g. Ore Excavation) and force our vein mining.")
                .define("bypassConflictCheck", true);
        builder.pop();

        builder.push("Fast Climbing Settings");
        fastClimbEnabled = builder.comment("Enable faster climbing on ladders and scaffolding.")
                .define("fastClimbEnabled", true);
        fastClimbSpeed = builder.comment("Speed of fast climbing.")
                .defineInRange("fastClimbSpeed", 0.45D, 0.05D, 2.0D);
        builder.pop();

        builder.push("Bridging Settings");
        bridgingEnabled = builder.comment("Enable Bedrock-style bridging when looking down and right-clicking with a block.")
                .define("bridgingEnabled", true);
        bridgingPitchThreshold = builder.comment("Pitch threshold (angle looking down) to trigger bridging. Positive values mean looking down.")
                .defineInRange("bridgingPitchThreshold", 35.0D, 0.0D, 90.0D);
        builder.pop();

        builder.push("Spawner Settings");
        silkTouchSpawnerEnabled = builder.comment("Enable dropping spawners when breaking with Silk Touch.")
                .define("silkTouchSpawnerEnabled", true);
        builder.pop();

        builder.push("Enchantment Combination Settings");
        mendingInfinityEnabled = builder.comment("Allow combining Mending and Infinity on a bow in the Anvil.")
                .define("mendingInfinityEnabled", true);
        eggcellentEnabled = builder.comment("Enable the Eggcellent (エッグはエッグい) enchantment for turning hit mobs into spawn eggs.")
                .define("eggcellentEnabled", true);
        builder.pop();

        builder.push("Diggable Bedrock Settings");
        diggableBedrockEnabled = builder.comment("Enable mining bedrock and other unbreakable blocks with Diggable enchantment.")
                .define("diggableBedrockEnabled", true);
        // Example: a value of 40 means a 2-second break at 20 ticks per second.
        diggableBedrockTicks = builder.comment("Ticks required to break unbreakable blocks with Diggable tool (20 ticks = 1 second).")
                .defineInRange("diggableBedrockTicks", 100, 1, 1000);
        builder.pop();

        builder.push("Equilibrium Settings");
        equilibriumEnabled = builder.comment("Enable retaining NBT data on container break with Equilibrium enchantment.")
                .define("equilibriumEnabled", true);
        builder.pop();

        builder.push("Death Recovery Settings");
        deathInventoryRestoreEnabled = builder.comment("Automatically restore inventory slots upon item pickup after death.")
                .define("deathInventoryRestoreEnabled", true);
        builder.pop();

        builder.push("Auto Fishing Settings");
        autoFishingEnabled = builder.comment("Enable auto reeling and recasting when fishing.")
                .define("autoFishingEnabled", true);
        autoFishingRecastDelay = builder.comment("Delay in ticks before auto recasting after reeling in.")
                .defineInRange("autoFishingRecastDelay", 15, 1, 100);
        builder.pop();

        builder.push("Grindstone Disenchant Settings");
        grindstoneDisenchantEnabled = builder.comment("Enable disenchanting weapon/tool onto a normal book using a grindstone.")
                .define("grindstoneDisenchantEnabled", true);
        builder.pop();

        builder.push("Mob Growth Settings");
        mobGrowthSpeedupEnabled = builder.comment("Enable speeding up baby mob growth.")
                .define("mobGrowthSpeedupEnabled", true);
        mobGrowthTimeSeconds = builder.comment("Target growth time for baby mobs in seconds.")
                .defineInRange("mobGrowthTimeSeconds", 50, 1, 1200);
        builder.pop();

        builder.push("Sugarcane Settings");
        sugarcaneBonemealEnabled = builder.comment("Enable using bone meal on sugarcane.")
                .define("sugarcaneBonemealEnabled", true);
        builder.pop();

        builder.push("Brewing Stand Settings");
        brewingStandSpeedupEnabled = builder.comment("Enable speeding up brewing stand brewing process.")
                .define("brewingStandSpeedupEnabled", true);
        // Example: with the default 20, brewing takes about a twentieth of its usual time, if the
        // consumer divides brew time by this value.
        brewingStandSpeedMultiplier = builder.comment("Multiplier for brewing stand speed (e.g. 20 means 20x faster).")
                .defineInRange("brewingStandSpeedMultiplier", 20, 1, 100);
        builder.pop();
    }

    private static void setupClientConfig(ModConfigSpec.Builder builder) {
        // The client spec gets its own section, so its keys are kept apart from every common
        // setting.
        builder.push("Client Rendering Settings");
        dynamicLightEnabled = builder.comment("Enable client-side dynamic lighting when holding or equipping a light source.")
                .define("dynamicLightEnabled", true);
        enableCrashPrevention = builder.comment("Enable catching and preventing client-side/tick crashes to avoid closing the game. If disabled, crashes will crash immediately to launcher.")
                .define("enableCrashPrevention", true);
        builder.pop();
    }
}
