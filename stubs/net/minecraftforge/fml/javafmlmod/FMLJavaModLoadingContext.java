// Forge stand-in.
package net.minecraftforge.fml.javafmlmod;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    public final Map<ModConfig.Type, ForgeConfigSpec> configs = new HashMap<>();
    private final IEventBus modEventBus = new IEventBus();

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    /**
     * Only records the spec by type here; Forge also creates and loads a config file for it.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.put(type, spec);
    }
}
