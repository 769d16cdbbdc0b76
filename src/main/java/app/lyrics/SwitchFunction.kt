/*
 * A single function object whose behavior is picked by kind. Depending on kind it formats values
 * as strings, sets semantics values, halves or scales numbers, adjusts navigation or
 * graphics-layer options, builds a SharedPreferences migration list, or recovers after DataStore
 * corruption. invoke casts its argument to the type each kind expects, so a wrong argument throws
 * ClassCastException. Kinds with no branch of their own fall to the last branch, which returns a
 * MatchResult's matched text.
 */
package app.lyrics

import F3.NavOptions
import O4.AppLog
import Q0.SemanticsUtils
import U1.CorruptionException
import W1.PreferenceKeys
import W1.SharedPrefsMigration
import X1.KeysMigration
import X1.MigrationDefaults
import X1.MigrationFallback
import android.content.Context
import androidx.compose.ui.semantics.SemanticsConfiguration
import app.casting.playback.DeviceStorage
import app.related.DataStoreManager
import app.ui2.PreferenceRecovery
import com.valmeria.karaoke.mobile.MainActivity
import k0.SemanticsKeys
import kotlin.text.MatchResult
import q0.GraphicsLayerScope

/** Shared lambda bodies, chosen by [kind]. */
class SwitchFunction(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val o = p1

        // Falls back to fixed text when the throwable has no message.
        fun msg(it: Throwable) =
            it.message ?: "Unknown corruption"

        // The third line always names CorruptionException's class, not the runtime type of the
        // throwable.
        fun info(throwable: Throwable) {
            AppLog.logError("[CRITICAL] DataStore corruption detected!")
            AppLog.logError("Corruption details: ${msg(throwable)}")
            AppLog.logError("Exception type: ${CorruptionException::class.java.simpleName}")
            AppLog.logError("Cause: ${(throwable.cause?.message ?: "No cause available")}")
        }

        return when (kind) {
            0 -> (o as app.lyrics.CacheReader).time.toString()

            // Kinds 1 and 23 do nothing and return Unit.
            1 -> Unit

            2 -> {
                // Kinds 2 and 4 set the same primary key, 3 sets secondary and 5 sets tertiary.
                SemanticsUtils.setValue(o as SemanticsConfiguration, SemanticsKeys.primary)
                Unit
            }

            3 -> {
                SemanticsUtils.setValue(o as SemanticsConfiguration, SemanticsKeys.secondary)
                Unit
            }

            4 -> {
                SemanticsUtils.setValue(o as SemanticsConfiguration, SemanticsKeys.primary)
                Unit
            }

            5 -> {
                SemanticsUtils.setValue(o as SemanticsConfiguration, SemanticsKeys.tertiary)
                Unit
            }

            6 -> {
                // The standalone cast smart-casts o for info, so a wrong argument throws before
                // anything is logged.
                o as CorruptionException
                info(o)

                // The recovery result is returned after the completion log. Kinds 6 and 16 differ
                // only in the key sets they pass.
                PreferenceRecovery.recoverPreferences(
                    sensitivePreferencesKeys = DeviceStorage.defaultDeviceMap,
                    priorityPreferencesKeys = DeviceStorage.defaultDevices,
                    auxiliaryPreferencesKeys = DeviceStorage.emptyMap,
                    experimentalPreferencesKeys = DeviceStorage.defaultKeys
                ).also {
                    AppLog.logInfo("[COMPLETE] Recovery completed - check logs for what was saved/lost")
                }
            }

            // Kinds 7, 8, 9, 11, 12, 13 and 15 render a map entry as key=value, so an entry
            // ("volume", 5) becomes "volume=5".
            7 -> "${(o as Map.Entry<*, *>).key}=${(o as Map.Entry<*, *>).value}"

            8 -> "${(o as Map.Entry<*, *>).key}=${(o as Map.Entry<*, *>).value}"

            9 -> "${(o as Map.Entry<*, *>).key}=${(o as Map.Entry<*, *>).value}"

            // A null argument yields the string "null".
            10 -> o.toString()

            11 -> "${(o as Map.Entry<*, *>).key}=${(o as Map.Entry<*, *>).value}"

            12 -> "${(o as Map.Entry<*, *>).key}=${(o as Map.Entry<*, *>).value}"

            13 -> "${(o as Map.Entry<*, *>).key}=${(o as Map.Entry<*, *>).value}"

            // Returns the Int unchanged.
            14 -> (o as Int).also { MainActivity.DEFAULT_VALUE }

            15 ->
                "${(o as Map.Entry<*, *>).key}=${(o as Map.Entry<*, *>).value}"

            16 -> {
                o as CorruptionException
                info(o)

                PreferenceRecovery.recoverPreferences(
                    sensitivePreferencesKeys = DataStoreManager.sensitiveKeys,
                    priorityPreferencesKeys = DataStoreManager.priorityKeys,
                    auxiliaryPreferencesKeys = DataStoreManager.auxiliaryKeys,
                    experimentalPreferencesKeys = DataStoreManager.experimentalKeys
                ).also {
                    AppLog.logInfo("[COMPLETE] Recovery completed - check logs for what was saved/lost")
                }
            }

            17 -> {
                // Builds a one-element list holding a SharedPrefsMigration tied to the given
                // context.
                val context = o as Context
                listOf(
                    SharedPrefsMigration(
                        context,
                        PreferenceKeys.keys,
                        KeysMigration(MigrationDefaults.keysToMigrate, null),
                        MigrationFallback(3, null, 0)
                    )
                )
            }

            // Requires the regex to have at least one group, or get(1) throws. The trimmed group
            // is wrapped in double quotes, so "  hi " becomes "hi" in quotes.
            18 -> """"${(o as MatchResult).groupValues.get(1).trim()}""""

            19 -> {
                val scope = o as GraphicsLayerScope
                // Changes the flag and mode only when the mode differs. Once the mode is 1,
                // repeated calls leave changedFlags alone.
                if (scope.layerMode != 1) {
                    scope.changedFlags = scope.changedFlags or 0x8000
                    scope.layerMode = 1
                }
                Unit
            }

            // For example, "Intro" becomes "• Intro" and null becomes "• null".
            20 -> "\u2022 $o"

            // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3.
            21 -> (o as Int) / 2

            22 -> (o as Int) / 2

            23 -> Unit

            // For example, 3f gives about 0.99f.
            24 -> (o as Float) * 0.33f

            25 -> {
                (o as NavOptions).apply {
                    singleTop = true
                    restoreState = true
                }
                Unit
            }

            else -> (o as MatchResult).value
        }
    }
}
