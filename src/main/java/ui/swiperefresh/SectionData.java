/*
 * Holds the refresh state: an animatable pull progress starting at 0, a mutator lock, an
 * observable refreshing flag taken from the constructor, and an animating flag that starts false.
 */
package ui.swiperefresh;

import animation.AnimatedValue;
import animation.AnimationFactory;

import mutation.MutatorLock;

import runtime.ComposeUpdater;
import runtime.MutableStateHolder;

public final class SectionData {
    public final AnimatedValue progressAnimatable = AnimationFactory.animatable(0.0f);
    public final MutatorLock mutatorMutex = new MutatorLock();
    public final MutableStateHolder refreshing;
    public final MutableStateHolder refreshingAnimating;

    public SectionData(boolean refreshingState) {
        this.refreshing = ComposeUpdater.mutableStateOf(Boolean.valueOf(refreshingState));
        this.refreshingAnimating = ComposeUpdater.mutableStateOf(Boolean.FALSE);
    }

    public final float getProgress() {
        return ((Number) this.progressAnimatable.getValue()).floatValue();
    }

    public final boolean isRefreshing() {
        // Unboxes the stored value, so the refreshing state must always hold a non-null Boolean.
        return (Boolean) this.refreshing.getValue();
    }
}
