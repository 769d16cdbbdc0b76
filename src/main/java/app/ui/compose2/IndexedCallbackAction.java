/*
 * Defers a call to a one-argument callback until invoke runs with no arguments. Cases 0 and 1 pass
 * the element at index of a stored List. The second constructor fixes caseIndex at 2, so the
 * default branch writes index through h on a W.e0_2 and then passes the boxed index.
 */
package app.ui.compose2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedCallbackAction implements Function0
{
    public final int caseIndex;
    public final int index;
    public final Function1 callback;
    public final Object list;

    /**
     * The last argument becomes caseIndex and should be 0 or 1; any other value sends invoke to
     * the default branch, which casts list to W.e0_2.
     */
    public IndexedCallbackAction(Function1 callback, List list, int index, int changed)
    {
        super();
        caseIndex = changed;
        this.callback = callback;
        this.list = list;
        this.index = index;
    }

    public IndexedCallbackAction(int i, Function1 callback, W.e0_2 indexState)
    {
        super();
        caseIndex = 2;
        index = i;
        this.callback = callback;
        list = indexState;
    }

    public final Object invoke()
    {
        switch (caseIndex) 
        {
            default:
            {
                // Stores the index in the state holder before reporting it.
                W.e0_2 list = (W.e0_2)this.list;
                int i = index;
                list.h(i);
                Integer integer = Integer.valueOf(i);
                callback.invoke(integer);
                return Unit.INSTANCE;
            }
            case 1: 
            {
                List items = (List) list;
                // List.get throws IndexOutOfBoundsException when index is negative or not below
                // the list size at invoke time; construction does not check it.
                Object obj = items.get(index);
                Function1 function1 = callback;
                function1.invoke(obj);
                return Unit.INSTANCE;
            }
            case 0: 
            {
                List items = (List) list;
                Object obj = items.get(index);
                Function1 function1 = callback;
                function1.invoke(obj);
                return Unit.INSTANCE;
            }
        }
    }
}
