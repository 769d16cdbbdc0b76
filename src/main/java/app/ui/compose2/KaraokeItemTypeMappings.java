/*
 * Builds a lookup array, indexed by item type ordinal, for switch statements over item types. It
 * holds 1 for PLAY, 2 for GROUP and 0 for every other type.
 */
package app.ui.compose2;

import com.valmeria.kca.model.KaraokeItemType;

// Maps item type ordinals to switch case numbers.
public abstract class KaraokeItemTypeMappings {
    public static final int[] $SwitchMap$com$stingray$kca$model$KaraokeItemType;

    static {
        // Sized by the enum's current constant count, so every ordinal is a valid index.
        int[] is = new int[KaraokeItemType.values().length];
        try {
            is[KaraokeItemType.PLAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[KaraokeItemType.GROUP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$stingray$kca$model$KaraokeItemType = is;
    }
}
