/*
 * Builds, once at class load, a lookup from each LoadingState ordinal to a small switch index:
 * Loading maps to 1, Error to 2, and every other state to 0.
 */
package app.ui.content;

import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface;

public abstract class LoadingStateMap {
    public static final int[] $SwitchMap$com$stingray$karaoke$mobile$ui$viewmodel$base$LoadingInterface$LoadingState;

    static {
        // Sized by the current number of LoadingState constants, so each ordinal has a slot.
        int[] map = new int[LoadingInterface.LoadingState.values().length];
        // Each NoSuchFieldError is caught, so a state that no longer exists leaves its slot at 0
        // instead of failing class loading.
        try {
            map[LoadingInterface.LoadingState.Loading.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LoadingInterface.LoadingState.Error.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$stingray$karaoke$mobile$ui$viewmodel$base$LoadingInterface$LoadingState = map;
    }
}
