/*
 * Character matcher that rejects every character. It holds no state, so the shared INSTANCE can be
 * reused anywhere.
 */
package util.matchers;

public final class NoneMatcher extends CharMatcher {
    public static final NoneMatcher INSTANCE = new NoneMatcher();

    @Override
    public final boolean matches(char c) {
        return false;
    }

    public final String toString() {
        return "CharMatcher.none()";
    }
}
