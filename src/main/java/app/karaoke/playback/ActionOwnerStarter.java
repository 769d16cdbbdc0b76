package app.karaoke.playback;

import L1.v0_2;

import com.valmeria.shared.logs.segment.ActionOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Runs playNext on the controller, tagging the action as owned by the companion.
 */
public final class ActionOwnerStarter extends f9.i implements Function2 {
   public final BasePlayerController viewModel;

   public ActionOwnerStarter(BasePlayerController viewModel, d9.c_2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      Fa.A_2 scope = (Fa.A_2)value;
      return ((ActionOwnerStarter)this.j((d9.c_2)continuation, scope)).m(Unit.INSTANCE);
   }

   @Override
   public final d9.c_2 j(d9.c_2 completion, Object value) {
      // The scope argument is ignored; only the controller is carried to the new instance.
      return new ActionOwnerStarter(this.viewModel, completion);
   }

   @Override
   public final Object m(Object result) {
      e9.a_2 suspended = e9.a_2.COROUTINE_SUSPENDED;
      v0_2.V(result);
      this.viewModel.playNext(ActionOwner.COMPANION);
      return Unit.INSTANCE;
   }
}
