/*
 * Produces a preference recovery result without reading any preference value: every entry in the
 * four key lists is reported as a failure and counted. The lists are walked in order: string,
 * long, int, boolean. After that, a summary goes through AppLog and a RecoveryResult is returned
 * with hasDataLoss set to true.
 */
package app.ui2

import helpers.StateHelper
import kotlin.collections.S_2
import logging.AppLog
import prefs.PreferenceEntry
import prefs.RecoveryResult
import timber.log.Timber

/**
 * Logs every given key as lost and returns a fresh result flagged with data loss.
 */
fun recoverPreferences(stringKeys: List<PreferenceEntry>, longKeys: List<PreferenceEntry>, intKeys: List<PreferenceEntry>, boolKeys: List<PreferenceEntry>): RecoveryResult {
            val recoveredData = StateHelper.createResult()
            // Ends up equal to the combined size of the four lists. For example, two string, one
            // long, no int and three boolean entries give 6.
            var failedCount = 0
            // This never changes, so the summary always reports zero recovered keys and always
            // writes the complete-loss line.
            val successfulCount = 0

            Timber.a.f("")
            Timber.a.c("[RECOVERY] Attempting partial data recovery...")

            stringKeys.forEach { item ->
                try {
                    Timber.a.f("")
                    Timber.a.c("[FAIL] ${item.key} - Empty or null, using default")
                } catch (ex: Exception) {
                    Timber.a.f("")
                    Timber.a.c("[FAIL] ${item.key} - Exception during recovery: ${ex.message}")
                }
                // The count sits outside the try, so an entry is counted once whether its normal
                // message or its exception message ran.
                failedCount++
            }

            longKeys.forEach { item ->
                try {
                    Timber.a.f("")
                    Timber.a.c("[FAIL] ${item.key} - Invalid or null, using default")
                } catch (ex: Exception) {
                    Timber.a.f("")
                    Timber.a.c("[FAIL] ${item.key} - Exception during recovery: ${ex.message}")
                }
                failedCount++
            }

            intKeys.forEach { item ->
                try {
                    Timber.a.f("")
                    Timber.a.c("[FAIL] ${item.key} - Invalid or null, using default")
                } catch (ex: Exception) {
                    Timber.a.f("")
                    Timber.a.c("[FAIL] ${item.key} - Exception during recovery: ${ex.message}")
                }
                failedCount++
            }

            boolKeys.forEach { item ->
                try {
                    Timber.a.f("")
                    Timber.a.c("[FAIL] ${item.key} - Invalid or null, using default")
                } catch (ex: Exception) {
                    Timber.a.f("")
                    Timber.a.c("[FAIL] ${item.key} - Exception during recovery: ${ex.message}")
                }
                failedCount++
            }

            // Summary
            AppLog.log("[SUMMARY] RECOVERY SUMMARY:")
            AppLog.log("  [OK] Successfully recovered: $successfulCount keys")
            AppLog.log("  [FAIL] Lost/Corrupted: $failedCount keys")
            if (successfulCount == 0) {
                AppLog.log("[FAIL] Complete data loss - all preferences reset to defaults")
            }

            // Nothing in this function adds to recoveredData, so the returned map holds only what
            // createResult started with.
            return RecoveryResult(
                recoveredData = S_2.l(recoveredData.asMap()),
                hasDataLoss = true
            )
        }
