/*
 * Keeps sessionId in step with the id stored in the data store through a collector on an IO scope,
 * and creates random UUID ids that are saved in the background.
 */
package app.login

import app.related.DataStoreManager
import app.related.SaveSessionId
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Tracks the session ID stored in DataStore and generates new ones.
 */
class SessionIdProvider(val dataStoreManager: DataStoreManager) {
    val scope = CoroutineScope(Dispatchers.IO)

    var sessionId = ""

    init {
        scope.launch {
            dataStoreManager.getDataStore(dataStoreManager.context).data.collect { sessionId = it[DataStoreManager.codeKey] ?: "" }
        }
    }

    /**
     * The new id is returned at once; sessionId changes only after the save completes and the
     * collector sees it.
     */
    fun generateSessionId(): String {
        val newSessionId = UUID.randomUUID().toString()
        scope.launch {
            dataStoreManager.runTransform(SaveSessionId(newSessionId))
        }
        return newSessionId
    }
}
