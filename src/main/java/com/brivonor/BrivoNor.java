/*
 * Registers all of the mod's content and hooks when the mod is constructed. The constructor binds
 * the block, item and creative-tab deferred registers to the mod event bus and registers the
 * common config spec. It then adds a common-setup listener to the mod bus, registers four handler
 * classes on the Forge bus, and adds a listener that installs the commands. Common setup registers
 * networking and logs which optional mods are present.
 */
package com.brivonor;

import com.brivonor.net.BrivoNorNetwork;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Mod entry point: registers blocks, items, the creative tab, config, event handlers and commands. */
@Mod(BrivoNor.MOD_ID)
public class BrivoNor {

    public static final String MOD_ID = "brivonor";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Entries on this register are only created once it is bound to the mod bus in the
     * constructor.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, MOD_ID);

    // Creative tab containing every item of this mod.
    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.brivonor"))
                    .m_257737_(() -> new ItemStack(BrivoNorBlocks.FORTIFIED_BRICKS.get()))
                    .m_257501_((params, out) -> {
                        // Adds every item registered through BrivoNorBlocks.ITEMS, so new blocks,
                        // slabs and stairs show up in the tab without being listed here.
                        for (RegistryObject<Item> item : BrivoNorBlocks.ITEMS.getEntries()) {
                            out.m_246326_(item.get());
                        }
                    })
                    .m_257652_());

    public BrivoNor() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Reading BrivoNorBlocks.BLOCKS here runs that class's static initializer, which queues
        // every full, slab and stairs registration before the register is bound.
        BrivoNorBlocks.BLOCKS.register(modBus);
        BrivoNorBlocks.ITEMS.register(modBus);
        TABS.register(modBus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BrivoNorConfig.SPEC);

        modBus.addListener(this::commonSetup);
        // Registering a class makes its static @SubscribeEvent methods listeners on the Forge bus.
        MinecraftForge.EVENT_BUS.register(ExplosionHandler.class);
        MinecraftForge.EVENT_BUS.register(DamageTracker.class);
        MinecraftForge.EVENT_BUS.register(BreakSpeedHandler.class);
        MinecraftForge.EVENT_BUS.register(BorderSyncHandler.class);
        MinecraftForge.EVENT_BUS.addListener(this::commands);
    }

    private void commands(RegisterCommandsEvent event) {
        BrivoNorCommands.register(event.getDispatcher());
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs these steps after the parallel setup phase instead of on a setup worker
        // thread.
        event.enqueueWork(() -> {
            BrivoNorNetwork.register();
            OptionalMods.logStatus();
        });
    }
}
