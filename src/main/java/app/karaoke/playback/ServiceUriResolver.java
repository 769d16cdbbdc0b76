/*
 * Turns a name into a Uri through the static PlayerService.uriResolver. invoke casts its argument
 * to String and hands it to j, which stores it in name on a new resolver; m then calls uriResolver
 * with that name. While uriResolver is null the result is null, and a result that is not a Uri
 * fails the cast.
 */
package app.karaoke.playback;

import L1.v0_2;

import android.net.Uri;

import app.callbacks2.MultiActionCallback;

import com.valmeria.karaoke.mobile.player.PlayerService;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ServiceUriResolver extends f9.i implements Function2 {
   public Object name;

   public ServiceUriResolver(int arity, d9.c_2 completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      String name = (String)value;
      return ((ServiceUriResolver)this.j((d9.c_2)continuation, name)).m(Unit.INSTANCE);
   }

   @Override
   public final d9.c_2 j(d9.c_2 completion, Object value) {
      // Arity is fixed at 2 here, whatever the current instance was built with.
      ServiceUriResolver resolver = new ServiceUriResolver(2, completion);
      resolver.name = value;
      return resolver;
   }

   @Override
   public final Object m(Object result) {
      e9.a_2 suspended = e9.a_2.COROUTINE_SUSPENDED;
      v0_2.V(result);
      String name = (String)this.name;
      MultiActionCallback uriResolver = PlayerService.uriResolver;
      return uriResolver != null ? (Uri)uriResolver.invoke(name) : null;
   }
}
