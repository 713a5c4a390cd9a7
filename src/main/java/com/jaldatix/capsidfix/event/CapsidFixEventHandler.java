/*
 * Intercepts right-clicks on blocks whose class name matches the Capsid block, then reads slot 0
 * of the matching block entity and decides from the held stack and the player's m_6144_ state
 * whether to call m_6596_ on the server or to cancel the event. The event is only cancelled when
 * both the slot and the hand hold stacks that areItemsAndNBTEqual reports as different.
 */
package com.jaldatix.capsidfix.event;

import java.lang.reflect.Method;

import com.jaldatix.capsidfix.CapsidFix;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod.EventBusSubscriber(modid = CapsidFix.MODID)
public class CapsidFixEventHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(CapsidFixEventHandler.class);

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Any exception raised here is logged and the event goes on uncancelled.
        try {
            Level world = event.getLevel();
            BlockPos pos = event.getPos();
            
            BlockState state = world.m_8055_(pos);
            String blockClassName = state.m_60734_().getClass().getName();
            
            if (blockClassName.equals("com.github.alexthe666.alexsmobs.block.BlockCapsid")) {
                handleCapsidInteraction(world, pos, state, event);
            }
        } catch (Exception e) {
            LOGGER.error("Error in onRightClickBlock: ", e);
        }
    }
        
        private static void handleCapsidInteraction(Level world, BlockPos pos, BlockState state, PlayerInteractEvent.RightClickBlock event) {
        try {
            BlockEntity tileEntity = world.m_7702_(pos);
            if (tileEntity == null) return;
            
            String tileEntityClassName = tileEntity.getClass().getName();
            if (!tileEntityClassName.equals("com.github.alexthe666.alexsmobs.tileentity.TileEntityCapsid")) return;
            
            // Stays f_41583_ if the reflective call fails and the block entity is not a Container.
            ItemStack capsidItem = ItemStack.f_41583_;
        // Read slot 0 reflectively, falling back to the Container interface
        try {
            // getMethod only finds public methods, including inherited ones, so a missing method,
            // a failed invoke or a bad cast all fall through to the Container path.
            Method getItemMethod = tileEntity.getClass().getMethod("getItem", int.class);
            capsidItem = (ItemStack) getItemMethod.invoke(tileEntity, 0);
        } catch (Exception e) {
            if (tileEntity instanceof Container container) {
                capsidItem = container.m_8020_(0);
            }
        }
        ItemStack heldItem = event.getItemStack();
        // A held stack whose m_41720_ is the block's own m_5456_ leaves the event untouched,
        // before any other check.
        if (!heldItem.m_41619_() && heldItem.m_41720_() == state.m_60734_().m_5456_()) {
            return;
        }
        
        // Checked before the held-item cases, so a player whose m_6144_ is true never reaches the
        // cancel branch.
        if (event.getEntity().m_6144_()) {
            if (!world.f_46443_ && capsidItem.m_41619_()) {
                tileEntity.m_6596_();
            }
            return;
        }
        
        if (heldItem.m_41619_()) {
            if (!world.f_46443_ && !capsidItem.m_41619_()) {
                tileEntity.m_6596_();
            }
            return;
        }
        
        if (capsidItem.m_41619_()) {
            if (!world.f_46443_) {
                tileEntity.m_6596_();
            }
            return;
        }
        
        // Cancellation has no f_46443_ check and so happens on both sides, whereas every m_6596_
        // call is guarded by !f_46443_.
        if (!areItemsAndNBTEqual(capsidItem, heldItem)) {
            event.setCanceled(true);
        } else {
            if (!world.f_46443_) {
                tileEntity.m_6596_();
            }
        }
        } catch (Exception e) {
            LOGGER.error("Error in handleCapsidInteraction: ", e);
        }
    }
    
    /**
     * Equal when m_41656_ holds and either both stacks report m_41782_ with equal m_41783_ values,
     * or neither reports it. For example, the same item with a tag on only one stack gives true
     * versus false at the final comparison, so the result is false.
     */
    private static boolean areItemsAndNBTEqual(ItemStack stack1, ItemStack stack2) {
        if (!ItemStack.m_41656_(stack1, stack2)) {
            return false;
        }
        
        if (stack1.m_41782_() && stack2.m_41782_()) {
            return stack1.m_41783_().equals(stack2.m_41783_());
        }
        else {
            return stack1.m_41782_() == stack2.m_41782_();
        }
    }
}
