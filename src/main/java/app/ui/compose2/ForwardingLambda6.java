/*
 * Holds one SearchViewModel and, when invoked with a composer, passes it to one of four methods
 * chosen by caseIndex: 0 to ArrangementKeys.searchBar, 1 to ResultUtils.handleResult, 2 to
 * io.sentry.config.a_2.j and any other value to ComposeSlider.slider. Every branch forwards
 * W.b_2.A(1) in place of the caller's int.
 */
package app.ui.compose2;

import search.SearchViewModel;
import arrangement.ArrangementKeys;
import slider.ComposeSlider;
import util.ResultUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForwardingLambda6 implements Function2
{
    public final int caseIndex;
    public final SearchViewModel scope;

    public ForwardingLambda6(SearchViewModel searchviewmodel, int flags, int changed)
    {
        super();
        // caseIndex comes from the third constructor argument; the second argument is not stored,
        // so it has no effect on invoke.
        caseIndex = changed;
        scope = searchviewmodel;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj)
    {
        switch (caseIndex) 
        {
            // Reached for any value other than 0, 1 and 2, such as 3 or -1.
            default: 
            {
                W.o_2 composer = (W.o_2)composerObj;
                int changed = ((Integer)changedObj).intValue();
                changed = W.b_2.A(1);
                ComposeSlider.slider(scope, composer, changed);
                return Unit.INSTANCE;
            }
            case 0: 
            {
                W.o_2 composer = (W.o_2)composerObj;
                int changed = ((Integer)changedObj).intValue();
                changed = W.b_2.A(1);
                ArrangementKeys.searchBar(scope, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: 
            {
                W.o_2 composer = (W.o_2)composerObj;
                int changed = ((Integer)changedObj).intValue();
                changed = W.b_2.A(1);
                io.sentry.config.a_2.j(scope, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: 
            {
                W.o_2 composer = (W.o_2)composerObj;
                int changed = ((Integer)changedObj).intValue();
                changed = W.b_2.A(1);
                ResultUtils.handleResult(scope, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
