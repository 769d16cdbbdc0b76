/*
 * Immutable value type of twelve int settings: a primary and secondary value for solo and for each
 * of four duet parts, then singer background and credits. equals compares every field, hashCode
 * folds every field into one int, and toString prints them all under the LyricsColorConfig label.
 * A field added to the class must be added to all three methods to keep them consistent.
 */
package lyrics;

import hashing.ComposeNodeApplier;
import util.ComposerHelper;

public final class ColorConfig {
    public final int soloPrimary;
    public final int soloSecondary;
    public final int duet1Primary;
    public final int duet1Secondary;
    public final int duet2Primary;
    public final int duet2Secondary;
    public final int duet3Primary;
    public final int duet3Secondary;
    public final int duet4Primary;
    public final int duet4Secondary;
    public final int singerBackground;
    public final int credits;

    /**
     * Arguments come in field order and are stored as given; no value is checked or clamped.
     */
    public ColorConfig(int soloPrimary, int soloSecondary, int duet1Primary, int duet1Secondary, int duet2Primary, int duet2Secondary, int duet3Primary, int duet3Secondary, int duet4Primary, int duet4Secondary, int singerBackground, int credits) {
        this.soloPrimary = soloPrimary;
        this.soloSecondary = soloSecondary;
        this.duet1Primary = duet1Primary;
        this.duet1Secondary = duet1Secondary;
        this.duet2Primary = duet2Primary;
        this.duet2Secondary = duet2Secondary;
        this.duet3Primary = duet3Primary;
        this.duet3Secondary = duet3Secondary;
        this.duet4Primary = duet4Primary;
        this.duet4Secondary = duet4Secondary;
        this.singerBackground = singerBackground;
        this.credits = credits;
    }

    /**
     * Two configs are equal only when all twelve ints match, which covers the same fields that
     * hashCode reads, so equal configs hash alike. Any mismatch returns false at the first
     * differing field.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorConfig)) {
            return false;
        }
        ColorConfig colorConfig = (ColorConfig) obj;
        if (this.soloPrimary != colorConfig.soloPrimary) {
            return false;
        }
        if (this.soloSecondary != colorConfig.soloSecondary) {
            return false;
        }
        if (this.duet1Primary != colorConfig.duet1Primary) {
            return false;
        }
        if (this.duet1Secondary != colorConfig.duet1Secondary) {
            return false;
        }
        if (this.duet2Primary != colorConfig.duet2Primary) {
            return false;
        }
        if (this.duet2Secondary != colorConfig.duet2Secondary) {
            return false;
        }
        if (this.duet3Primary != colorConfig.duet3Primary) {
            return false;
        }
        if (this.duet3Secondary != colorConfig.duet3Secondary) {
            return false;
        }
        if (this.duet4Primary != colorConfig.duet4Primary) {
            return false;
        }
        if (this.duet4Secondary != colorConfig.duet4Secondary) {
            return false;
        }
        if (this.singerBackground != colorConfig.singerBackground) {
            return false;
        }
        if (this.credits == colorConfig.credits) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Read from the innermost call outward: the chain starts with
        // Integer.hashCode(soloPrimary) * 31, then folds in each field from soloSecondary to
        // singerBackground, each with 31. credits is added at the end outside the chain.
        return Integer.hashCode(this.credits) + ComposeNodeApplier.hashInt(this.singerBackground, ComposeNodeApplier.hashInt(this.duet4Secondary, ComposeNodeApplier.hashInt(this.duet4Primary, ComposeNodeApplier.hashInt(this.duet3Secondary, ComposeNodeApplier.hashInt(this.duet3Primary, ComposeNodeApplier.hashInt(this.duet2Secondary, ComposeNodeApplier.hashInt(this.duet2Primary, ComposeNodeApplier.hashInt(this.duet1Secondary, ComposeNodeApplier.hashInt(this.duet1Primary, ComposeNodeApplier.hashInt(this.soloSecondary, Integer.hashCode(this.soloPrimary) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The label is LyricsColorConfig rather than the class name. The credits value and the
        // closing parenthesis go through ComposerHelper.appendAndBuild, whose result is returned.
        StringBuilder sb = new StringBuilder("LyricsColorConfig(soloPrimary=");
        sb.append(this.soloPrimary);
        sb.append(", soloSecondary=");
        sb.append(this.soloSecondary);
        sb.append(", duet1Primary=");
        sb.append(this.duet1Primary);
        sb.append(", duet1Secondary=");
        sb.append(this.duet1Secondary);
        sb.append(", duet2Primary=");
        sb.append(this.duet2Primary);
        sb.append(", duet2Secondary=");
        sb.append(this.duet2Secondary);
        sb.append(", duet3Primary=");
        sb.append(this.duet3Primary);
        sb.append(", duet3Secondary=");
        sb.append(this.duet3Secondary);
        sb.append(", duet4Primary=");
        sb.append(this.duet4Primary);
        sb.append(", duet4Secondary=");
        sb.append(this.duet4Secondary);
        sb.append(", singerBackground=");
        sb.append(this.singerBackground);
        sb.append(", credits=");
        return ComposerHelper.appendAndBuild(sb, this.credits, ")");
    }
}
