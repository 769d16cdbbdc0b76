/*
 * Applies the outcome of a seek. When paused is true, the requested position becomes the player's
 * position and a playback info fetch is queued; otherwise an error is reported. invoke copies the
 * block through j and runs m with Unit.
 */
package app.casting.playback;

import L1.v0_2;

import upnp.UPnPDevice;
import upnp.UPnPService;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SeekPlaybackResult extends f9.i implements Function2 {
    public final boolean paused;
    public final DlnaCastingPlayer player;
    public final long position;

    public SeekPlaybackResult(boolean paused, DlnaCastingPlayer player, long position, d9.c_2 continuation) {
        super(2, continuation);
        this.paused = paused;
        this.player = player;
        this.position = position;
    }

    @Override
    public final Object m(Object obj) {
        e9.a_2 suspended = e9.a_2.COROUTINE_SUSPENDED;
        v0_2.V(obj);
        if (this.paused) {
            DlnaCastingPlayer player = this.player;
            player.position = this.position;
            // Clearing seekTarget stops StartPlaybackResult from issuing the same seek again after
            // a later start.
            player.seekTarget = null;
            UPnPDevice device = player.device;
            UPnPService avTransport = device != null ? device.findAvTransportService() : null;
            // FetchPlaybackInfo is handed to Fa.D_2.s only when both a device and its AV transport
            // service are found. If either is missing, the position is still updated.
            if (device != null && avTransport != null) {
                FetchPlaybackInfo fetch = new FetchPlaybackInfo(player, avTransport, null);
                Fa.D_2.s(player.scope, null, fetch, 3);
            }
        } else {
            // On failure, position and seekTarget keep their earlier values.
            this.player.notifyError("Failed to seek");
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SeekPlaybackResult) j((d9.c_2) continuation, coroutineScope)).m(Unit.INSTANCE);
    }

    @Override
    public final d9.c_2 j(d9.c_2 continuation, Object obj) {
        return new SeekPlaybackResult(this.paused, this.player, this.position, continuation);
    }
}
