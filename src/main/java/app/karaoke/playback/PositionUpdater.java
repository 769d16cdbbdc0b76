/*
 * Reads the player from the manager's playerFlow and hands its reading to positionFlow, keeping
 * valid readings in lastPosition. invoke builds a new instance through j with the given completion
 * and runs m on it; the scope argument is only cast.
 */
package app.karaoke.playback;

import L1.v0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PositionUpdater extends f9.i implements Function2 {
   public final CatalogManager viewModel;

   public PositionUpdater(CatalogManager viewModel, d9.c_2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      Fa.A_2 scope = (Fa.A_2)value;
      return ((PositionUpdater)this.j((d9.c_2)continuation, scope)).m(Unit.INSTANCE);
   }

   @Override
   public final d9.c_2 j(d9.c_2 completion, Object value) {
      return new PositionUpdater(this.viewModel, completion);
   }

   @Override
   public final Object m(Object result) {
      e9.a_2 suspended = e9.a_2.COROUTINE_SUSPENDED;
      v0_2.V(result);
      CatalogManager viewModel = this.viewModel;
      z3.v_2 player = (z3.v_2)viewModel.playerFlow.getValue();
      // With no player, nothing reaches positionFlow and lastPosition keeps its old value.
      if (player != null) {
         long currentPos = player.m();
         Ia.d0_2 positionFlow = viewModel.positionFlow;
         // -9223372036854775807L marks an unset position
         if (currentPos != -9223372036854775807L) {
            positionFlow.k(null, Long.valueOf(currentPos));
            viewModel.lastPosition = currentPos;
         } else {
            positionFlow.k(null, Long.valueOf(0L));
         }
      }

      return Unit.INSTANCE;
   }
}
