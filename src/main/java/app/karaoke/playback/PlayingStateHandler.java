/*
 * Calls onSongChanged on the casting controller when a pair's second element is true. invoke casts
 * its argument to Pair and passes it to j, which stores it in pair on a new handler with the given
 * completion; m then unpacks it. The pair has the same QueueItem-and-Boolean shape that
 * StateFlagCollector returns.
 */
package app.karaoke.playback;

import L1.v0_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class PlayingStateHandler extends f9.i implements Function2 {
   public Object pair;
   public final CastingPlayerController controller;

   public PlayingStateHandler(CastingPlayerController controller, Continuation completion) {
      super(2, completion);
      this.controller = controller;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      Pair pair = (Pair)value;
      return ((PlayingStateHandler)this.j((Continuation)continuation, pair)).m(Unit.INSTANCE);
   }

   @Override
   public final Continuation j(Continuation completion, Object value) {
      PlayingStateHandler handler = new PlayingStateHandler(this.controller, completion);
      handler.pair = value;
      return handler;
   }

   @Override
   public final Object m(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      v0_2.V(result);
      Pair pair = (Pair)this.pair;
      QueueItem song = (QueueItem)pair.getFirst();
      // The Boolean is unboxed, so a null second element throws NullPointerException, and false
      // skips the call. The song is passed on without a null check.
      if ((Boolean)pair.getSecond()) {
         this.controller.onSongChanged(song);
      }

      return Unit.INSTANCE;
   }
}
