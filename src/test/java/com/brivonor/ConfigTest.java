/*
 * Writes a config file before loading the mods, then checks that its values reach the client
 * border flag, the tooltip, the break progress and the explosion hit limit. idleHealSeconds 5 is
 * rejected, so the 300 s default shows instead.
 */
package com.brivonor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.brivonor.client.FortBorderClient;
import com.talhanation.recruits.ClaimEvents;
import com.talhanation.recruits.FactionEvents;
import com.talhanation.recruits.world.RecruitsClaim;
import com.talhanation.recruits.world.RecruitsFaction;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.scores.Team;
import net.minecraftforge.api.distmarker.Dist;
import standin.ModLoader;

/** Job 2: config/brivonor-common.toml changes the other jobs; a value out of range gives the default. */
class ConfigTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void load() throws Exception {
        // The file is written before ModLoader.load, so the test sees these values rather than the
        // defaults.
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/brivonor-common.toml"), """
                [fortifications]
                maxHits = 2
                idleHealSeconds = 5
                quickbreakEnabled = false
                destroyTimeSeconds = 10.0
                showIronBorder = false
                """);
        // Only recruits is loaded, so claims exist but Ranks and Titles roles do not.
        ModLoader.load(gameDir, Dist.CLIENT, "recruits");
    }

    @Test
    void configFileValuesReachTheJobs() {
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(level, "Owner");
        // Logging in is what carries showIronBorder false to the client flag.
        server.m_6846_().placeNewPlayer(player);
        assertFalse(FortBorderClient.showBorder(), "showIronBorder reaches the client on login");

        Block full = BrivoNorBlocks.FORTIFIED_STONE.get();
        List<Component> tip = new ArrayList<>();
        full.m_5871_(new ItemStack(full), null, tip, null);
        assertEquals("Withstands 2 explosion hits", tip.get(0).getString());
        // destroyTimeSeconds 10 matches the 1/200 below, just as the default 50 s matches 1/1000:
        // seconds times 20 gives the divisor.
        assertEquals("Takes 10 s to mine with a diamond pickaxe", tip.get(1).getString());
        assertTrue(tip.get(2).getString().contains("after 300 s"), "idleHealSeconds 5 is out of range");

        RecruitsFaction faction = new RecruitsFaction("north", null);
        FactionEvents.recruitsFactionManager.addFaction(faction);
        ClaimEvents.recruitsClaimManager.addOrUpdateClaim(new RecruitsClaim(faction, new ChunkPos(0, 0)));
        player.setTeam(new Team("north"));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND_PICKAXE));
        BlockPos pos = new BlockPos(1, 64, 1);
        level.m_7731_(pos, full.m_49966_(), 3);
        BlockState state = level.m_8055_(pos);
        // The player is on team north inside north's claim at chunk (0, 0), yet gets the plain
        // 1/200 because quickbreakEnabled is false.
        assertEquals(1.0F / 200, full.m_5880_(state, player, level, pos), 1e-7, "no quickbreak while it is disabled");

        // Each radius 1 blast is centred just above the block. With maxHits 2 the block must stand
        // before each of the two hits and be gone after the second.
        for (int hit = 0; hit < 2; hit++) {
            assertSame(full, level.m_8055_(pos).m_60734_());
            new Explosion(level, 1.5, 65.5, 1.5, 1.0F).explode();
        }
        assertSame(Blocks.AIR, level.m_8055_(pos).m_60734_(), "breaks on the second hit");
    }
}
