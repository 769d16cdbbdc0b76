package app.ui.navigation

import F3.C_2
import android.os.Handler
import android.os.Looper

import Ia.T_2

import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.karaoke.mobile.ui.navigation.NavigationType
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import com.valmeria.shared.logs.segment.songQueue.SourceType

import app.tracking.NavigationHelper
import app.queuelog.SourceLog
import com.valmeria.kca.model.KaraokeItemType

import java.net.URLDecoder
import java.net.URLEncoder
import java.util.ArrayList
import java.util.LinkedHashMap

import n9.D_2

/**
 * Manages navigation for a bottom tab app.
 *
 * Keeps a back stack of routes shown on top of the tab screens, and reports the current
 * screen to the navigation logger.
 */
class AppNavigationManager(
    val navigationLogger: NavigationHelper
) {
    /**
     * Observable state behind tabScreen; only this class assigns it.
     */
    val tabScreenState = W.b_2.t(StingrayKaraokeTabScreen.Homepage)

    var tabScreen: StingrayKaraokeTabScreen
        get() {
            return tabScreenState.value as StingrayKaraokeTabScreen
        }
        private set(value) {
            tabScreenState.value = value
        }

    val backStack = ArrayList<String>()
    val controllers = LinkedHashMap<NavigationType, C_2>()

    val screenFlow = T_2.b(false)

    /** Whether the navigation menu is open. */
    val isMenuOpenState = kotlinx.coroutines.flow.MutableStateFlow(false)

    fun closeMenu() {
        isMenuOpenState.value = false
    }

    fun navigate(
        route: NavigationRoutes,
        id: String? = null,
        source: SourceLog? = null,
        replaceTop: Boolean = false,
    ) {
        // For example, route "x", id "42", source "s" and type SWIMLANE give
        // "x/42?source=s&source_type=SWIMLANE".
        var route = route.value + if (id != null) "/$id" else ""
        route = appendSource(route, source?.source, source?.type)

        if (route == backStack.lastOrNull()) {
            // Just show the current route, don't add it twice
            return
        }

        // Holds the removed top route, or null when replaceTop is false or the stack was empty. It
        // is passed on through NavigateOptions.
        val popped = D_2(0)
        backStack.apply {
            if (replaceTop) {
                popped.d = removeLastOrNull()
            }
            add(route)
        }
        controllers[NavigationType.MAIN]?.b(route, NavigateOptions(popped, 0))

        reportCurrentRoute()
    }

    /**
     * Navigates to a route built by NavigationRoutes' route builders, which may carry a query of
     * its own: the id goes on the path before it, the source joins it. DeepLinkHandler calls it from
     * the IO dispatcher once its lookups answer; the controller is moved on the main thread.
     */
    fun navigate(route: String, id: String? = null, source: SourceLog? = null) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { navigate(route, id, source) }
            return
        }
        val query = route.substringAfter("?", "")
        var route = route.substringBefore("?") + (if (id != null) "/$id" else "") + (if (query.isNotEmpty()) "?$query" else "")
        val sourceQuery = appendSource("", source?.source, source?.type)
        route += if ("?" in route) sourceQuery.replaceFirst("?", "&") else sourceQuery

        if (route == backStack.lastOrNull()) {
            return
        }
        backStack.add(route)
        controllers[NavigationType.MAIN]?.b(route, NavigateOptions(D_2(0), 0))

        reportCurrentRoute()
    }

    /**
     * An era's page, titled with its name: its songs when its first item is a song (a PLAY item),
     * else the groups it holds, on the artists page.
     */
    fun navigateToEras(id: String, name: String, resource: KaraokeItemType?) {
        val page = if (resource == KaraokeItemType.PLAY) NavigationRoutes.SONGS else NavigationRoutes.ARTISTS
        navigate("${page.value}/${URLEncoder.encode(id, "utf-8")}?title=${URLEncoder.encode(name, "utf-8")}")
    }

    /**
     * Returns the controller of the given type, falling back to the main one.
     */
    fun getController(navigationType: NavigationType): C_2 {
        // Throws NullPointerException when neither the requested controller nor MAIN is
        // registered.
        return controllers[navigationType] ?: controllers[NavigationType.MAIN]!!
    }

    /**
     * Logs the current top of the screen stack
     */
    fun reportCurrentRoute() {
        // The source is logged only for SWIMLANE and PROMO_BANNER types.
        val source = readSource(controllers[NavigationType.MAIN])
        val swimlanePlacement =
            if (source?.type == SourceType.SWIMLANE || source?.type == SourceType.PROMO_BANNER) source?.source else null
        val log = backStack
        if (log.isNotEmpty()) {
            // The query string is stripped, so the same screen logs under one name whatever its
            // source.
            navigationLogger.trackNavigation(log.last().substringBefore("?"), swimlanePlacement)
        } else {
            // No currentPage means we're on the base tab page
            navigationLogger.trackNavigation(tabScreen.name)
        }
    }

    /**
     * Handle back button - pop current page off stack, or return to a tab.
     * Return `true` for a handled back press
     */
    fun onBackPressed(): Boolean {
        // When this returns true, the press is left unhandled, whatever the stack holds.
        val isDeliciousXp = io.sentry.hints.i.r()
        if (isDeliciousXp) {
            return false
        }
        return when {
            // Return to prior page
            backStack.isNotEmpty() -> {
                // The stack and the MAIN controller are popped together to stay in step.
                backStack.removeAt(backStack.lastIndex)
                controllers[NavigationType.MAIN]?.c()
                reportCurrentRoute()
                true
            }

            // Home if we're not there already
            tabScreen != StingrayKaraokeTabScreen.Homepage -> {
                tabScreen = StingrayKaraokeTabScreen.Homepage
                controllers[NavigationType.TAB]?.let { it.b.n(tabScreen.name, null) }
                reportCurrentRoute()
                true
            }

            // Already at home
            else -> false
        }
    }

    /**
     * Switch tabs by tapping a navigation bar icon.
     */
    fun switchTab(tabScreen: StingrayKaraokeTabScreen) {
        // Already showing this tab's root
        if (this.tabScreen == tabScreen && backStack.isEmpty()) {
            return
        }

        // Go back to tabs root and pop top level back stack to start new tab
        // state
        backStack.clear()
        // MAIN is popped back to the TABS route. tabScreen itself is not assigned here; the new
        // tab goes to NavigationTarget.
        controllers[NavigationType.MAIN]?.let { C_2.d(it, NavigationRoutes.TABS.value) }
        controllers[NavigationType.TAB]?.c()

        Fa.D_2.s(Fa.D_2.b(Ka.m_2.a), null, NavigationTarget(this, tabScreen, null), 3)
    }

    companion object {
        fun appendSource(route: String, id: String?, sourceType: SourceType?): String {
            var route = route
            if (id != null) {
                route += "?source=" + id
            }
            if (sourceType != null) {
                route += if (id != null) "&" else "?"
                route += "source_type=" + sourceType.name
            }
            return route
        }

        fun readSource(controller: C_2?): SourceLog? {
            // Returns null when source_type or source is missing, or when source_type matches no
            // SourceType name.
            val sourceType =
                controller?.b?.g()?.t?.a()?.getString("source_type") ?: return null
            val id =
                controller?.b?.g()?.t?.a()?.getString("source")

            // The source id is URL-decoded as UTF-8, reversing the encoding a route argument may
            // carry.
            return SourceType.entries.firstOrNull { it.name == sourceType }?.let {
                if (id != null) {
                    SourceLog(
                        it,
                        URLDecoder.decode(id, "utf-8"),
                    )
                } else {
                    null
                }
            }
        }
    }
}
