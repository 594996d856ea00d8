// Host stand-in: a small working replacement of Brigadier's LiteralCommandNode, written from how the mod calls it.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

/** A node matched by one exact word. */
public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    public LiteralCommandNode(String literal, Command<S> command) {
        super(command);
        this.literal = literal;
    }

    @Override
    public String getName() {
        return literal;
    }
}
