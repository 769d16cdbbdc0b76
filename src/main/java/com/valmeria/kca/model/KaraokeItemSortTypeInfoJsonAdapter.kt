/*
 * Converts KaraokeItemSortTypeInfo to and from JSON with Moshi, in the same pattern as the
 * KaraokeItem adapter. fromJson clears one mask bit per recognised name. When all three names
 * appear, it builds the object directly; otherwise it calls the cached synthetic defaults
 * constructor so missing fields fall back to their null defaults. toJson writes type, name and
 * pageItemId in that order and rejects a null value.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class KaraokeItemSortTypeInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KaraokeItemSortTypeInfo>() {
    private val options: Options =
        Options.of(
            "type",
            "name",
            "pageItemId",
        )

    private val typeAdapter: JsonAdapter<KaraokeItemSortType?> =
        moshi.adapter(
            KaraokeItemSortType::class.java,
            emptySet(),
            "type",
        )

    /**
     * Used for both name and pageItemId.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    @Volatile
    private var constructorRef: Constructor<KaraokeItemSortTypeInfo>? = null

    override fun fromJson(reader: JsonReader): KaraokeItemSortTypeInfo {
        var type: KaraokeItemSortType? = null
        var name: String? = null
        var pageItemId: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    type = this.typeAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    pageItemId = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                -1 -> {
                    // Unknown names are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 means bits 0 to 2 are all cleared. Example: {"type":"POPULARITY"} leaves the
        // mask at 0xFFFFFFFE, so name and pageItemId come from their defaults through the
        // reflective path.
        if (mask == 0xFFFFFFF8.toInt()) {
            return KaraokeItemSortTypeInfo(type, name, pageItemId)
        }
        // Looked up once and kept in constructorRef. The trailing Int and DefaultConstructorMarker
        // are the defaults mask and the marker that Kotlin adds to the synthetic constructor.
        val localConstructor: Constructor<KaraokeItemSortTypeInfo> =
            this.constructorRef
                ?: KaraokeItemSortTypeInfo::class.java.getDeclaredConstructor(
                    KaraokeItemSortType::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also { this.constructorRef = it }

        return localConstructor.newInstance(
            type,
            name,
            pageItemId,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: KaraokeItemSortTypeInfo?,
    ) {
        // A null value throws, so nullable input needs nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.typeAdapter.toJson(writer, value_.type)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("pageItemId")
        this.stringAdapter.toJson(writer, value_.pageItemId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(KaraokeItemSortTypeInfo)"
    }
}
