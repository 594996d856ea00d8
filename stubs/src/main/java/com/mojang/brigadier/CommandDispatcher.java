// Host stand-in: a small working replacement of Brigadier's CommandDispatcher, written from how the mod calls it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

/** Holds the command tree; parses a command line word by word and runs the command reached. */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    /** Adds a top-level literal; a literal already registered under the same name gets merged. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Runs a command line given without the leading '/', e.g. "land spawn 3". */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                reader.skip(); // the single space separating words
            }
            node = parseChild(node, reader, arguments, source);
        }
        if (node.getCommand() == null) {
            throw reader.error("Unknown or incomplete command");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** Finds the child of node that the source may use and that accepts the next word: a literal first, then an argument that parses. */
    private CommandNode<S> parseChild(CommandNode<S> node, StringReader reader, Map<String, Object> arguments, S source)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode && child.getName().equals(word) && child.canUse(source)) {
                return child;
            }
        }
        CommandSyntaxException firstError = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (!(child instanceof ArgumentCommandNode<S, ?> argument) || !child.canUse(source)) {
                continue;
            }
            StringReader attempt = new StringReader(reader.getString());
            attempt.setCursor(start);
            try {
                Object value = argument.getType().parse(attempt);
                if (attempt.canRead() && attempt.peek() != ' ') {
                    throw attempt.error("Expected a space after argument '" + argument.getName() + "'");
                }
                arguments.put(argument.getName(), value);
                reader.setCursor(attempt.getCursor());
                return child;
            } catch (CommandSyntaxException e) {
                if (firstError == null) {
                    firstError = e;
                }
            }
        }
        if (firstError != null) {
            throw firstError;
        }
        if (node == root) {
            throw reader.error("Unknown command '" + word + "'");
        }
        if (node.getChildren().isEmpty()) {
            String rest = reader.getString().substring(start);
            reader.setCursor(reader.getString().length());
            throw reader.error("Incorrect argument for command: unexpected trailing input '" + rest + "'");
        }
        throw reader.error("Unknown or incorrect argument '" + word + "'");
    }
}
