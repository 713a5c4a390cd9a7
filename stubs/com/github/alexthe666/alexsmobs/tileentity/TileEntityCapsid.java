// Capsid block entity stand-in.
package com.github.alexthe666.alexsmobs.tileentity;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class TileEntityCapsid extends BlockEntity implements Container {
    public ItemStack item = ItemStack.f_41583_;

    public ItemStack m_8020_(int slot) {
        return item;
    }
}
