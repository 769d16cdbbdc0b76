/*
 * Immutable triple of float thresholds named narrow, wide and ultraWide, with value equality,
 * hashing and a text form labelled DisplayAspectRatioThreshold.
 */
package app.core;

import hashing.ComposeNodeApplier;

public final class ComposeSpacing {
    public final float narrow;
    public final float wide;
    public final float ultraWide;

    public ComposeSpacing() {
        // The no-argument form uses 0.7, 1.3 and 2.0 for the three thresholds.
        this(0.7f, 1.3f, 2.0f);
    }

    public ComposeSpacing(float narrow, float wide, float ultraWide) {
        this.narrow = narrow;
        this.wide = wide;
        this.ultraWide = ultraWide;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ComposeSpacing)) {
            return false;
        }
        ComposeSpacing object = (ComposeSpacing) other;
        float fs = object.narrow;
        // Float.compare rather than == makes NaN equal to NaN and keeps 0.0 and -0.0 apart, which
        // matches how Float.hashCode treats them.
        if (Float.compare(this.narrow, fs) != 0) {
            return false;
        }
        float fs1 = object.wide;
        if (Float.compare(this.wide, fs1) != 0) {
            return false;
        }
        float fs2 = object.ultraWide;
        if (Float.compare(this.ultraWide, fs2) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the narrow hash, passes wide and the running value times 31 to
        // ComposeNodeApplier.hashFloat, then adds the ultraWide hash.
        int result =
                Float.hashCode(this.narrow);
        result = ComposeNodeApplier.hashFloat(this.wide, result * 31, 31);
        return Float.hashCode(this.ultraWide) + result;
    }

    public final String toString() {
        return "DisplayAspectRatioThreshold(narrow=" + this.narrow + ", wide="
                + this.wide + ", ultraWide=" + this.ultraWide + ")";
    }
}
