// Forge stand-in: the mod loader, the start.
package net.minecraftforge.fml;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoader {
    public static void main(String[] args) throws Exception {
        load(Class.forName("com.jaldatix.capsidfix.CapsidFix"), args[1]);
    }

    public static FMLJavaModLoadingContext load(Class<?> modClass, String userName) throws Exception {
        Minecraft.instance = new Minecraft(new User(userName));
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        for (Path file : Files.walk(root.resolve(modClass.getPackageName().replace('.', '/'))).toList()) {
            String name = root.relativize(file).toString().replace('/', '.');
            Class<?> type = name.endsWith(".class") ? Class.forName(name.replace(".class", "")) : Object.class;
            EventBusSubscriber mark = type.getAnnotation(EventBusSubscriber.class);
            if (mark != null) {
                (mark.bus() == EventBusSubscriber.Bus.MOD ? context.getModEventBus() : EVENT_BUS).register(type);
            }
        }
        // Unlike FML, which posts client setup only on a physical client and server starting only
        // when a server starts, this stub posts all three on every load.
        context.getModEventBus().post(new FMLCommonSetupEvent());
        context.getModEventBus().post(new FMLClientSetupEvent());
        EVENT_BUS.post(new ServerStartingEvent());
        return context;
    }
}
