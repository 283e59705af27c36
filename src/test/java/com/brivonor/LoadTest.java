/*
 * Loads the mod with no optional mods and checks registration, the creative tab and the default
 * config. It then checks the iron border: logins and the border command set the client flag, and
 * baked models drop iron quads while the border is off. The server and the client flag are shared
 * between tests.
 */
package com.brivonor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brivonor.client.FortBorderClient;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import standin.ModLoader;

/** Jobs 1, 10, 11 and 12: loading, the border on login, the border command, hiding the iron border. */
class LoadTest {
    /**
     * Holds System.err output from loading only, for the check that both optional mods are
     * reported absent.
     */
    static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    static MinecraftServer server;

    @BeforeAll
    static void load() throws Exception {
        PrintStream err = System.err;
        System.setErr(new PrintStream(LOG, true));
        ModLoader.load(Path.of("target"), Dist.CLIENT);
        System.setErr(err);
        server = new MinecraftServer();
    }

    /**
     * Names players Player0, Player1 and so on from the number already online. It sets
     * permissionLevel before placeNewPlayer, so commands see that level.
     */
    static ServerPlayer login(int permissionLevel) {
        ServerPlayer player = new ServerPlayer(server.overworld(), "Player" + server.m_6846_().m_11314_().size());
        player.permissionLevel = permissionLevel;
        server.m_6846_().placeNewPlayer(player);
        return player;
    }

    @Test
    void loadRegistersBlocksItemsTabConfigAndSetup() {
        // The registry holds 87 blocks and 87 items. The tab lists every registered item in
        // registry order and shows the bricks as its icon.
        assertEquals(87, ForgeRegistries.BLOCKS.getValues().size());
        assertEquals(87, ForgeRegistries.ITEMS.getValues().size());
        CreativeModeTab tab = ForgeRegistry.<CreativeModeTab>get(Registries.f_279569_).getValue(new ResourceLocation("brivonor:main"));
        assertEquals("BrivoNor Fortifications", tab.getDisplayName().getString());
        assertSame(BrivoNorBlocks.FORTIFIED_BRICKS.get().m_5456_(), tab.getIconItem().getItem());
        assertEquals(List.copyOf(ForgeRegistries.ITEMS.getValues()), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals(5, BrivoNorConfig.maxHits.get());
        assertTrue(LOG.toString().contains("Recruits: absent, Ranks and Titles: absent"), LOG.toString());
    }

    /**
     * The rebuild count must rise by exactly one over two logins with the same false value. So the
     * first login has to change the client flag, and the second must not cause another rebuild.
     */
    @Test
    void loginSendsTheBorderSettingToTheClient() {
        BrivoNorConfig.showIronBorder.set(false);
        int rebuilds = Minecraft.m_91087_().f_91060_.getRebuilds();
        login(0);
        assertFalse(FortBorderClient.showBorder());
        login(0);
        assertEquals(rebuilds + 1, Minecraft.m_91087_().f_91060_.getRebuilds(), "rebuilds only on a change");
    }

    /**
     * The command requires permission level 2, so the dispatcher skips the node for the level 0
     * player, who gets a syntax error and leaves the config untouched. maybe isn't a bool, so the
     * operator's attempt fails while parsing.
     */
    @Test
    void borderCommandSetsConfigAndReachesPlayersOnline() throws Exception {
        BrivoNorConfig.showIronBorder.set(true);
        FortBorderClient.setShow(true);
        ServerPlayer stranger = login(0);
        ServerPlayer op = login(2);
        var dispatcher = server.getCommands().getDispatcher();
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("brivonor border false", stranger.createCommandSourceStack()));
        assertTrue(BrivoNorConfig.showIronBorder.get());
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("brivonor border maybe", op.createCommandSourceStack()));

        // A valid run sets the config, reaches the client flag of the players online and sends the
        // operator one message.
        dispatcher.execute("brivonor border false", op.createCommandSourceStack());
        assertFalse(BrivoNorConfig.showIronBorder.get());
        assertFalse(FortBorderClient.showBorder());
        assertEquals("Iron border shown: false", op.getReceivedMessages().get(0).getString());
    }

    /**
     * A minimal BakedModel whose m_213637_ returns the same quad list for any state, side and
     * random source. Its other methods return fixed values.
     */
    record Model(List<BakedQuad> quads) implements BakedModel {
        public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) { return quads; }
        public boolean m_7541_() { return true; }
        public boolean m_7539_() { return true; }
        public boolean m_7547_() { return true; }
        public boolean m_7521_() { return false; }
        public TextureAtlasSprite m_6160_() { return null; }
        public ItemOverrides m_7343_() { return null; }
    }

    /**
     * Each quad carries a sprite named by texture, and that name is the only thing that tells the
     * iron quad from the stone one here.
     */
    static BakedQuad quad(String texture) {
        return new BakedQuad(new TextureAtlasSprite(new SpriteContents(new ResourceLocation(texture))));
    }

    /**
     * The event wraps the models once. With the border off, fortified_stone and item/fort_edge
     * under brivonor lose the iron quad through both quad methods, while brivonor:block/other and
     * the minecraft model keep both. Turning the border back on restores the iron quad on the same
     * wrapped model, so the flag is read on each call.
     */
    @Test
    void fortifiedModelsLeaveOutIronQuadsWhileTheBorderIsOff() {
        BakedQuad iron = quad("minecraft:block/iron_block"), stone = quad("minecraft:block/stone");
        Map<ResourceLocation, BakedModel> models = new HashMap<>();
        List<String> ids = List.of("brivonor:block/fortified_stone", "brivonor:item/fort_edge", "brivonor:block/other", "minecraft:block/fortified_x");
        for (String id : ids) models.put(new ResourceLocation(id), new Model(List.of(iron, stone)));
        FMLJavaModLoadingContext.get().getModEventBus().post(new ModelEvent.ModifyBakingResult(models));

        FortBorderClient.setShow(false);
        for (String id : ids) {
            BakedModel model = models.get(new ResourceLocation(id));
            List<BakedQuad> expected = id.startsWith("brivonor:block/o") || id.startsWith("minecraft") ? List.of(iron, stone) : List.of(stone);
            assertEquals(expected, model.m_213637_(null, null, null), id);
            assertEquals(expected, model.getQuads(null, null, null, null, null), id);
        }
        FortBorderClient.setShow(true);
        assertEquals(List.of(iron, stone), models.get(new ResourceLocation(ids.get(0))).getQuads(null, null, null, null, null));
    }
}
