// Host stand-in: a small working replacement of Brigadier's CommandSyntaxException, written from how the mod calls it.
package com.mojang.brigadier.exceptions;

/** A command line could not be parsed; the message says what was wrong and where. */
public class CommandSyntaxException extends Exception {
    private static final long serialVersionUID = 1L;
    private static final int CONTEXT_LENGTH = 10;

    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message);
        this.input = input;
        this.cursor = cursor;
    }

    /** The message without the position part. */
    public String getRawMessage() {
        return super.getMessage();
    }

    @Override
    public String getMessage() {
        if (input == null) {
            return getRawMessage();
        }
        int end = Math.min(cursor, input.length());
        int from = Math.max(0, end - CONTEXT_LENGTH);
        return getRawMessage() + " at position " + cursor + ": "
                + (from > 0 ? "..." : "") + input.substring(from, end) + "<--[HERE]";
    }
}
