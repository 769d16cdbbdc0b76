/*
 * Reloads the current song when the casting connection reaches CONNECTED. invoke casts the
 * incoming value to CastingState and hands it to create, which stores it in stateValue on a new
 * handler bound to the given completion. invokeSuspend on that handler then checks the state. Any
 * other state does nothing, and every path returns Unit.
 */
package app.karaoke.playback;

import com.valmeria.casting.main.CastingState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import results.ResultUtils;

import suspending.SuspendLambda;

public final class CastingStateHandler extends SuspendLambda implements Function2 {
   public Object stateValue;
   public final CastingPlayerController controller;

   public CastingStateHandler(CastingPlayerController controller, Continuation completion) {
      super(2, completion);
      this.controller = controller;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      CastingState state = (CastingState)value;
      return ((CastingStateHandler)this.create((Continuation)continuation, state)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Continuation completion, Object value) {
      CastingStateHandler handler = new CastingStateHandler(this.controller, completion);
      handler.stateValue = value;
      return handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      if ((CastingState)this.stateValue == CastingState.CONNECTED) {
         CastingPlayerController controller = this.controller;
         QueueItem current = controller.getCurrentSongState().getValue();
         // Both a current song and a connected device must be present; if either is null nothing
         // is loaded, so a CONNECTED state with no current song has no effect.
         if (current != null && controller.getCastingManager().getConnectedDevice() != null) {
            controller.loadSong(current, false);
         }
      }

      return Unit.INSTANCE;
   }
}
