/*
 * Reacts to chunk unloads on the server by calling m_6596_ on every block entity in the chunk
 * whose runtime class name matches the Capsid tile entity. Each unloaded chunk's position is added
 * to a static set shared with the tick handler, which empties it at the end of each server level
 * tick. Both methods are static and are found through @Mod.EventBusSubscriber on the default Forge
 * bus.
 */
package com.jaldatix.capsidfix.core;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod.EventBusSubscriber
public class CapsidFixCore {
    private static final Logger LOGGER = LoggerFactory.getLogger(CapsidFixCore.class);
    /**
     * Holds ChunkPos keys, so a chunk unloaded twice before the next tick end is stored once; it
     * is not tied to any one level.
     */
    private static final Set<ChunkPos> pendingChunks = new HashSet<>();
    
    @SubscribeEvent
    public static void onChunkUnload(ChunkEvent.Unload event) {
        // Client levels and chunks that are not LevelChunk instances are skipped entirely, so
        // nothing is recorded for them.
        if (event.getLevel() instanceof ServerLevel && event.getChunk() instanceof LevelChunk) {
            LevelChunk chunk = (LevelChunk) event.getChunk();
            ChunkPos chunkPos = chunk.m_7697_();
                pendingChunks.add(chunkPos);
            
            for (BlockPos pos : chunk.m_5928_()) {
                BlockEntity blockEntity = chunk.m_7702_(pos);
                // An exact class-name string match means subclasses do not match, and the class is
                // never referenced directly.
                if (blockEntity != null && 
                    blockEntity.getClass().getName().equals("com.github.alexthe666.alexsmobs.tileentity.TileEntityCapsid")) {
                    // Each block entity gets its own try, so one failing m_6596_ call is logged
                    // and the loop still reaches the remaining positions.
                    try {
                        blockEntity.m_6596_();
                        LOGGER.debug("Forced save of Capsid at {} in chunk {}", pos, chunkPos);
                    } catch (Exception e) {
                        LOGGER.error("Error forcing save of Capsid at {}: {}", pos, e.getMessage());
                    }
                }
            }
        }
    }
    
    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // Runs only in the END phase of a ServerLevel tick, and a tick in any one level clears the
        // positions recorded from all levels.
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel) {
            if (!pendingChunks.isEmpty()) {
                pendingChunks.clear();
            }
        }
    }
}
