/*
 * Calls skip on the held controller, crediting ActionOwner.COMPANION, and returns Unit. invoke
 * hands the completion to j, which makes a new instance sharing viewModel, and then runs m on that
 * instance.
 */
package app.karaoke.playback;

import L1.v0_2;

import com.valmeria.shared.logs.segment.ActionOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionOwnerHandler extends f9.i implements Function2 {
   public final BasePlayerController viewModel;

   public ActionOwnerHandler(BasePlayerController viewModel, d9.c_2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      Fa.A_2 scope = (Fa.A_2)value;
      return ((ActionOwnerHandler)this.j((d9.c_2)continuation, scope)).m(Unit.INSTANCE);
   }

   @Override
   public final d9.c_2 j(d9.c_2 completion, Object value) {
      // The value passed in is not kept; only viewModel and the new completion reach the copy.
      return new ActionOwnerHandler(this.viewModel, completion);
   }

   @Override
   public final Object m(Object result) {
      e9.a_2 suspended = e9.a_2.COROUTINE_SUSPENDED;
      v0_2.V(result);
      ActionOwner owner = ActionOwner.COMPANION;
      this.viewModel.skip(owner);
      return Unit.INSTANCE;
   }
}
