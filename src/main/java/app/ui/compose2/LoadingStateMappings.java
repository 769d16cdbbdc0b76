/*
 * Builds a lookup array, indexed by loading state ordinal, for switch statements over loading
 * states. It holds 1 for Loading, 2 for Error and 0 for every other state.
 */
package app.ui.compose2;

import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface$LoadingState;

// Maps loading state ordinals to switch case numbers.
public abstract class LoadingStateMappings {
    public static final int[] $SwitchMap$com$stingray$karaoke$mobile$ui$viewmodel$base$LoadingInterface$LoadingState;

    static {
        // One slot per enum constant, so any ordinal can be looked up.
        int[] is = new int[LoadingInterface$LoadingState.values().length];
        try {
            is[LoadingInterface$LoadingState.Loading.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadingInterface$LoadingState.Error.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$stingray$karaoke$mobile$ui$viewmodel$base$LoadingInterface$LoadingState = is;
    }
}
