/*
 * Receives Boolean values and keeps the view model's isPlayerAttached field in step with them.
 * invoke unboxes the Boolean, j builds a fresh collector holding it, and m applies it to the view
 * model.
 */
package app.karaoke.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Tracks the attached flag; once it turns false after being set, refreshes the player progress.
public final class PlaybackFlagCollector extends f9.i implements Function2 {
    public /* synthetic */ boolean attached;
    public final /* synthetic */ PlayerViewModel viewModel;

    public PlaybackFlagCollector(PlayerViewModel viewModel, d9.c_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaybackFlagCollector) j((d9.c_2) obj2, ((Boolean) obj).booleanValue())).m(Unit.INSTANCE);
    }

    @Override
    public final d9.c_2 j(d9.c_2 continuation, Object obj) {
        PlaybackFlagCollector collector = new PlaybackFlagCollector(this.viewModel, continuation);
        collector.attached = ((Boolean) obj).booleanValue();
        return collector;
    }

    @Override
    public final Object m(Object obj) {
        e9.a_2 coroutineSuspended = e9.a_2.COROUTINE_SUSPENDED;
        L1.v0_2.V(obj);
        boolean playerAttached = this.attached;
        PlayerViewModel viewModel = this.viewModel;
        // For the sequence true, true, false, false, updateProgress runs once, on the first false;
        // a false arriving while the field is already false changes nothing.
        if (playerAttached) {
            viewModel.isPlayerAttached = true;
        } else if (viewModel.isPlayerAttached) {
            viewModel.isPlayerAttached = false;
            viewModel.playerProgressManager.updateProgress();
        }
        return Unit.INSTANCE;
    }
}
