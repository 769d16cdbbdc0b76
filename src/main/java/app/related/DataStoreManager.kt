/*
 * Opens one preferences DataStore, named settings, for the whole process through a Context
 * extension, and gives the app its keys, read flows and small edit helpers. Each read maps the
 * store's data flow to one value, with a default when the key is missing. Writes go through edit,
 * either directly or as a transform handed to runTransform, such as the Save classes. Every key
 * also appears in exactly one of the typed lists below.
 */
package app.related

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.valmeria.kca.model.LoginInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Holds the app's preferences DataStore: the saved song queue and its index, the repeat mode, the
 * saved login, the session and device ids, the vocals flag and the developer overrides.
 */
class DataStoreManager(val context: Context) {

    /**
     * The store delegate lives in the companion so the process has a single instance;
     * preferencesDataStore allows only one active store per file.
     */
    companion object {
        /**
         * A corrupt preferences file is replaced with empty preferences rather than failing every
         * read.
         */
        private val Context.settingsStore: DataStore<Preferences> by preferencesDataStore(
            name = "settings",
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
        )

        /** The vocals flag: the lead vocal state saved by setShouldDisableVocals. */
        val optionKey = booleanPreferencesKey("shouldDisableVocals")
        /** The song queue, as the JSON list of its songs. */
        val textKey = stringPreferencesKey("queueJson")
        /** The player background type, by its enum name. */
        val entryKey = stringPreferencesKey("playerBackgroundType")
        /** The device id set in the developer settings, used instead of the computed one. */
        val labelKey = stringPreferencesKey("forcedDeviceId")
        /** The serial number set in the developer settings, used instead of the system one. */
        val valueKey = stringPreferencesKey("forcedSerialNumber")
        /** The random device id generated when the device has no usable ANDROID_ID. */
        val tagKey = stringPreferencesKey("deviceId")
        /** When the saved login token expires, in epoch milliseconds. */
        val timestampKey = longPreferencesKey("savedLoginExpiration")
        /** The saved login, as the JSON of its LoginInfo; empty after a logout. */
        val nameKey = stringPreferencesKey("savedLoginInfo")
        /** Whether the trial is active. */
        val flagKey = booleanPreferencesKey("trialActive")
        /** The index of the current song in the saved queue. */
        val countKey = intPreferencesKey("currentIndex")
        /** The anonymous session id. */
        val codeKey = stringPreferencesKey("savedLoginInfoSessionId")
        /** Whether the main screen has already shown its one-time prompt. */
        val toggleKey = booleanPreferencesKey("promptShown")

        /**
         * Private, so outside code sees the repeat mode only through repeatModeFlow.
         */
        private val repeatModeKey = intPreferencesKey("repeatMode")

        // The four lists go to the corruption recovery in its order: string, long, int and
        // boolean keys.
        val sensitiveKeys = listOf(textKey, entryKey, labelKey, valueKey, tagKey, nameKey, codeKey)
        /**
         * A new key must also go into the list that matches its type; the recovery goes through
         * these lists, so a key left out is skipped.
         */
        val priorityKeys = listOf(timestampKey)
        val auxiliaryKeys = listOf(countKey, repeatModeKey)
        val experimentalKeys = listOf(optionKey, flagKey, toggleKey)
    }

    /** Every Context gives the same store, kept for the whole process. */
    fun getDataStore(context: Context): DataStore<Preferences> = context.settingsStore

    /**
     * dataStore and openStore both return the same process-wide store as getDataStore, whatever
     * Context they are given.
     */
    fun dataStore(context: Context): DataStore<Preferences> = getDataStore(context)

    /** The store is keyed by the Context it is opened from. */
    val storeKey: Context
        get() = context

    fun openStore(key: Context): DataStore<Preferences> = getDataStore(key)

    /** Applies one edit to the store; it returns once the change is written. */
    suspend fun runTransform(transform: suspend (MutablePreferences) -> Unit) {
        // edit applies the transform to a mutable copy and writes the result atomically. If the
        // transform throws, nothing is saved and the exception reaches the caller.
        getDataStore(context).edit(transform)
    }

    /** An empty string when no queue is saved. */
    val queueJson: Flow<String> = getDataStore(context).data.map { it[textKey] ?: "" }

    /** A missing index reads as zero. */
    val currentIndex: Flow<Int> = getDataStore(context).data.map { it[countKey] ?: 0 }

    /** 0 plays the queue once, 1 loops the current song, 2 loops the whole queue. */
    val repeatModeFlow: Flow<Int> = getDataStore(context).data.map { it[repeatModeKey] ?: 0 }

    suspend fun saveQueueJson(json: String) {
        // Overwrites the whole saved queue. An empty string is stored as given and reads back the
        // same as no saved queue.
        getDataStore(context).edit { it[textKey] = json }
    }

    suspend fun saveCurrentIndex(index: Int) {
        // The index is stored as given; reading it back gives 0 only when the key is absent.
        getDataStore(context).edit { it[countKey] = index }
    }

    /** Saved as Gson JSON, the form the saved login is read back from. */
    internal suspend fun saveLoginInfo(loginInfo: LoginInfo) {
        // A new Gson per call writes LoginInfo with its own field names, and leaves out null
        // fields by Gson's default.
        val json = Gson().toJson(loginInfo)
        getDataStore(context).edit { it[nameKey] = json }
    }

    suspend fun setShouldDisableVocals(value: Boolean) {
        // true saves the vocals as disabled; the value replaces any earlier one.
        getDataStore(context).edit { it[optionKey] = value }
    }
}
