/*
 * Builds a lookup table indexed by each CastingState constant's ordinal. It gives IDLE 1,
 * CONNECTING 2 and CONNECTED 3, and any slot not set stays 0.
 */
package app.ui.compose2;

import com.valmeria.casting.main.CastingState;

/**
 * Maps CastingState constants to switch case numbers.
 */
public abstract class CastingStateMap {
    public static final int[] $SwitchMap$com$stingray$casting$main$CastingState;

    static {
        // Sized from values(), so every ordinal at run time is a valid index.
        int[] mapping = new int[CastingState.values().length];
        // Each assignment is guarded on its own, so a constant absent at run time leaves only its
        // own slot at 0.
        try {
            mapping[CastingState.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CastingState.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CastingState.CONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$stingray$casting$main$CastingState = mapping;
    }
}
