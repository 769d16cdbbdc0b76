/*
 * When invoked, creates a coroutine scope on a dispatcher and launches a DelayedSongQueueAction
 * built from the twelve values captured at construction. The song, position, context and two
 * booleans travel with the action. They go alongside function references for start, skip, ready
 * and error, an add-to-queue function, a queue repository and a source log. invoke itself returns
 * Unit as soon as the launch call returns.
 */
package app.ui.compose2;

import android.content.Context;

import app.coroutines.CoroutineBuilders;
import app.coroutines.IoDispatcherHolder;
import app.coroutines.internal.DispatcherHolder;
import app.coroutines.scheduling.SchedulerDispatcher;
import app.queuelog.SourceLog;
import app.ui.navigation.QueueRepository;

import com.valmeria.karaoke.mobile.player.SongQueuePosition;
import com.valmeria.kca.model.KaraokeSongResponseV2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SongQueueInvoker implements Function0<Unit> {
    public final SongQueuePosition position;
    /**
     * Held for as long as this object lives, because it is only passed on when invoke runs.
     */
    public final Context context;
    public final boolean autoplay;
    public final boolean shuffle;
    public final FunctionReference onStart;
    public final QueueRepository queueScope;
    public final FunctionReference onSkip;
    /**
     * Typed as AddSongToQueueFunction rather than FunctionReference like the other handlers, and
     * handed to the action unchanged.
     */
    public final AddSongToQueueFunction onFinish;
    public final KaraokeSongResponseV2 song;
    public final FunctionReference onError;
    public final FunctionReference onReady;
    public final SourceLog repository;

    public SongQueueInvoker(SongQueuePosition position,
                            Context context,
                            boolean autoplay,
                            boolean shuffle,
                            FunctionReference onStart,
                            QueueRepository queueScope,
                            FunctionReference onSkip,
                            AddSongToQueueFunction onFinish,
                            KaraokeSongResponseV2 song,
                            FunctionReference onError,
                            FunctionReference onReady,
                            SourceLog repository) {
        this.position = position;
        this.context = context;
        this.autoplay = autoplay;
        this.shuffle = shuffle;
        this.onStart = onStart;
        this.queueScope = queueScope;
        this.onSkip = onSkip;
        this.onFinish = onFinish;
        this.song = song;
        this.onError = onError;
        this.onReady = onReady;
        this.repository = repository;
    }

    @Override
    public Unit invoke() {
        // reading the field makes sure the dispatcher holder is initialized
        SchedulerDispatcher ioDispatcher = IoDispatcherHolder.ioDispatcher;
        // A new scope is created on every invoke from DispatcherHolder.dispatcher. The null second
        // argument and the literal 3 are passed as shown. The action receives every captured field
        // in field order, followed by a trailing null.
        CoroutineBuilders.launch(
                CoroutineBuilders.createScope(DispatcherHolder.dispatcher),
                null,
                new DelayedSongQueueAction(position, context, autoplay, shuffle, onStart, queueScope, onSkip, onFinish,
                        song, onError, onReady, repository, null),
                3);
        return Unit.INSTANCE;
    }
}
