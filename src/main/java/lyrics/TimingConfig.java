/*
 * Field-less config whose timing values exist only as constants written into equals, hashCode and
 * toString. As a result, every instance equals every other, and all instances share one hash.
 */
package lyrics;

import hashing.ComposeNodeApplier;

public final class TimingConfig {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TimingConfig) {
            // Each Double.compare pits a constant against itself and returns 0, so any
            // TimingConfig argument yields true.
            if (Double.compare(0.003d, 0.003d) == 0 && Double.compare(0.001d, 0.001d) == 0 && Double.compare(0.004d, 0.004d) == 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The constants mirror those in toString: 1625 is innermost, then the ints in printed
        // order, then the three doubles, with the outer 1000 added last. Changing a value means
        // editing this method and toString together.
        return Integer.hashCode(1000) + ((Double.hashCode(0.004d) + ((Double.hashCode(0.001d) + ((Double.hashCode(0.003d) + ComposeNodeApplier.hashInt(100, ComposeNodeApplier.hashInt(0, ComposeNodeApplier.hashInt(1000, ComposeNodeApplier.hashInt(700, ComposeNodeApplier.hashInt(400, ComposeNodeApplier.hashInt(500, ComposeNodeApplier.hashInt(500, ComposeNodeApplier.hashInt(750, ComposeNodeApplier.hashInt(1000, ComposeNodeApplier.hashInt(6000, Integer.hashCode(1625) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "LyricsTimingConfig(pageWaitForBreak=1625, pageWaitStartNewPage=6000, cueBarDuration=1000, cueBarMinimumDelay=750, breakFadeDuration=500, timelineItemFadeDuration=500, lineFadeInDuration=400, lineFadeOutDuration=700, delayBeforeStart=1000, delayBeforeEnd=0, delayBetweenFadeIn=100, defaultSlopeValue=0.003, minSlopeValue=0.001, maxSlopeValue=0.004, delayBeforeCredits=1000)";
    }
}
