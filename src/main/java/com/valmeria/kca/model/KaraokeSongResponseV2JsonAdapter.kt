/*
 * Converts KaraokeSongResponseV2 to and from JSON with Moshi. fromJson reads keys in any order and
 * matches each against a fixed name table. It hands each value to the child adapter for its type
 * and records each key it sees in a bitmask. When all sixteen keys appeared it calls the primary
 * constructor directly; otherwise it calls the Kotlin defaults constructor through reflection,
 * looked up once and cached. toJson writes every property under its JSON name in declaration
 * order.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class KaraokeSongResponseV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<KaraokeSongResponseV2>() {
    /**
     * Order matters: selectName returns the position in this table, and those positions are both
     * the cases 0 to 15 in fromJson and the mask bit numbers, so inserting a name shifts every
     * later case and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "artistName", "artistId",
        "genre", "era", "singerCount", "durationSec", "releaseYear", "explicit", "languages", "cover",
        "available", "hasPitchInfo", "musicalKey", "tempo")

    /**
     * One adapter per value type is shared by every property of that type; this one serves id,
     * title, artistName, artistId and cover.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableFilterAdapter: JsonAdapter<Filter?> = moshi.adapter(Filter::class.java,
        emptySet(), "genre")

    /**
     * The boxed Integer class lets a JSON null become a Kotlin null rather than failing as a
     * primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "singerCount")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "explicit")

    /**
     * Built from a parameterized List<Filter> type so each element is decoded by the Filter
     * adapter.
     */
    private val nullableListOfFilterAdapter: JsonAdapter<List<Filter>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Filter::class.java), emptySet(), "languages")

    private val nullableMusicalKeyAdapter: JsonAdapter<MusicalKey?> = moshi.adapter(MusicalKey::class.java,
        emptySet(), "musicalKey")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "tempo")

    /**
     * Cached reflective handle for the defaults constructor. It is volatile so a handle stored by
     * one thread is seen by the others; a race only repeats an equivalent lookup.
     */
    @Volatile
    private var constructorRef: Constructor<KaraokeSongResponseV2>? = null

    /**
     * Fails if the next token is not an object. A repeated key keeps its last value. An explicit
     * JSON null sets the local to null and still marks the key as present.
     */
    override fun fromJson(reader: JsonReader): KaraokeSongResponseV2 {
        var id: String? = null
        var title: String? = null
        var artistName: String? = null
        var artistId: String? = null
        var genre: Filter? = null
        var era: Filter? = null
        var singerCount: Int? = null
        var durationSec: Int? = null
        var releaseYear: Int? = null
        var explicit: Boolean? = null
        var languages: List<Filter>? = null
        var cover: String? = null
        var available: Boolean? = null
        var hasPitchInfo: Boolean? = null
        var musicalKey: MusicalKey? = null
        var tempo: Float? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0; each later case clears the bit equal to its index, e.g. case 4
                    // (genre) ANDs with 0xffffffef to remove bit 4.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    artistName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    artistId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    genre = nullableFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    era = nullableFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    singerCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    durationSec = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    releaseYear = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    explicit = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    languages = nullableListOfFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    cover = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    available = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    hasPitchInfo = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    musicalKey = nullableMusicalKeyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    tempo = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                -1 -> {
                    // selectName gave -1 for a name outside the table, so the name and its whole
                    // value, nested or not, are consumed and dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every key was present only when all sixteen low bits are cleared. Example: a body with
        // all sixteen keys leaves 0xffff0000, while one with only id and title leaves 0xfffffffc
        // and takes the else branch.
        if (mask0 == 0xffff0000.toInt()) {
            return KaraokeSongResponseV2(id, title, artistName, artistId, genre, era, singerCount, durationSec, releaseYear, explicit,
                languages, cover, available, hasPitchInfo, musicalKey, tempo)
        } else {
            // The parameter list must mirror the defaults constructor: the sixteen property types,
            // then an int mask and DefaultConstructorMarker. Any mismatch makes the lookup throw
            // NoSuchMethodException.
            val localConstructor = constructorRef ?: KaraokeSongResponseV2::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, Filter::class.java, Filter::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType, List::class.java, String::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, MusicalKey::class.java, Float::class.javaObjectType,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { constructorRef = it }

            // Each still-set mask bit makes the constructor use that property's declared default
            // instead of the passed value; the trailing null fills the marker slot.
            return localConstructor.newInstance(id, title, artistName, artistId, genre, era, singerCount, durationSec, releaseYear,
                explicit, languages, cover, available, hasPitchInfo, musicalKey, tempo, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: KaraokeSongResponseV2?) {
        // Null instances are rejected; callers that must write null need the nullSafe wrapper
        // named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // All sixteen names are written in declaration order, present or not. The writer's
        // serializeNulls setting decides whether null-valued names reach the output.
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("artistName")
        nullableStringAdapter.toJson(writer, value.artistName)
        writer.name("artistId")
        nullableStringAdapter.toJson(writer, value.artistId)
        writer.name("genre")
        nullableFilterAdapter.toJson(writer, value.genre)
        writer.name("era")
        nullableFilterAdapter.toJson(writer, value.era)
        writer.name("singerCount")
        nullableIntAdapter.toJson(writer, value.singerCount)
        writer.name("durationSec")
        nullableIntAdapter.toJson(writer, value.durationSec)
        writer.name("releaseYear")
        nullableIntAdapter.toJson(writer, value.releaseYear)
        writer.name("explicit")
        nullableBooleanAdapter.toJson(writer, value.explicit)
        writer.name("languages")
        nullableListOfFilterAdapter.toJson(writer, value.languages)
        writer.name("cover")
        nullableStringAdapter.toJson(writer, value.cover)
        writer.name("available")
        nullableBooleanAdapter.toJson(writer, value.available)
        writer.name("hasPitchInfo")
        nullableBooleanAdapter.toJson(writer, value.hasPitchInfo)
        writer.name("musicalKey")
        nullableMusicalKeyAdapter.toJson(writer, value.musicalKey)
        writer.name("tempo")
        nullableFloatAdapter.toJson(writer, value.tempo)

        writer.endObject()
    }

    /**
     * Label returned when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(KaraokeSongResponseV2)"
    }
}
