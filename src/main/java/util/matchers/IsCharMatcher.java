/*
 * Matches exactly one character, by equality.
 */
package util.matchers;

public final class IsCharMatcher extends CharMatcher {

    public final char match;

    public IsCharMatcher(char c) {
        this.match = c;
    }

    @Override
    public final boolean matches(char c) {
        return c == this.match;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CharMatcher.is('");
        char remaining = this.match;
        // Renders the character as a \\uXXXX escape
        char[] cArr = new char[6];
        cArr[0] = '\\';
        cArr[1] = 'u';
        for (int i = 0; i < 4; i++) {
            cArr[5 - i] = "0123456789ABCDEF".charAt(remaining & 15);
            remaining >>= 4;
        }
        return sb.append(String.copyValueOf(cArr)).append("')").toString();
    }
}
