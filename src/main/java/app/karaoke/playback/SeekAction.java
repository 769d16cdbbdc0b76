/*
 * Calls seekTo on the held controller with the stored timeMs and ActionOwner.COMPANION, then
 * returns Unit. invoke builds a copy through j that carries viewModel and timeMs with the given
 * completion, and runs m on that copy.
 */
package app.karaoke.playback;

import L1.v0_2;

import com.valmeria.shared.logs.segment.ActionOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SeekAction extends f9.i implements Function2 {
   public final BasePlayerController viewModel;
   public final long timeMs;

   public SeekAction(BasePlayerController viewModel, long timeMs, d9.c_2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.timeMs = timeMs;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      Fa.A_2 scope = (Fa.A_2)value;
      return ((SeekAction)this.j((d9.c_2)continuation, scope)).m(Unit.INSTANCE);
   }

   @Override
   public final d9.c_2 j(d9.c_2 completion, Object value) {
      // Passing timeMs on here is what preserves the seek target, because the copy has no other
      // source for it.
      return new SeekAction(this.viewModel, this.timeMs, completion);
   }

   @Override
   public final Object m(Object result) {
      e9.a_2 suspended = e9.a_2.COROUTINE_SUSPENDED;
      v0_2.V(result);
      ActionOwner owner = ActionOwner.COMPANION;
      this.viewModel.seekTo(this.timeMs, owner);
      return Unit.INSTANCE;
   }
}
