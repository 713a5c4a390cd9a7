// Minecraft stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record Player(Level level, ItemStack held, boolean m_6144_) {
}
