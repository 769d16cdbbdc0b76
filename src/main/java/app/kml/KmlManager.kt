/*
 * Turns CatalogManager's current lyrics reference into a flow of downloaded lyrics text. A
 * coroutine started at construction on this instance's IO scope collects kmlFlow. For each new
 * value it clears the text and, when a uri is present, downloads it.
 */
package app.kml

import app.karaoke.playback.CatalogManager
import app.network.HttpClientBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.Request
import timber.log.Timber

/**
 * Loads the lyrics (KML) file of the song the regular player plays, through the shared HTTP
 * client, whose disk cache keeps the files already loaded.
 */
class KmlManager(
    private val catalogManager: CatalogManager,
    private val httpClientBuilder: HttpClientBuilder,
) {
    private val scope = CoroutineScope(Dispatchers.IO)

    private val kmlState = MutableStateFlow<String?>(null)

    /**
     * The text of the current song's lyrics file; null while none is loaded, and when the song has
     * none or it cannot be loaded.
     */
    val kmlFlow: StateFlow<String?> = kmlState.asStateFlow()

    init {
        scope.launch {
            // A song change cancels the load still running for the one before.
            catalogManager.kmlFlow.collectLatest { kml ->
                kmlState.value = null
                // A null kml or a null uri leaves the state at the null just written, so the
                // previous song's text never lingers.
                val uri = kml?.uri ?: return@collectLatest
                // load blocks on execute(); the IO dispatcher of scope is what this blocking call
                // runs on.
                kmlState.value = load(uri)
            }
        }
    }

    /**
     * Returns null for a non-successful response, a missing body, or any exception (network
     * failure, or an unparsable uri rejected by Request.Builder.url). Callers cannot tell these
     * cases apart.
     */
    private fun load(uri: String): String? =
        try {
            // use closes the response even when reading the body throws.
            httpClientBuilder.client.newCall(Request.Builder().url(uri).build()).execute().use { response ->
                if (response.isSuccessful) response.body?.string() else null
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
}
