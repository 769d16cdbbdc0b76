/*
 * Updates the locale holder when the system locale changes. Other intents and a null intent are
 * ignored.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.LocaleHolder
import java.util.Locale

/**
 * Broadcast receiver chosen by kind; kind 5 is LocaleHolder's LOCALE_CHANGED receiver, which stores
 * the new default locale tag in the holder.
 */
class AppBroadcastReceiver(val owner: Any, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // The tag comes from the default locale at the time of receiving, not from the intent, and
        // owner must be a LocaleHolder or the cast throws.
        if (intent?.action == Intent.ACTION_LOCALE_CHANGED) {
            (owner as LocaleHolder)._currentLanguage.value = Locale.getDefault().toLanguageTag()
        }
    }
}
