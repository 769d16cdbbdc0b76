/*
 * Acts as a no-argument function whose result is chosen by the id fixed at construction, letting
 * one class serve as many unrelated suppliers. Ids 0 to 11 read the client base URL system
 * property, 12 to 15 pass a stored composable lambda to ComposeHost.dispatch, 16 throws, and 19 to
 * 24 build a main-thread Handler, an OkHttp builder, a Moshi instance, theme values or Compose
 * state. Id 18 yields null, while 17 and every unlisted id yield Unit. Callers must cast the Any?
 * result to the type their id produces.
 */
package api.subscription

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.player.ui.ComposeHost
import app.ui.account.ComposableLambdaConstants
import app.ui.account.ComposableLambdaHolder
import client.ApiClient
import client.ApiClientFactory
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.valmeria.kca.model.AssetTypeV2
import com.valmeria.kca.model.AudioCodec
import com.valmeria.kca.model.ImageType
import com.valmeria.kca.model.KaraokeItemChildType
import com.valmeria.kca.model.KaraokeItemSortType
import com.valmeria.kca.model.KaraokeItemType
import com.valmeria.kca.model.Resolution
import com.valmeria.kca.model.SupportedFeatures
import com.valmeria.kca.model.VideoCodec
import theme.ThemeValues

// Each id selects one of several small providers sharing this class.
class ProviderFactory(private val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Nothing is cached: ids 19 to 24 build a new object on every call.
        return when (id) {
            in 0..11 -> System.getProperties().getProperty("org.openapitools.client.baseUrl", "http://localhost")
            // Ids 12 to 15 differ only in the lambda passed; each discards dispatch's result and
            // returns Unit.
            12 -> {
                ComposeHost.dispatch(null, null, false, ComposableLambdaConstants.first, 15)
                Unit
            }
            13 -> {
                ComposeHost.dispatch(null, null, false, ComposableLambdaConstants.second, 15)
                Unit
            }
            14 -> {
                ComposeHost.dispatch(null, null, false, ComposableLambdaHolder.second, 15)
                Unit
            }
            15 -> {
                ComposeHost.dispatch(null, null, false, ComposableLambdaHolder.first, 15)
                Unit
            }
            // Always throws, so a caller invoking id 16 gets this error instead of a value.
            16 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            17 -> Unit
            18 -> null
            19 -> Handler(Looper.getMainLooper())
            // Returns a builder copying the shared client's settings, not a client, so changing it
            // leaves ApiClient.okHttpClient as it is.
            20 -> ApiClient.okHttpClient.newBuilder()
            // Each of the nine generated enums gets an adapter that decodes unlisted JSON values
            // to its UnknownDefaultOpenApi constant instead of failing.
            21 -> ApiClientFactory.moshiBuilder
                .add(AssetTypeV2::class.java, EnumJsonAdapter.create(AssetTypeV2::class.java).withUnknownFallback(AssetTypeV2.UnknownDefaultOpenApi))
                .add(AudioCodec::class.java, EnumJsonAdapter.create(AudioCodec::class.java).withUnknownFallback(AudioCodec.UnknownDefaultOpenApi))
                .add(ImageType::class.java, EnumJsonAdapter.create(ImageType::class.java).withUnknownFallback(ImageType.UnknownDefaultOpenApi))
                .add(KaraokeItemChildType::class.java, EnumJsonAdapter.create(KaraokeItemChildType::class.java).withUnknownFallback(KaraokeItemChildType.UnknownDefaultOpenApi))
                .add(KaraokeItemSortType::class.java, EnumJsonAdapter.create(KaraokeItemSortType::class.java).withUnknownFallback(KaraokeItemSortType.UnknownDefaultOpenApi))
                .add(KaraokeItemType::class.java, EnumJsonAdapter.create(KaraokeItemType::class.java).withUnknownFallback(KaraokeItemType.UnknownDefaultOpenApi))
                .add(Resolution::class.java, EnumJsonAdapter.create(Resolution::class.java).withUnknownFallback(Resolution.UnknownDefaultOpenApi))
                .add(SupportedFeatures::class.java, EnumJsonAdapter.create(SupportedFeatures::class.java).withUnknownFallback(SupportedFeatures.UnknownDefaultOpenApi))
                .add(VideoCodec::class.java, EnumJsonAdapter.create(VideoCodec::class.java).withUnknownFallback(VideoCodec.UnknownDefaultOpenApi))
                .build()
            22 -> ThemeValues()
            23 -> mutableStateOf(false)
            24 -> mutableIntStateOf(0)
            else -> Unit
        }
    }
}
