/*
 * Composable content for an id route that renders IdRouteScreen unless recomposition can be
 * skipped.
 */
package app.ui.navigation

import runtime.GroupComposer
import screens.IdRouteScreen

object RouteIdContent : Function3<String, GroupComposer, Int, Unit> {
    override fun invoke(id: String, composer: GroupComposer, changed: Int) {
        var dirty = changed
        // With changed 0x10 and an unchanged id, dirty becomes 0x12, which masks to 18, so the
        // call skips.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(id)) 4 else 2)
        }
        // skip when the input is unchanged and the composer allows skipping
        if ((dirty and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            IdRouteScreen.render(id, composer, dirty and 0xe)
        }
    }
}
