/*
 * Applies the outcome of a start request. On success it marks the player PLAYING, starts its timer
 * and may queue two follow-ups through Fa.D_2.s: a MediaInfoRetry when no positive duration is
 * held, and a SeekAfterStartCoroutine when a seek target is pending. On failure it only reports an
 * error.
 */
package app.casting.playback;

import L1.v0_2;

import upnp.UPnPService;

import com.valmeria.casting.main.CastingPlayerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StartPlaybackResult extends f9.i implements Function2 {
    public final boolean playing;
    public final DlnaCastingPlayer player;
    public final UPnPService source;

    public StartPlaybackResult(boolean playing, DlnaCastingPlayer player, UPnPService source, d9.c_2 continuation) {
        super(2, continuation);
        this.playing = playing;
        this.player = player;
        this.source = source;
    }

    @Override
    public final Object m(Object obj) {
        e9.a_2 suspended = e9.a_2.COROUTINE_SUSPENDED;
        v0_2.V(obj);
        if (this.playing) {
            DlnaCastingPlayer player = this.player;
            player.updateState(CastingPlayerState.PLAYING);
            DlnaCastingPlayer.startTimer(player);

            // When the duration is 0 or below, a MediaInfoRetry is queued against the source's
            // control URL.
            if (player.duration <= 0) {
                MediaInfoRetry fetch = new MediaInfoRetry(player, this.source.controlURL, null);
                Fa.D_2.s(player.scope, null, fetch, 3);
            }
            // The pending seek target is read here but not cleared; SeekPlaybackResult clears it
            // once a seek succeeds.
            Long seekTarget = player.seekTarget;
            if (seekTarget != null) {
                long target = seekTarget;
                SeekAfterStartCoroutine seek = new SeekAfterStartCoroutine(player, target, this.source, null);
                Fa.D_2.s(player.scope, null, seek, 3);
            }
        } else {
            this.player.notifyError("Failed to start playback");
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((StartPlaybackResult) j((d9.c_2) continuation, coroutineScope)).m(Unit.INSTANCE);
    }

    @Override
    public final d9.c_2 j(d9.c_2 continuation, Object obj) {
        return new StartPlaybackResult(this.playing, this.player, this.source, continuation);
    }
}
