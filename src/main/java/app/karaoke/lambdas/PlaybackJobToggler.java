/*
 * On each true value, replaces the view model's loadJob with the value Fa.D_2.s returns for a new
 * DelayedFlagReset, using the scope from androidx.lifecycle.S_2.j; false values do nothing. invoke
 * unboxes the Boolean, and j copies it into a fresh instance before m runs.
 */
package app.karaoke.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// When the flag is true, cancels the previous load job and starts a new one in the view model scope.
public final class PlaybackJobToggler extends f9.i implements Function2 {
    public /* synthetic */ boolean active;
    public final /* synthetic */ PlayerViewModel viewModel;

    public PlaybackJobToggler(PlayerViewModel viewModel, d9.c_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaybackJobToggler) j((d9.c_2) obj2, ((Boolean) obj).booleanValue())).m(Unit.INSTANCE);
    }

    @Override
    public final d9.c_2 j(d9.c_2 continuation, Object obj) {
        PlaybackJobToggler toggler = new PlaybackJobToggler(this.viewModel, continuation);
        toggler.active = ((Boolean) obj).booleanValue();
        return toggler;
    }

    @Override
    public final Object m(Object obj) {
        e9.a_2 coroutineSuspended = e9.a_2.COROUTINE_SUSPENDED;
        L1.v0_2.V(obj);
        boolean playbackState = this.active;
        if (playbackState) {
            PlayerViewModel viewModel = this.viewModel;
            Fa.m0_2 job = viewModel.loadJob;
            // loadJob is null before the first true value, so g(null) is called only on a job
            // stored by an earlier run.
            if (job != null) {
                job.g(null);
            }
            Fa.A_2 viewModelScope = androidx.lifecycle.S_2.j(viewModel);
            // Storing the returned job lets the next true value reach it through loadJob; with two
            // true values in a row, the first job gets g(null) before the second one is created.
            viewModel.loadJob = Fa.D_2.s(viewModelScope, null, new DelayedFlagReset(viewModel, null), 3);
        }
        return Unit.INSTANCE;
    }
}
