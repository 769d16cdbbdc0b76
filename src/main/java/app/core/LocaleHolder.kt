/*
 * Holds the current language tag as a state flow, starting from the default locale, along with the
 * receiver that can be unregistered from the app context.
 */
package app.core

import android.content.Context
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LocaleHolder(
    appContext: Context
) {

    val _currentLanguage = MutableStateFlow(Locale.getDefault().toLanguageTag())
    val currentLanguage: StateFlow<String> = _currentLanguage.asStateFlow()

    val appContextLocale: Context = appContext

    var languageCallback: W4.d_2? = null

    /** Stops listening for locale changes, so a recreated activity can register again. */
    fun unregister() {
        languageCallback?.let { appContextLocale.unregisterReceiver(it) }
        languageCallback = null
    }
}
