// Minecraft stand-in.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final boolean f_46443_;
    private final Map<BlockPos, Block> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> entities = new HashMap<>();

    public Level(boolean clientSide) {
        f_46443_ = clientSide;
    }

    public void setBlock(BlockPos pos, Block block, BlockEntity entity) {
        blocks.put(pos, block);
        entities.put(pos, entity);
    }

    public BlockState m_8055_(BlockPos pos) {
        // Unset positions give a fresh plain Block each call, where Minecraft returns an air
        // state.
        return new BlockState(blocks.getOrDefault(pos, new Block()));
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return entities.get(pos);
    }
}
