// Minecraft stand-in.
package net.minecraft.world.level.chunk;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public record LevelChunk(Level level, ChunkPos m_7697_, Map<BlockPos, BlockEntity> entities) {
    public Set<BlockPos> m_5928_() {
        return entities.keySet();
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return entities.get(pos);
    }
}
