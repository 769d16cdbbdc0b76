/*
 * Coroutine body that starts playback on a DlnaCastingPlayer once media has been given to a UPnP
 * service. It sets the state to IDLE, then either resumes at once or launches a connection check,
 * and records any positive start offset as a pending seek. On every path it launches a media-info
 * retry against the service's control URL. The launched coroutines run in the player's own scope
 * rather than inside this body, which returns as soon as they are started.
 */
package app.casting.playback;

import app.casting.CastingMediaInfo;
import app.errors.CoroutineBuilders;
import upnp.UPnPService;
import app.utils.ResultUtils;

import com.valmeria.casting.main.CastingPlayerState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StartPlaybackCoroutine extends SuspendLambda implements Function2 {
    public final DlnaCastingPlayer state;
    public final CastingMediaInfo source;
    public final UPnPService item;

    /**
     * The parameter order differs from the field order: the service comes before the media info,
     * and create passes them in that same order.
     */
    public StartPlaybackCoroutine(Continuation continuation, DlnaCastingPlayer state, UPnPService item, CastingMediaInfo source) {
        super(2, continuation);
        this.state = state;
        this.source = source;
        this.item = item;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope builderScope = (CoroutineScope) scope;
        return ((StartPlaybackCoroutine) create((Continuation) continuation, builderScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        CastingMediaInfo mediaInfo = source;
        UPnPService service = item;
        return new StartPlaybackCoroutine(continuation, state, service, mediaInfo);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        // The state is set to IDLE before any branch, so resume and the launched work start from a
        // known state.
        CastingPlayerState newPlayer = CastingPlayerState.IDLE;
        final DlnaCastingPlayer state = this.state;
        state.updateState(newPlayer);
        CastingMediaInfo mediaInfo = source;
        UPnPService service = item;
        final CoroutineScope coroutineScope = state.scope;
        final long startPosition = mediaInfo.position;
        // Example: autoPlay true resumes at any position; autoPlay false at position 0 launches
        // the connection check; autoPlay false at position 5000 does neither and only records the
        // seek below.
        if (mediaInfo.autoPlay) {
            state.resume();
        } else if (startPosition == 0L) {
            CoroutineBuilders.launch(coroutineScope, null, new ConnectCheckCoroutine(state, service, null), 3);
        }
        // A positive offset becomes both seekTarget and position, so position shows the target
        // before the seek happens; zero or negative offsets leave both fields unchanged.
        if (startPosition > 0L) {
            Long l = new Long(startPosition);
            state.seekTarget = l;
            state.position = startPosition;
        }
        // This launch runs whichever branch was taken above.
        CoroutineBuilders.launch(coroutineScope, null, new MediaInfoRetry(state, service.controlURL, null), 3);
        return Unit.INSTANCE;
    }
}
