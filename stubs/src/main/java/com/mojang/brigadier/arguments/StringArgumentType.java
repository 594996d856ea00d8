// Host stand-in: a small working replacement of Brigadier's StringArgumentType, written from how the mod calls it.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A string argument; only the single-word kind is provided. */
public class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {
    }

    /** A run of characters up to the next space. */
    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        String word = reader.readUnquotedString();
        if (word.isEmpty()) {
            throw reader.error("Expected a word");
        }
        return word;
    }
}
