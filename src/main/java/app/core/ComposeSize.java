/*
 * Immutable pair of a width and a height in dp, with equality, hashing and a text form all based
 * on both fields.
 */
package app.core;

public final class ComposeSize {
    public final int widthDp;
    public final int heightDp;

    public ComposeSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ComposeSize)) {
            return false;
        }
        ComposeSize object = (ComposeSize) other;
        if (this.widthDp == object.widthDp) {
            if (this.heightDp == object.heightDp) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int i = Integer.hashCode(this.widthDp);
        // Integer.hashCode returns the value itself, so the hash is 31 times the width plus the
        // height; for 2 by 3 that gives 65.
        return Integer.hashCode(this.heightDp) + (i * 31);
    }

    public final String toString() {
        return "ScreenSize(widthDp=" + this.widthDp + ", heightDp="
                + this.heightDp + ")";
    }
}
