// Capsid block stand-in.
package com.github.alexthe666.alexsmobs.block;

import net.minecraft.world.level.block.Block;

public class BlockCapsid extends Block {
}
