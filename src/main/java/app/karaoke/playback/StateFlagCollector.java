/*
 * Pairs a QueueItem with a boolean. b casts its arguments and stores the first two in a new
 * collector built with arity 3 and the given completion. m then returns them as a Pair of song and
 * flag, the shape PlayingStateHandler reads.
 */
package app.karaoke.playback;

import L1.v0_2;

import kotlin.Pair;
import kotlin.Unit;

public final class StateFlagCollector extends f9.i implements m9.l {
   public QueueItem state;
   public boolean playing;

   public StateFlagCollector(int arity, d9.c_2 completion) {
      super(arity, completion);
   }

   @Override
   public final Object b(Object item, Object active, Object continuation) {
      QueueItem song = (QueueItem)item;
      // The Boolean is unboxed, so a null flag throws NullPointerException; a null item is kept as
      // is.
      boolean isActive = (Boolean)active;
      d9.c_2 completion = (d9.c_2)continuation;
      StateFlagCollector collector = new StateFlagCollector(3, completion);
      collector.state = song;
      collector.playing = isActive;
      return collector.m(Unit.INSTANCE);
   }

   @Override
   public final Object m(Object result) {
      e9.a_2 suspended = e9.a_2.COROUTINE_SUSPENDED;
      v0_2.V(result);
      QueueItem song = this.state;
      boolean isActive = this.playing;
      return new Pair<>(song, isActive);
   }
}
