/*
 * Builds two lookup tables on class initialization that turn enum ordinals into small case
 * numbers: one for KaraokeItemType and one for LoadingInterface.LoadingState. Each array is sized
 * to its enum's value count, so any constant not listed keeps 0.
 */
package app.ui.compose2;

import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface;
import com.valmeria.kca.model.KaraokeItemType;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$com$stingray$kca$model$KaraokeItemType;
    public static final int[] $SwitchMap$com$stingray$karaoke$mobile$ui$viewmodel$base$LoadingInterface$LoadingState;

    static {
        int[] itemTypes = new int[KaraokeItemType.values().length];
        // Each assignment is wrapped on its own, so a NoSuchFieldError for one constant leaves
        // only that slot at 0 and the rest still fill.
        try {
            itemTypes[KaraokeItemType.PLAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[KaraokeItemType.GROUP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$stingray$kca$model$KaraokeItemType = itemTypes;
        // For example, indexing this array with a state's ordinal gives 1 for Loading, 2 for Error
        // and 3 for Done.
        int[] loadingStates = new int[LoadingInterface.LoadingState.values().length];
        try {
            loadingStates[LoadingInterface.LoadingState.Loading.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            loadingStates[LoadingInterface.LoadingState.Error.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            loadingStates[LoadingInterface.LoadingState.Done.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$stingray$karaoke$mobile$ui$viewmodel$base$LoadingInterface$LoadingState = loadingStates;
    }
}
