/*
 * Forwards an ActionOwner to the controller's setActionOwner and returns Unit. invoke casts its
 * first argument to ActionOwner and passes it to j, which stores it in actionOwner on a new
 * instance bound to the given completion. m on that instance then reads the field back, so the
 * owner travels in the field rather than as an argument.
 */
package app.karaoke.playback;

import L1.v0_2;

import com.valmeria.shared.logs.segment.ActionOwner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class ActionOwnerLogger extends f9.i implements Function2 {
   /**
    * Set only by j before m runs; it is held as Object and cast back to ActionOwner in m.
    */
   public Object actionOwner;
   public final BasePlayerController viewModel;

   public ActionOwnerLogger(BasePlayerController viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      ActionOwner owner = (ActionOwner)value;
      return ((ActionOwnerLogger)this.j((Continuation)continuation, owner)).m(Unit.INSTANCE);
   }

   @Override
   public final Continuation j(Continuation completion, Object value) {
      ActionOwnerLogger logger = new ActionOwnerLogger(this.viewModel, completion);
      logger.actionOwner = value;
      return logger;
   }

   @Override
   public final Object m(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      v0_2.V(result);
      ActionOwner actionOwner = (ActionOwner)this.actionOwner;
      this.viewModel.setActionOwner(actionOwner);
      return Unit.INSTANCE;
   }
}
