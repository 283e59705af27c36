package com.brivonor;

import com.brivonor.net.SyncFortBorderPacket;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/** Server commands: {@code /brivonor border <true|false>} switches the iron border for every player online. */
public final class BrivoNorCommands {

    private BrivoNorCommands() {}

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Operators only (permission level 2).
        dispatcher.register(Commands.m_82127_("brivonor")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("border")
                        .then(Commands.m_82129_("show", BoolArgumentType.bool())
                                .executes(ctx -> {
                                    boolean show = BoolArgumentType.getBool(ctx, "show");
                                    BrivoNorConfig.showIronBorder.set(show);
                                    // The login handler only reaches new players, so the change is pushed to everyone online.
                                    SyncFortBorderPacket.sendToAll(ctx.getSource().m_81377_());
                                    ctx.getSource().m_288197_(() -> Component.m_237110_("brivonor.command.border", show), true);
                                    return 1;
                                }))));
    }
}
