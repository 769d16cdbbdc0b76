/*
 * Merges one polling result into the player: a PositionInfo refreshes position and duration, and a
 * TransportInfo is mapped to a CastingPlayerState. A STOPPED report becomes FINISHED, and also
 * queues a PauseAction, when the player was playing and the media appears done. The state changes,
 * and the timer is cancelled for non-PLAYING states, only when the mapped state differs from the
 * current one.
 */
package app.casting.playback;

import L1.v0_2;

import app.dlna.PositionInfo;
import app.dlna.TransportInfo;

import com.valmeria.casting.dlna.service.TransportInfo$TransportState;
import com.valmeria.casting.main.CastingPlayerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpdateStateFromTransport extends f9.i implements Function2 {
    public final DlnaCastingPlayer player;
    public final PositionInfo update;
    public final TransportInfo transport;

    public UpdateStateFromTransport(DlnaCastingPlayer player, PositionInfo update, TransportInfo transport,
            d9.c_2 continuation) {
        super(2, continuation);
        this.player = player;
        this.update = update;
        this.transport = transport;
    }

    @Override
    public final Object m(Object obj) {
        e9.a_2 suspended = e9.a_2.COROUTINE_SUSPENDED;
        v0_2.V(obj);

        DlnaCastingPlayer player = this.player;
        // State and position are read before the update overwrites them, because the STOPPED case
        // compares the old values with the new ones.
        CastingPlayerState currentState = player.state;
        long currentPosition = player.position;

        if (this.update != null) {
            // Both values are scaled by 1000, so a position of 42 becomes 42000.
            player.position = this.update.position * 1000;
            player.duration = this.update.duration * 1000;
        }

        if (this.transport != null) {
            CastingPlayerState newState;
            TransportInfo$TransportState ts = this.transport.parseTransportState();
            switch (ts) {
                case PLAYING -> newState = CastingPlayerState.PLAYING;
                case PAUSED_PLAYBACK -> newState = CastingPlayerState.PAUSED;
                case STOPPED -> {
                    boolean wasPlaying = currentState == CastingPlayerState.PLAYING;
                    // Near the end means at least 95% of a positive duration, measured on the
                    // freshly updated values. With a duration of 200000, a position of 190000
                    // counts.
                    boolean nearEnd = this.player.duration > 0 &&
                            this.player.position >= this.player.duration * 0.95;
                    // A position that fell from above zero to exactly zero also counts, for
                    // example an old position of 5000 and a new one of 0.
                    boolean positionReset = currentPosition > 0 && this.player.position == 0;
                    if (wasPlaying && (nearEnd || positionReset)) {
                        PauseAction pause = new PauseAction(this.player, null);
                        Fa.D_2.s(this.player.scope, null, pause, 3);
                        newState = CastingPlayerState.FINISHED;
                    } else {
                        newState = CastingPlayerState.IDLE;
                    }
                }
                case NO_MEDIA_PRESENT -> newState = CastingPlayerState.IDLE;
                // Any other transport state keeps the current state, so no change is made below.
                default -> newState = this.player.state;
            }

            if (newState != this.player.state) {
                this.player.updateState(newState);
                // The timer is cancelled only on a real transition to a non-PLAYING state; a
                // transition into PLAYING leaves the timer alone.
                if (newState != CastingPlayerState.PLAYING) {
                    this.player.cancelTimer();
                }
            }
            return Unit.INSTANCE;
        }
        // With no TransportInfo, m returns null after any position update, instead of Unit.
        return null;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((UpdateStateFromTransport) j((d9.c_2) continuation, coroutineScope)).m(Unit.INSTANCE);
    }

    @Override
    public final d9.c_2 j(d9.c_2 continuation, Object obj) {
        return new UpdateStateFromTransport(this.player, this.update, this.transport, continuation);
    }
}
