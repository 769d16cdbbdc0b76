/*
 * For each QueueItem it is invoked with, passes a new SongUpdateLambda holding the view model and
 * that item to Fa.D_2.s together with the view model's scope field. j keeps the item in the queue
 * field of a fresh instance, and m reads it back.
 */
package app.karaoke.lambdas;

import app.karaoke.playback.QueueItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Launches a song update in the view model's scope for each emitted queue item.
public final class QueueUpdateCollector extends f9.i implements Function2 {
    public /* synthetic */ Object queue;
    public final /* synthetic */ PlayerViewModel viewModel;

    public QueueUpdateCollector(PlayerViewModel viewModel, d9.c_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((QueueUpdateCollector) j((d9.c_2) obj2, (QueueItem) obj)).m(Unit.INSTANCE);
    }

    @Override
    public final d9.c_2 j(d9.c_2 continuation, Object obj) {
        QueueUpdateCollector collector = new QueueUpdateCollector(this.viewModel, continuation);
        collector.queue = obj;
        return collector;
    }

    @Override
    public final Object m(Object obj) {
        e9.a_2 coroutineSuspended = e9.a_2.COROUTINE_SUSPENDED;
        L1.v0_2.V(obj);
        QueueItem queueItem = (QueueItem) this.queue;
        PlayerViewModel viewModel = this.viewModel;
        // Uses viewModel.scope rather than a scope passed in, so every item gets its own
        // SongUpdateLambda; two quick emissions produce two separate calls.
        Fa.D_2.s(viewModel.scope, null, new SongUpdateLambda(viewModel, queueItem, null), 3);
        return Unit.INSTANCE;
    }
}
