package app.karaoke.playback;

import L1.v0_2;

import com.valmeria.casting.main.CastingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * On every casting state change, reloads the current queue item once a device reports connected.
 */
public final class CastingStateHandler extends f9.i implements Function2 {
   public Object stateValue;
   public final CastingPlayerController controller;

   public CastingStateHandler(CastingPlayerController controller, d9.c_2 completion) {
      super(2, completion);
      this.controller = controller;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      CastingState state = (CastingState)value;
      return ((CastingStateHandler)this.j((d9.c_2)continuation, state)).m(Unit.INSTANCE);
   }

   @Override
   public final d9.c_2 j(d9.c_2 completion, Object value) {
      // A fresh handler per value keeps emissions from overwriting each other's state.
      CastingStateHandler handler = new CastingStateHandler(this.controller, completion);
      handler.stateValue = value;
      return handler;
   }

   @Override
   public final Object m(Object result) {
      e9.a_2 suspended = e9.a_2.COROUTINE_SUSPENDED;
      v0_2.V(result);
      if ((CastingState)this.stateValue == CastingState.CONNECTED) {
         CastingPlayerController controller = this.controller;
         QueueItem current = (QueueItem)((Ia.d0_2)controller.queue.state.currentItem).getValue();
         // Loading needs both a current item and a connected device; a CONNECTED state without
         // either does nothing.
         if (current != null && controller.castingManager.getConnectedDevice() != null) {
            // The false argument is passed through as given to loadSong.
            controller.loadSong(current, false);
         }
      }

      return Unit.INSTANCE;
   }
}
