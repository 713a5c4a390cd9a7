// Minecraft stand-in.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
    public boolean changed;

    /**
     * Only sets a flag, while Minecraft also marks the chunk as needing saving.
     */
    public void m_6596_() {
        changed = true;
    }
}
