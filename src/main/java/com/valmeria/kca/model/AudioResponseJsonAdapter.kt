/*
 * Converts AudioResponse to and from a JSON object with keys kml, audioFiles and videoBackground.
 * Each nested value goes to the adapter Moshi supplies for its type. fromJson tracks the keys it
 * sees in a bit mask. When all three arrive it builds the object directly; otherwise it uses a
 * cached reflective constructor that fills in the declared defaults. toJson writes the three keys
 * in the same order.
 */
package com.valmeria.kca.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AudioResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("kml", "audioFiles",
            "videoBackground")

    private val nullableKmlResourceV2Adapter: JsonAdapter<KmlResourceV2?> =
            moshi.adapter(KmlResourceV2::class.java, emptySet(), "kml")

    /**
     * The parameterized List type carries the element type, so Moshi decodes each array item with
     * the AudioResource adapter. A JSON null yields a null list.
     */
    private val nullableListOfAudioResourceAdapter: JsonAdapter<List<AudioResource>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AudioResource::class.java),
            emptySet(), "audioFiles")

    private val nullableVideoBackgroundAdapter: JsonAdapter<VideoBackground?> =
            moshi.adapter(VideoBackground::class.java, emptySet(), "videoBackground")

    /**
     * Looked up lazily on the first incomplete object and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<AudioResponse>? = null

    override fun fromJson(reader: JsonReader): AudioResponse {
        reader.beginObject()
        var kml: KmlResourceV2? = null
        var audioFiles: List<AudioResource>? = null
        var videoBackground: VideoBackground? = null
        // Each bit left set marks a parameter that falls back to its default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    kml = nullableKmlResourceV2Adapter.fromJson(reader)
                    // Bits 0, 1 and 2 stand for kml, audioFiles and videoBackground, in that
                    // order.
                    mask = mask and 1.inv()
                }
                1 -> {
                    audioFiles = nullableListOfAudioResourceAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    videoBackground = nullableVideoBackgroundAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with its low three bits cleared, so every key arrived. Input holding only kml
        // ends with the mask at -1 minus bits 1 and 2 still set, that is -2, and runs the
        // reflective path.
        if (mask == -8) {
            return AudioResponse(
                kml = kml,
                audioFiles = audioFiles,
                videoBackground = videoBackground
            )
        }
        // Some values are missing, so go through the synthetic constructor that applies defaults.
        val localConstructor: Constructor<AudioResponse> = this.constructorRef
                ?: AudioResponse::class.java.getDeclaredConstructor(KmlResourceV2::class.java,
                        List::class.java, VideoBackground::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The lookup uses the erased Java signature, so List is matched as a raw class. mask tells
        // the constructor which arguments to replace with defaults.
        return localConstructor.newInstance(kml, audioFiles, videoBackground, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: AudioResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nested objects and the list are written through their own adapters, so their shape
        // follows those adapters.
        writer.beginObject()
        writer.name("kml")
        nullableKmlResourceV2Adapter.toJson(writer, value_.kml)
        writer.name("audioFiles")
        nullableListOfAudioResourceAdapter.toJson(writer, value_.audioFiles)
        writer.name("videoBackground")
        nullableVideoBackgroundAdapter.toJson(writer, value_.videoBackground)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AudioResponse)"
}
