/*
 * Tests fortified blocks inside Recruits claims with Ranks and Titles loaded. load builds two
 * factions, north and south, each claiming one chunk, and every test reuses that static setup. The
 * first test checks four ways a player counts as north: the scoreboard team named north,
 * leadership, the member list, or a Ranks and Titles role. The tests compare breaking, reclaiming
 * and repairing for such players against strangers, and check that an explosion turns off
 * Recruits' explosion protection in claims.
 */
package com.brivonor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import com.knightmare.ranksandtitles.data.FactionRoleSavedData;
import com.talhanation.recruits.ClaimEvents;
import com.talhanation.recruits.FactionEvents;
import com.talhanation.recruits.config.RecruitsServerConfig;
import com.talhanation.recruits.world.RecruitsClaim;
import com.talhanation.recruits.world.RecruitsFaction;
import com.talhanation.recruits.world.RecruitsPlayerInfo;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.scores.Team;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import standin.ModLoader;

/** Job 13: claims with Recruits and Ranks and Titles loaded. */
class ClaimsTest {
    /**
     * Holds System.err output from mod loading only, so the first test can find the line that
     * reports which optional mods are active.
     */
    static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    /**
     * NORTH_CLAIM lies in chunk (0, 0) and SOUTH_CLAIM in chunk (1, 0), because 17 / 16 rounds
     * down to 1.
     */
    static final BlockPos NORTH_CLAIM = new BlockPos(1, 64, 1), SOUTH_CLAIM = new BlockPos(17, 64, 1);
    static ServerLevel level;
    static Block full;

    /**
     * System.err is restored right after loading, so later output stays out of LOG. Captain
     * belongs to north only through the role stored per level under the faction id and the UUID as
     * a string.
     */
    @BeforeAll
    static void load() throws Exception {
        PrintStream err = System.err;
        System.setErr(new PrintStream(LOG, true));
        ModLoader.load(Path.of("target"), Dist.CLIENT, "recruits", "ranksandtitles");
        System.setErr(err);
        level = new MinecraftServer().overworld();
        full = BrivoNorBlocks.FORTIFIED_STONE.get();
        RecruitsFaction north = new RecruitsFaction("north", player("Leader").m_20148_());
        north.getMembers().add(new RecruitsPlayerInfo(player("Member").m_20148_()));
        RecruitsFaction south = new RecruitsFaction("south", null);
        FactionEvents.recruitsFactionManager.addFaction(north);
        FactionEvents.recruitsFactionManager.addFaction(south);
        ClaimEvents.recruitsClaimManager.addOrUpdateClaim(new RecruitsClaim(north, new ChunkPos(NORTH_CLAIM)));
        ClaimEvents.recruitsClaimManager.addOrUpdateClaim(new RecruitsClaim(south, new ChunkPos(SOUTH_CLAIM)));
        FactionRoleSavedData.get(level).setRole("north", player("Captain").m_20148_().toString(), "captain");
    }

    /**
     * The first test makes new players named Leader, Member and Captain, and its checks hold only
     * if they carry the UUIDs registered in load.
     */
    static ServerPlayer player(String name) {
        ServerPlayer player = new ServerPlayer(level, name);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND_PICKAXE));
        return player;
    }

    static ServerPlayer teamPlayer() {
        ServerPlayer player = player("Soldier");
        player.setTeam(new Team("north"));
        return player;
    }

    /**
     * Starts the BreakSpeed event at 0.1 and returns the speed left after the handlers run, so 0.4
     * is four times faster and 0.02 is a fifth.
     */
    static float speed(ServerPlayer player, BlockPos pos) {
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(player, full.m_49966_(), 0.1F, pos);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getNewSpeed();
    }

    /**
     * Each north player gets 5/1000 from m_5880_ and speed 0.4 at home, but 1/1000 and 0.02 in the
     * south claim. A stranger at home, and a team member in the unclaimed chunk (6, 6), both get
     * the plain 1/1000.
     */
    @Test
    void factionMembersQuickbreakInTheirOwnClaimOnly() {
        assertTrue(LOG.toString().contains("Recruits: active, Ranks and Titles: active"), LOG.toString());
        BlockState state = full.m_49966_();
        for (ServerPlayer owner : List.of(teamPlayer(), player("Leader"), player("Member"), player("Captain"))) {
            assertEquals(5.0F / 1000, full.m_5880_(state, owner, level, NORTH_CLAIM), 1e-7);
            assertEquals(0.4F, speed(owner, NORTH_CLAIM), 1e-6);
            assertEquals(1.0F / 1000, full.m_5880_(state, owner, level, SOUTH_CLAIM), 1e-7);
            assertEquals(0.02F, speed(owner, SOUTH_CLAIM), 1e-6);
        }
        assertEquals(1.0F / 1000, full.m_5880_(state, player("Stranger"), level, NORTH_CLAIM), 1e-7);
        assertEquals(1.0F / 1000, full.m_5880_(state, teamPlayer(), level, new BlockPos(100, 64, 100)), 1e-7, "unclaimed");
    }

    /**
     * Messages accumulate on the stranger, so the second refusal is at index 1. The unchanged
     * stack of 1 shows that a refused repair uses nothing.
     */
    @Test
    void reclaimAndRepairOnlyInsideTheirOwnClaim() {
        ServerPlayer stranger = player("Stranger"), owner = teamPlayer();
        stranger.setShiftKeyDown(true);
        owner.setShiftKeyDown(true);
        level.m_7731_(NORTH_CLAIM, full.m_49966_(), 3);
        assertEquals(InteractionResult.FAIL, full.m_6227_(level.m_8055_(NORTH_CLAIM), level, NORTH_CLAIM, stranger, InteractionHand.MAIN_HAND, null));
        assertEquals("Only your faction may reclaim fortified blocks in this claim.", stranger.getReceivedMessages().get(0).getString());
        assertEquals(InteractionResult.SUCCESS, full.m_6227_(level.m_8055_(NORTH_CLAIM), level, NORTH_CLAIM, owner, InteractionHand.MAIN_HAND, null));
        assertSame(Blocks.AIR, level.m_8055_(NORTH_CLAIM).m_60734_());

        level.m_7731_(NORTH_CLAIM, full.m_49966_().m_61124_(FortifiedBlock.DAMAGE, 1), 3);
        stranger.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42416_));
        owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42416_));
        assertEquals(InteractionResult.FAIL, full.m_6227_(level.m_8055_(NORTH_CLAIM), level, NORTH_CLAIM, stranger, InteractionHand.MAIN_HAND, null));
        assertEquals("Only your faction may repair fortified blocks in this claim.", stranger.getReceivedMessages().get(1).getString());
        assertEquals(1, stranger.m_21205_().getCount());
        assertEquals(InteractionResult.SUCCESS, full.m_6227_(level.m_8055_(NORTH_CLAIM), level, NORTH_CLAIM, owner, InteractionHand.MAIN_HAND, null));
        assertEquals(0, level.m_8055_(NORTH_CLAIM).m_61143_(FortifiedBlock.DAMAGE));
    }

    /**
     * The blast is in chunk (0, 2), outside both claims, yet the global Recruits flag still turns
     * off and stays off for anything run afterwards.
     */
    @Test
    void explosionsSwitchOffRecruitsClaimProtection() {
        assertTrue(RecruitsServerConfig.ExplosionProtectionInClaims.get());
        new Explosion(level, 0.5, 64.5, 40.5, 2.0F).explode();
        assertFalse(RecruitsServerConfig.ExplosionProtectionInClaims.get());
    }
}
