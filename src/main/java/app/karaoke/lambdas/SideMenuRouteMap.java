/*
 * Builds an int array once, at class initialization, indexed by PlayerSideMenuRoute ordinal, with
 * case numbers 1 to 6 for six routes; any ordinal that is not assigned stays 0.
 */
package app.karaoke.lambdas;

import com.valmeria.karaoke.mobile.ui.player.PlayerSideMenuRoute;

// Maps side menu routes to the case numbers used by switches over PlayerSideMenuRoute.
public abstract class SideMenuRouteMap {
    public static final int[] $SwitchMap$com$stingray$karaoke$mobile$ui$player$PlayerSideMenuRoute;

    static {
        // Sized by values().length so every ordinal is a valid index; a route not listed below
        // maps to 0, which matches none of the case numbers 1 to 6.
        int[] map = new int[PlayerSideMenuRoute.values().length];
        // Each assignment is guarded on its own, so a NoSuchFieldError for one route leaves the
        // others set.
        try {
            map[PlayerSideMenuRoute.SongQueue.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PlayerSideMenuRoute.Explore.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PlayerSideMenuRoute.SongQueueItemMenu.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PlayerSideMenuRoute.Artists.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[PlayerSideMenuRoute.Songs.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[PlayerSideMenuRoute.SongDetails.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$stingray$karaoke$mobile$ui$player$PlayerSideMenuRoute = map;
    }
}
