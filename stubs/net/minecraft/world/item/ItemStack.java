// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

/**
 * As a record this stub compares by item and tag, unlike Minecraft's ItemStack, which keeps
 * identity equality.
 */
public record ItemStack(Item m_41720_, CompoundTag m_41783_) {
    public static final ItemStack f_41583_ = new ItemStack(null, null);

    public boolean m_41619_() {
        return m_41720_ == null;
    }

    public boolean m_41782_() {
        return m_41783_ != null;
    }

    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return a.m_41720_ == b.m_41720_;
    }
}
