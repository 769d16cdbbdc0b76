/*
 * Calls playNext on the held controller with ActionOwner.COMPANION and returns Unit. invoke
 * expects a CoroutineScope as its first argument, makes a new instance through j with the given
 * completion, and runs m on it; the scope itself is neither stored nor used.
 */
package app.karaoke.playback;

import L1.v0_2;

import com.valmeria.shared.logs.segment.ActionOwner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ActionOwnerStarter extends f9.i implements Function2 {
   public final BasePlayerController viewModel;

   public ActionOwnerStarter(BasePlayerController viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      CoroutineScope scope = (CoroutineScope)value;
      return ((ActionOwnerStarter)this.j((Continuation)continuation, scope)).m(Unit.INSTANCE);
   }

   @Override
   public final Continuation j(Continuation completion, Object value) {
      // Making a new instance per call ties each run to its own completion while this instance
      // stays reusable.
      return new ActionOwnerStarter(this.viewModel, completion);
   }

   @Override
   public final Object m(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      v0_2.V(result);
      this.viewModel.playNext(ActionOwner.COMPANION);
      return Unit.INSTANCE;
   }
}
