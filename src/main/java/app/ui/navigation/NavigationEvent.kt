/*
 * On each callback it passes itself to the main controller's e, then posts to the main looper a
 * switch of the manager to tabScreen, run 100 ms later; switchTab itself ignores a repeat of the
 * current, empty tab.
 */
package app.ui.navigation

import F3.C_2
import F3.o_2
import F3.x_2

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.valmeria.karaoke.mobile.ui.navigation.NavigationType
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen

class NavigationEvent(
    val manager: AppNavigationManager,
    val tabScreen: StingrayKaraokeTabScreen
) : o_2 {
    override fun a(controller: C_2, destination: x_2, bundle: Bundle?) {
        manager.controllers[NavigationType.MAIN]?.e(this)
        // Switch the tab after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            manager.switchTab(tabScreen)
        }, 100)
    }
}
