/*
 * Sets up a Forge mod whose constructor takes the loading context, adds the common-setup listener
 * to the mod bus, puts this instance and the CapsidFixEventHandler class on the game event bus,
 * and registers a COMMON config from Config.SPEC. The remaining handlers only write log lines at
 * common setup, at server start and at client setup.
 */
package com.jaldatix.capsidfix;

import com.jaldatix.capsidfix.event.CapsidFixEventHandler;
import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(CapsidFix.MODID)
public class CapsidFix {
    public static final String MODID = "capsidfix";
    
    private static final Logger LOGGER = LogUtils.getLogger();

    public CapsidFix(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        // The mod bus delivers lifecycle events such as FMLCommonSetupEvent, so commonSetup is
        // only reached through this listener.
        modEventBus.addListener(this::commonSetup);
        
        // Registering the instance is what lets the non-static onServerStarting fire, while
        // passing CapsidFixEventHandler.class picks up that class's static @SubscribeEvent
        // methods.
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(CapsidFixEventHandler.class);
        
        context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("CapsidFix mod initialized - Fixing item duplication bug with Capsid blocks");
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("CapsidFix mod active on server");
    }

    /**
     * Subscribed on the MOD bus because FMLClientSetupEvent is a mod lifecycle event, which Forge
     * only fires on the client.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("CapsidFix mod active on client");
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());
        }
    }
}
