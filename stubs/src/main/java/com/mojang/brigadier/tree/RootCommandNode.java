// Host stand-in: a small working replacement of Brigadier's RootCommandNode, written from how the mod calls it.
package com.mojang.brigadier.tree;

/** The nameless top of the command tree; its children are the registered commands. */
public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super(null);
    }

    @Override
    public String getName() {
        return "";
    }
}
