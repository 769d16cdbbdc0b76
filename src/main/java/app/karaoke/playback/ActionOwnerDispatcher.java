/*
 * Calls skipPrevious on the held controller with ActionOwner.COMPANION as the owner, then returns
 * Unit. Each invoke builds a new instance through j with the supplied completion and runs m on
 * that copy, leaving this instance unchanged.
 */
package app.karaoke.playback;

import L1.v0_2;

import com.valmeria.shared.logs.segment.ActionOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionOwnerDispatcher extends f9.i implements Function2 {
   public final BasePlayerController viewModel;

   public ActionOwnerDispatcher(BasePlayerController viewModel, d9.c_2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      Fa.A_2 scope = (Fa.A_2)value;
      // A first argument that is not an Fa.A_2 fails here with ClassCastException, even though the
      // copy never keeps it.
      return ((ActionOwnerDispatcher)this.j((d9.c_2)continuation, scope)).m(Unit.INSTANCE);
   }

   @Override
   public final d9.c_2 j(d9.c_2 completion, Object value) {
      return new ActionOwnerDispatcher(this.viewModel, completion);
   }

   @Override
   public final Object m(Object result) {
      e9.a_2 suspended = e9.a_2.COROUTINE_SUSPENDED;
      v0_2.V(result);
      this.viewModel.skipPrevious(ActionOwner.COMPANION);
      return Unit.INSTANCE;
   }
}
