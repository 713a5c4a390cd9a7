// Forge stand-in.
package net.minecraftforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.eventbus.api.Event;

public class ChunkEvent extends Event {
    public static class Unload extends ChunkEvent {
        private final LevelChunk chunk;

        public Unload(LevelChunk chunk) {
            this.chunk = chunk;
        }

        public Level getLevel() {
            return chunk.level();
        }

        public LevelChunk getChunk() {
            return chunk;
        }
    }
}
