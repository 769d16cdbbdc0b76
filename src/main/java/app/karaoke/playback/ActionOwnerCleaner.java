/*
 * Calls syncPlayerInfo on the held controller and returns Unit. invoke goes through j to get a
 * fresh instance tied to the given completion, then runs m on that instance with Unit as the
 * result.
 */
package app.karaoke.playback;

import L1.v0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionOwnerCleaner extends f9.i implements Function2 {
   public final BasePlayerController viewModel;

   public ActionOwnerCleaner(BasePlayerController viewModel, d9.c_2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      Fa.A_2 scope = (Fa.A_2)value;
      return ((ActionOwnerCleaner)this.j((d9.c_2)continuation, scope)).m(Unit.INSTANCE);
   }

   @Override
   public final d9.c_2 j(d9.c_2 completion, Object value) {
      // The incoming value is dropped, so the copy carries only viewModel; the first argument of
      // invoke is used for nothing beyond its cast.
      return new ActionOwnerCleaner(this.viewModel, completion);
   }

   @Override
   public final Object m(Object result) {
      e9.a_2 suspended = e9.a_2.COROUTINE_SUSPENDED;
      v0_2.V(result);
      this.viewModel.syncPlayerInfo();
      return Unit.INSTANCE;
   }
}
