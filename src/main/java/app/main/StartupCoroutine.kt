/*
 * Runs the activity's startup work as a suspend invoke. It records navigation to the homepage and
 * stores the default locale's language tag in the language manager. It registers a locale-change
 * receiver if none exists and clears the loading flag. Finally, it passes any data string from the
 * launching intent to the deep link manager, tagged as a deep-link source.
 */
package app.main

import android.content.IntentFilter
import com.valmeria.karaoke.mobile.MainActivity
import com.valmeria.shared.logs.segment.songQueue.SourceType
import java.util.Locale
import app.queuelog.SourceLog
import receivers.AppBroadcastReceiver

class StartupCoroutine(val activity: MainActivity) {
    suspend operator fun invoke() {
        activity.sessionStore.trackNavigation("Homepage")
        val languageManager = activity.languageManager
        val languageTag = Locale.getDefault().toLanguageTag()
        // The tag is refreshed on every run, even when the receiver is already registered.
        languageManager._currentLanguage.value = languageTag
        // The locale receiver is registered only once
        if (languageManager.languageCallback == null) {
            // The callback field doubles as the registration guard, so it must be set before
            // registering.
            languageManager.languageCallback = AppBroadcastReceiver(languageManager, 5)
            val filter = IntentFilter("android.intent.action.LOCALE_CHANGED")
            val receiver = languageManager.languageCallback
            languageManager.appContextLocale.registerReceiver(receiver, filter)
        }
        // Clearing loading removes the splash that MainActivityContentLambda draws while loading
        // is true.
        activity.mainViewModel.setLoading(false)
        val intent = activity.intent
        if (intent != null) {
            val deepLinkManager = activity.deepLinkManager
            val data = intent.dataString
            // An intent without a data string does not trigger deep link handling.
            if (data != null) {
                deepLinkManager.handleDeepLink(data, SourceLog(SourceType.DEEP_LINK, data))
            }
        }
    }
}
