// Stand-in for brigadier's CommandDispatcher: walks the command tree word by word and runs the last node's command.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    /** Nodes whose requirement the source fails are not there for it. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        // Splitting on whitespace limits every argument to one word, unlike brigadier, which reads
        // input through a StringReader and accepts quoted strings.
        for (String word : input.trim().split("\\s+")) {
            CommandSyntaxException error = null;
            node = null;
            for (ArgumentBuilder<S, ?> child : children) {
                if (!child.getRequirement().test(source)) continue;
                try {
                    if (child.parse(word, context)) { node = child; break; }
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (node == null) throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command");
            children = node.getArguments();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.getCommand().run(context);
    }
}
