/*
 * Captures the arguments for StringResources.showCountdown and forwards them, together with the
 * Composer taken from the first invoke argument, returning Unit.
 */
package app.ui.compose2;

import runtime.ComposeUpdater;
import runtime.Composer;
import ui.Modifier;

import app.ui.player.StringResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final Modifier modifier;
    public final int count;
    public final boolean enabled;
    public final long duration;
    public final kotlin.jvm.functions.Function0 onFinish;
    public final int changedFlags;

    public ContentLambda(Modifier modifier, int count, boolean enabled, long duration, Function0 onFinish, int dummy, int changedFlags) {
        this.modifier = modifier;
        this.count = count;
        this.enabled = enabled;
        this.duration = duration;
        this.onFinish = onFinish;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The stored changedFlags is passed untouched as the last argument, while the flags
        // argument before the Composer is always updateChangedFlags(1).
        StringResources.showCountdown(this.modifier, this.count, this.enabled, this.duration, this.onFinish, (Composer) obj, ComposeUpdater.updateChangedFlags(1), this.changedFlags);
        return Unit.INSTANCE;
    }
}
