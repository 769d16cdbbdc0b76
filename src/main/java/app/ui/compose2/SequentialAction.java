/*
 * Runs two no-argument callbacks in order when invoked, first and then second, and returns Unit.
 * All four switch branches are identical, so caseIndex does not change the behavior.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SequentialAction implements Function0
{
    public final int caseIndex;
    public final Function0 first;
    public final Function0 second;

    public SequentialAction(Function0 function0, Function0 function01, int i)
    {
        super();
        caseIndex = i;
        first = function0;
        second = function01;
    }

    public final Object invoke()
    {
        switch (caseIndex) {
            default: 
                // If first throws, second does not run, because nothing catches around the pair.
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;

            case 1: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;

            case 2: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;

            case 0: 
                first.invoke();
                second.invoke();
                return Unit.INSTANCE;
        }
    }
}
