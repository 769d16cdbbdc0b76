/*
 * Holds the one Moshi instance that ApiClient uses to write requests and read responses.
 * moshiBuilder starts with the value adapters; the lazy moshi adds a fallback adapter for each
 * enum onto that same builder, then builds it. Adapters registered here take precedence over
 * Moshi's built-in ones.
 */
package infrastructure

import com.squareup.moshi.Moshi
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
import org.openapitools.client.infrastructure.BigDecimalAdapter
import org.openapitools.client.infrastructure.BigIntegerAdapter
import org.openapitools.client.infrastructure.LocalDateAdapter
import org.openapitools.client.infrastructure.LocalDateTimeAdapter
import org.openapitools.client.infrastructure.OffsetDateTimeAdapter
import org.openapitools.client.infrastructure.URIAdapter
import org.openapitools.client.infrastructure.UUIDAdapter

/**
 * The Moshi instance every API class reads and writes JSON with. The models bring their own
 * generated adapters; the builder adds the date, number, URI and UUID ones.
 */
object Serializer {
    /**
     * The builder is public and mutable: adapters added to it before moshi is first read end up in
     * moshi, while later ones never do. Because add returns the same builder, building moshi also
     * leaves the enum adapters on moshiBuilder.
     */
    @JvmStatic
    val moshiBuilder: Moshi.Builder = Moshi.Builder()
        .add(OffsetDateTimeAdapter())
        .add(LocalDateTimeAdapter())
        .add(LocalDateAdapter())
        .add(UUIDAdapter())
        .add(URIAdapter())
        .add(BigDecimalAdapter())
        .add(BigIntegerAdapter())

    /**
     * Built on first use. As in api.subscription.ProviderFactory (id 21), each enum decodes an
     * unrecognised JSON value as its UnknownDefaultOpenApi constant instead of failing the parse.
     */
    @JvmStatic
    val moshi: Moshi by lazy {
        // lazy is synchronized by default, so concurrent first reads build only one instance. Each
        // EnumJsonAdapter matches on the enum's JSON names, so an unknown string in a Resolution
        // field decodes as Resolution.UnknownDefaultOpenApi. Writing that constant back out emits
        // its own JSON name, not the string that was read.
        moshiBuilder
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
    }
}
