/*
 * Implements a two-argument suspend lambda as a class. invoke builds a fresh instance bound to the
 * given continuation and runs invokeSuspend, which finishes in one step without suspending. The
 * steps run in order: set the tab state, navigate the TAB controller, then call
 * reportCurrentRoute.
 */
package app.ui.navigation;

import com.valmeria.karaoke.mobile.ui.navigation.NavigationType;
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen;

import F3.C_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import results.ResultUtils;

import suspending.SuspendLambda;

/**
 * The second half of AppNavigationManager.switchTab, run on the main dispatcher once both
 * controllers are back at their roots: the new tab becomes the shown one, the TAB controller
 * navigates to its route, and the screen is reported.
 */
public final class NavigationTarget extends SuspendLambda implements Function2 {
    /**
     * Resume index; it stays 0 because the body never suspends.
     */
    public int label;
    public final AppNavigationManager manager;
    public final StingrayKaraokeTabScreen tab;

    public NavigationTarget(AppNavigationManager manager, StingrayKaraokeTabScreen tab, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
        this.tab = tab;
    }

    @Override
    public final Object invoke(Object arg, Object completion) {
        // Ignores this instance's state and runs a new copy created for the completion.
        return ((NavigationTarget) create((Continuation) completion, (CoroutineScope) arg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object arg) {
        return new NavigationTarget(this.manager, this.tab, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A non-zero label would mean a resume after completion, which this body never expects.
        if (this.label != 0) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // If the incoming result is a failure, its exception is rethrown before any state changes.
        ResultUtils.throwOnFailure(result);
        this.manager.getTabScreenState().setValue(this.tab);
        // If the map has no TAB controller, only the tab state changes and the route is still
        // reported.
        C_2 controller = this.manager.getControllers().get(NavigationType.TAB);
        if (controller != null) {
            // Navigates with the tab's enum name as the route and null as the second argument.
            controller.b.n(this.tab.name(), null);
        }
        // Runs last, after both the state change and the navigation.
        this.manager.reportCurrentRoute();
        return Unit.INSTANCE;
    }
}
