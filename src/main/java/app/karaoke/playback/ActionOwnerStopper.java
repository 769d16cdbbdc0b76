/*
 * Calls resume on the held controller with ActionOwner.COMPANION as the owner and returns Unit.
 * invoke casts its first argument to CoroutineScope, builds a new instance with the supplied
 * completion through j, and runs m on that instance.
 */
package app.karaoke.playback;

import L1.v0_2;

import com.valmeria.shared.logs.segment.ActionOwner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ActionOwnerStopper extends f9.i implements Function2 {
   public final BasePlayerController viewModel;

   public ActionOwnerStopper(BasePlayerController viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      CoroutineScope scope = (CoroutineScope)value;
      // Only the cast touches the scope; a value of any other type throws ClassCastException here,
      // before resume is reached.
      return ((ActionOwnerStopper)this.j((Continuation)continuation, scope)).m(Unit.INSTANCE);
   }

   @Override
   public final Continuation j(Continuation completion, Object value) {
      return new ActionOwnerStopper(this.viewModel, completion);
   }

   @Override
   public final Object m(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      v0_2.V(result);
      this.viewModel.resume(ActionOwner.COMPANION);
      return Unit.INSTANCE;
   }
}
