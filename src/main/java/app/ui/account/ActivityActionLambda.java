/*
 * Wraps a stored Activity, a two-argument action and a PromoInfoBuilder as a no-argument callback.
 * When invoked, it reads the builder's current StoreProduct and hands it, with the Activity, to
 * the action. Both switch branches do the same work, so every index gives the same result.
 */
package app.ui.account;

import android.app.Activity;

import app.login2.PromoInfoBuilder;
import app.store.StoreProduct;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActivityActionLambda implements Function0 {

    public final int                  index;
    public final Activity      activity;
    public final Function2            action;
    public final PromoInfoBuilder state;

    public ActivityActionLambda(
        Activity             activity,
        Function2            action,
        PromoInfoBuilder state,
        int                  index
    ) {
        this.index    = index;
        this.activity = activity;
        this.action   = action;
        this.state    = state;
    }

    @Override
    public Object invoke() {
        switch(index) {
            case 0: {
                Activity currentActivity = activity;
                // With a null activity the action is skipped and the product is never read, but
                // invoke still returns Unit.
                if(currentActivity != null) {
                    StoreProduct productId = state.getStoreProduct();
                    action.invoke(currentActivity, productId);
                }
                return Unit.INSTANCE;
            }
            default: {
                Activity currentActivity = activity;
                if(currentActivity != null) {
                    StoreProduct productId = state.getStoreProduct();
                    action.invoke(currentActivity, productId);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
