/*
 * Holds five references given at construction and passes them on when invoked as a two-argument
 * function. invoke reads the composer from its first argument and ignores the second. Variant 0
 * forwards to O4.u_2.h; every other variant forwards to IconResources.screenContent. Both calls
 * receive the same five references in the same order plus W.b_2.A(1), and invoke always returns
 * Unit.INSTANCE.
 */
package app.ui.navigation;

import home.HomeViewModel;
import app.home.SongQueueViewModel;

import app.browse.StandardBrowseViewModel;

import tracking.Tracker;

import pages.SharedViewModel;

import icons.IconResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int variant;
    public final SongQueueViewModel songQueueViewModel;
    public final HomeViewModel homeViewModel;
    public final StandardBrowseViewModel standardBrowseViewModel;
    public final Tracker tracker;
    public final SharedViewModel sharedViewModel;

    /**
     * Only variant and the five references are kept; the choice of target waits until invoke runs.
     */
    public ScreenContentLambda(SongQueueViewModel songQueueViewModel, HomeViewModel homeViewModel, StandardBrowseViewModel standardBrowseViewModel, Tracker tracker, SharedViewModel sharedViewModel, int flags, int variant) {
        this.variant = variant;
        this.songQueueViewModel = songQueueViewModel;
        this.homeViewModel = homeViewModel;
        this.standardBrowseViewModel = standardBrowseViewModel;
        this.tracker = tracker;
        this.sharedViewModel = sharedViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                W.o_2 composer = (W.o_2) obj;
                O4.u_2.h(this.songQueueViewModel, this.homeViewModel, this.standardBrowseViewModel, this.tracker, this.sharedViewModel, composer, W.b_2.A(1));
                return Unit.INSTANCE;
            default:
                W.o_2 composer2 = (W.o_2) obj;
                // Computed into a local here, but it is the same W.b_2.A(1) that variant 0 passes
                // inline.
                int changed = W.b_2.A(1);
                IconResources.screenContent(this.songQueueViewModel, this.homeViewModel, this.standardBrowseViewModel, this.tracker, this.sharedViewModel, composer2, changed);
                return Unit.INSTANCE;
        }
    }
}
