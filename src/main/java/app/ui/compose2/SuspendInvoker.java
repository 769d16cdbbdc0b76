/*
 * Wraps a PlayerActions as a two-argument callback. Each call builds a fresh instance through j
 * and runs the action from m.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.karaoke.songs.PlayerActions;
import util.ResultUtils;

public final class SuspendInvoker extends f9.i implements Function2
{
    public final PlayerActions action;

    public SuspendInvoker(PlayerActions action, d9.c_2 arg1)
    {
        super(2, arg1);
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        // The second argument becomes the continuation of the new instance; the first is cast, but
        // j does not keep it.
        Object obj2 = j((d9.c_2)obj1, (Fa.A_2)obj);
        return ((SuspendInvoker)obj2).m(Unit.INSTANCE);
    }

    @Override
    public final d9.c_2 j(d9.c_2 continuation, Object obj)
    {
        SuspendInvoker suspendinvoker = new SuspendInvoker(action, continuation);
        return suspendinvoker;
    }

    @Override
    public final Object m(Object obj)
    {
        e9.a_2 coroutinesingletons = e9.a_2.COROUTINE_SUSPENDED;
        // Runs before the action, so if it throws, action.invoke is skipped.
        ResultUtils.throwOnFailure(obj);
        action.invoke();
        return Unit.INSTANCE;
    }
}
