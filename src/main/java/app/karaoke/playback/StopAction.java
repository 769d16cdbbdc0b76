/*
 * Calls syncPlayerInfo on the held controller and returns Unit. invoke casts its argument to
 * QueueItem, but j drops it, so the item only has to be of that type and never affects the call.
 */
package app.karaoke.playback;

import L1.v0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StopAction extends f9.i implements Function2 {
   public final BasePlayerController viewModel;

   public StopAction(BasePlayerController viewModel, d9.c_2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      QueueItem item = (QueueItem)value;
      return ((StopAction)this.j((d9.c_2)continuation, item)).m(Unit.INSTANCE);
   }

   @Override
   public final d9.c_2 j(d9.c_2 completion, Object value) {
      return new StopAction(this.viewModel, completion);
   }

   @Override
   public final Object m(Object result) {
      e9.a_2 suspended = e9.a_2.COROUTINE_SUSPENDED;
      v0_2.V(result);
      this.viewModel.syncPlayerInfo();
      return Unit.INSTANCE;
   }
}
