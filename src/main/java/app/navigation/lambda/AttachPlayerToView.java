/*
 * Runs a coroutine body once that swaps which player is bound to a view. It detaches whatever
 * player the shared state holds, then attaches the captured ExoPlayer and records it in that
 * state. The captured state object links successive runs, so each run sees the player left by the
 * one before. The body never suspends and returns Unit directly.
 */
package app.navigation.lambda;

import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import app.errors.CoroutineScope;
import app.player.BasePlaybackPlayer;
import app.player.PlaybackPlayer;

import coroutines.SuspendLambda;

import coroutines2.Continuation;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import results.ResultUtils;

import runtime.BooleanState;

public final class AttachPlayerToView extends SuspendLambda implements Function2 {
    public final Function2 $onAttached;
    public final Function2 $onDetached;
    /**
     * Holds the currently attached player, or null when none. Each run of invokeSuspend reads it
     * and rewrites it.
     */
    public final BooleanState $player$delegate;
    public final ExoPlayer $this_AttachPlayerToView;
    public final View $view;

    public AttachPlayerToView(ExoPlayer exoPlayer, Function2 function2, View view, BooleanState booleanState, Function2 function22, Continuation continuation) {
        super(2, continuation);
        this.$this_AttachPlayerToView = exoPlayer;
        this.$onAttached = function2;
        this.$view = view;
        this.$player$delegate = booleanState;
        this.$onDetached = function22;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        View view = this.$view;
        return new AttachPlayerToView(this.$this_AttachPlayerToView, this.$onAttached, view, this.$player$delegate, this.$onDetached, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each invoke runs on a new instance, so repeated calls do not share continuation state.
        return ((AttachPlayerToView) create((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure, before any player is touched.
        ResultUtils.throwOnFailure(obj);
        // The previously attached player is detached before the new one is attached
        PlaybackPlayer currentPlayer = (PlaybackPlayer) this.$player$delegate.getValue();
        View view = this.$view;
        if (currentPlayer != null) {
            if (currentPlayer.isCommandAvailable(27)) {
                this.$onDetached.invoke(currentPlayer, view);
            }
            // The state is cleared even when onDetached was not called, so a player lacking
            // command 27 is dropped without a detach callback.
            this.$player$delegate.setValue(null);
        }
        ExoPlayer exoPlayer = this.$this_AttachPlayerToView;
        // The ExoPlayer is cast to BasePlaybackPlayer, so it must be one. If it lacks command 27
        // it is not attached and the state stays null, leaving the view with no player.
        if (((BasePlaybackPlayer) exoPlayer).isCommandAvailable(27)) {
            this.$onAttached.invoke(exoPlayer, view);
            this.$player$delegate.setValue(exoPlayer);
        }
        return Unit.INSTANCE;
    }
}
