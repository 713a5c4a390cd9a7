/*
 * Builds a common config spec with no entries and shares it statically.
 */
package com.jaldatix.capsidfix;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {
    public static final ForgeConfigSpec SPEC = new ForgeConfigSpec.Builder().build();
}
