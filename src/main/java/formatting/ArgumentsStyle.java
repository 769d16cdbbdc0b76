/*
 * Each style carries two flags, parenthesize and alwaysParenthesized.
 */
package formatting;

public enum ArgumentsStyle {
    /**
     * NO_ARGUMENTS (3) has bit 0 set and so does not parenthesize; UNLESS_EMPTY (2) has it clear
     * and does. Neither is alwaysParenthesized.
     */
    NO_ARGUMENTS(3), UNLESS_EMPTY(2), ALWAYS_PARENTHESIZED(true, true);

    // Bit 0 of the flags turns parenthesizing off.
    private ArgumentsStyle(int flags) {
        this((flags & 1) == 0, false);
    }

    private ArgumentsStyle(boolean parenthesize, boolean alwaysParenthesized) {
        this.parenthesize = parenthesize;
        this.alwaysParenthesized = alwaysParenthesized;
    }

    public final boolean parenthesize;
    public final boolean alwaysParenthesized;
}
