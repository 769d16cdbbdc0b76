/*
 * Passes the name unchanged to trackNavigation and records nothing else.
 */
package app.tracking

/**
 * Logs a screen view by name, as navigating to it does.
 */
fun NavigationHelper.logScreen(screenName: String) {
    trackNavigation(screenName)
}
