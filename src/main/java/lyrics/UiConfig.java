/*
 * Config with one stored value, singerPaintTextSize. The other settings exist only as constants
 * inside equals, hashCode and toString, so instances differ only in that size.
 */
package lyrics;

import hashing.ComposeNodeApplier;

public final class UiConfig {
    public final float singerPaintTextSize;

    public UiConfig(float singerPaintTextSize) {
        this.singerPaintTextSize = singerPaintTextSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiConfig)) {
            return false;
        }
        UiConfig uiConfig = (UiConfig) obj;
        uiConfig.getClass();
        // Every constant comparison returns 0, so only singerPaintTextSize decides. Float.compare
        // treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(0.3f, 0.3f) == 0 && Float.compare(0.6f, 0.6f) == 0 && Float.compare(this.singerPaintTextSize, uiConfig.singerPaintTextSize) == 0 && Float.compare(0.03f, 0.03f) == 0 && Float.compare(0.7f, 0.7f) == 0 && Float.compare(0.1f, 0.1f) == 0 && Float.compare(0.6f, 0.6f) == 0 && Float.compare(0.6f, 0.6f) == 0 && Float.compare(0.4f, 0.4f) == 0 && Float.compare(20.0f, 20.0f) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The chain folds 0.3 and 0.6, then the stored size, then the remaining constants in
        // toString order up to 0.4. Float.hashCode(20.0f) is added outside the chain.
        return ComposeNodeApplier.hashFloat(0.4f, ComposeNodeApplier.hashFloat(0.6f, ComposeNodeApplier.hashFloat(0.6f, ComposeNodeApplier.hashFloat(0.1f, ComposeNodeApplier.hashFloat(0.7f, ComposeNodeApplier.hashFloat(0.03f, ComposeNodeApplier.hashFloat(this.singerPaintTextSize, ComposeNodeApplier.hashFloat(0.6f, Float.hashCode(0.3f) * 31, 31), 31), 31), 31), 31), 31), 31), 31) + Float.hashCode(20.0f);
    }

    @Override
    public final String toString() {
        return "LyricsUiConfig(singerBackgroundAlphaMin=0.3, singerBackgroundAlphaMax=0.6, singerPaintTextSize=" + this.singerPaintTextSize + ", singerPaintLetterSpacing=0.03, cueBarHeightRatio=0.7, cueBarWidthRatio=0.1, breakBarWidthRatioSolo=0.6, breakBarWidthRatioDuet=0.6, breakBarBackgroundAlpha=0.4, duetBackgroundCornerRadius=20.0)";
    }
}
