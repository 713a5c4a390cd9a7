/*
 * Loads the mod once through ModLoader as user Alex while capturing standard error, then drives
 * its listeners by posting events on the shared EVENT_BUS. One test matches the log text and the
 * registered common spec. One follows a chunk through client and server unloads and level ticks,
 * reading the static pendingChunks field by reflection. One runs a table of right clicks on a
 * capsid, and each row reads back the changed flag and whether post reported a cancel.
 */
package com.jaldatix.capsidfix;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import com.github.alexthe666.alexsmobs.block.BlockCapsid;
import com.github.alexthe666.alexsmobs.tileentity.TileEntityCapsid;
import com.jaldatix.capsidfix.core.CapsidFixCore;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.TickEvent.LevelTickEvent;
import net.minecraftforge.event.TickEvent.Phase;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock;
import net.minecraftforge.event.level.ChunkEvent.Unload;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CapsidFixTest {
    /**
     * Collects everything written to System.err, which the first test matches as a whole.
     */
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    private static final Block CAPSID = new BlockCapsid();
    private static Object common;

    @BeforeAll
    static void load() throws Exception {
        // Redirected before loading and with autoflush, so lines printed during construction and
        // setup are already in LOG when the tests read it.
        System.setErr(new PrintStream(LOG, true));
        // Loading registers the mod's subscribers on EVENT_BUS, and every test below depends on
        // them.
        common = ModLoader.load(CapsidFix.class, "Alex").configs.get(ModConfig.Type.COMMON);
    }

    @Test
    void loadsOnClient() {
        // (?s) lets .* cross line breaks; the expected order is the duplication notice, a line
        // ending on client, a line with NAME >> Alex, then a last line ending on server.
        assertTrue(LOG.toString().matches("(?s).*Fixing item duplication.*on client\n.*NAME >> Alex\n.*on server\n"));
        assertEquals(Config.SPEC, common);
    }

    @Test
    void unloadMarksCapsidsAndTickClearsPending() throws Exception {
        // The field is static, so get(null) reads it, and this test expects it to be empty when it
        // starts.
        var pending = CapsidFixCore.class.getDeclaredField("pendingChunks");
        pending.setAccessible(true);
        var capsid = new TileEntityCapsid();
        var other = new BlockEntity();
        var blocks = Map.of(new BlockPos(0, 0, 0), capsid, new BlockPos(1, 0, 0), other);
        var pos = new ChunkPos(3, 4);
        var level = new ServerLevel();
        // An unload from a client-side level must leave pendingChunks empty and the capsid
        // unmarked.
        EVENT_BUS.post(new Unload(new LevelChunk(new Level(true), pos, blocks)));
        assertEquals("[] false", pending.get(null) + " " + capsid.changed);
        EVENT_BUS.post(new Unload(new LevelChunk(level, pos, blocks)));
        EVENT_BUS.post(new LevelTickEvent(Phase.START, level));
        // Neither a START tick of the same level nor an END tick of another level may clear the
        // entry.
        EVENT_BUS.post(new LevelTickEvent(Phase.END, new Level(true)));
        // Only the capsid at (0, 0, 0) is marked; the plain BlockEntity at (1, 0, 0) is not, and
        // chunk (3, 4) stays pending.
        assertEquals("[" + pos + "] true false", pending.get(null) + " " + capsid.changed + " " + other.changed);
        // An END tick of the unloading level clears it.
        EVENT_BUS.post(new LevelTickEvent(Phase.END, level));
        assertEquals("[]", pending.get(null).toString());
    }

    @Test
    void rightClickFollowsTheRules() throws Exception {
        var apple = new Item();
        var tag = new CompoundTag();
        tag.put("name", "a");
        var tagged = new ItemStack(apple, tag);
        var plain = new ItemStack(apple, null);
        var pear = new ItemStack(new Item(), null);
        var none = ItemStack.f_41583_;
        click("", "", plain, new ItemStack(CAPSID.m_5456_(), null));
        click("marked", "sneak", none, pear);
        click("", "sneak", plain, pear);
        click("marked", "", plain, none);
        click("", "", none, none);
        click("marked", "", none, plain);
        click("marked", "", tagged, tagged);
        // Different items inside and in hand cancel the click, while the sneaking row above with
        // the same items gives nothing.
        click("canceled", "", plain, pear);
        // An empty but non-null tag still differs from the tag holding name, so this cancels just
        // like the null-tag row below.
        click("canceled", "", tagged, new ItemStack(apple, new CompoundTag()));
        click("canceled", "", tagged, plain);
        click("", "client", none, plain);
        click("", "other", plain, pear);
    }

    /**
     * how is sneak, client or other, and anything else is a plain server-side click; a fresh Level
     * and capsid per call keep flags from leaking between rows.
     */
    private static void click(String result, String how, ItemStack inside, ItemStack held) throws Exception {
        var level = new Level(how.equals("client"));
        var capsid = new TileEntityCapsid();
        capsid.item = inside;
        var pos = new BlockPos(1, 2, 3);
        level.setBlock(pos, how.equals("other") ? new Block() : CAPSID, capsid);
        boolean canceled = EVENT_BUS.post(new RightClickBlock(new Player(level, held, how.equals("sneak")), pos));
        // The flags are concatenated, so a click that both marks and cancels gives markedcanceled,
        // which no row expects.
        assertEquals(result, (capsid.changed ? "marked" : "") + (canceled ? "canceled" : ""));
    }
}
