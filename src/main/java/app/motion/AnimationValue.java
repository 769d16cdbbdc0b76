package app.motion;

import animation.ReloadFunctionReference;

/**
 * Pairs a boxed float value with a callback; both are fixed at construction and either may be
 * null.
 */
public final class AnimationValue {
    public final Float value;
    public final ReloadFunctionReference callback;

    public AnimationValue(Float value, ReloadFunctionReference callback) {
        this.value = value;
        this.callback = callback;
    }

}
