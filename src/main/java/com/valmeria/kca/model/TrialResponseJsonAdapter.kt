/*
 * Converts TrialResponse to and from a JSON object with the keys endTime, maxItemCount, resetTime
 * and trialItemList. It uses three adapters fetched from the Moshi instance at construction: one
 * for OffsetDateTime, shared by both times, one for a boxed Int, and one for a list of strings.
 * fromJson gathers the values and a mask of which keys appeared. With all four it calls the
 * primary constructor; otherwise a cached reflective lookup of Kotlin's default-arguments
 * constructor receives the mask. toJson rejects a null value and writes the four keys in a fixed
 * order.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import util.ComposerHelper

class TrialResponseJsonAdapter
    constructor(
        moshi: Moshi,
    ) : JsonAdapter<TrialResponse>() {
        private val options: JsonReader.Options =
            JsonReader.Options.of("endTime", "maxItemCount", "resetTime", "trialItemList")

        // The Moshi instance must provide an OffsetDateTime adapter, because this lookup runs in
        // the constructor and fails there if none exists. Both endTime and resetTime reuse it.
        private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(
                OffsetDateTime::class.java,
                emptySet(),
                "endTime",
            )

        // javaObjectType requests the boxed Integer, so a JSON null is returned as null instead of
        // failing as it would for a primitive int.
        private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(
                Int::class.javaObjectType,
                emptySet(),
                "maxItemCount",
            )

        // Types.newParameterizedType builds the List<String> type, so each element is read through
        // Moshi's String handling.
        private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(
                Types.newParameterizedType(
                    MutableList::class.java,
                    String::class.java,
                ),
                emptySet(),
                "trialItemList",
            )

        @Volatile
        private var cachedConstructor: Constructor<TrialResponse>? = null

        override fun fromJson(reader: JsonReader): TrialResponse {
            var result: TrialResponse
            reader.beginObject()
            var endTime: OffsetDateTime? = null
            var maxItemCount: Int? = null
            var resetTime: OffsetDateTime? = null
            var trialItemList: List<String>? = null
            // Bits 0 to 3 stand for endTime, maxItemCount, resetTime and trialItemList, in that
            // order. Reading a key clears its bit even when the value is null.
            var mask = -1
            while (reader.hasNext()) {
                when (reader.selectName(this.options)) {
                    0 -> {
                        endTime = nullableOffsetDateTimeAdapter.fromJson(reader)
                        mask = mask and 1.inv()
                    }
                    1 -> {
                        maxItemCount = nullableIntAdapter.fromJson(reader)
                        mask = mask and 2.inv()
                    }
                    2 -> {
                        resetTime = nullableOffsetDateTimeAdapter.fromJson(reader)
                        mask = mask and 4.inv()
                    }
                    3 -> {
                        trialItemList = nullableListOfStringAdapter.fromJson(reader)
                        mask = mask and 8.inv()
                    }
                    -1 -> {
                        reader.skipName()
                        // Keys outside options are skipped together with their values.
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()

            // A value of -16 means bits 0 to 3 were all cleared. If only maxItemCount and
            // trialItemList were read, the mask is -1 & ~2 & ~8 = -11. Bits 0 and 2 remain set, so
            // endTime and resetTime fall back to their null defaults.
            if (mask == -16) {
                result = TrialResponse(endTime, maxItemCount, resetTime, trialItemList)
            } else {
                // Int::class.javaObjectType matches the Integer parameter for maxItemCount, while
                // javaPrimitiveType matches the int mask. List::class.java is the erased type of
                // trialItemList.
                val localConstructor =
                    this.cachedConstructor
                        ?: TrialResponse::class.java.getDeclaredConstructor(
                            OffsetDateTime::class.java,
                            Int::class.javaObjectType,
                            OffsetDateTime::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also {
                            this.cachedConstructor = it
                        }

                // The final null fills the DefaultConstructorMarker slot that Kotlin's defaults
                // constructor requires.
                result = localConstructor.newInstance(endTime, maxItemCount, resetTime, trialItemList, mask, null)
            }

            return result
        }

        override fun toJson(
            writer: JsonWriter,
            value: TrialResponse?,
        ) {
            if (value == null) {
                // To write a nullable TrialResponse, wrap this adapter with nullSafe(), which
                // handles null before this method runs.
                throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("endTime")
            nullableOffsetDateTimeAdapter.toJson(writer, value.endTime)
            writer.name("maxItemCount")
            nullableIntAdapter.toJson(writer, value.maxItemCount)
            writer.name("resetTime")
            nullableOffsetDateTimeAdapter.toJson(writer, value.resetTime)
            writer.name("trialItemList")
            nullableListOfStringAdapter.toJson(writer, value.trialItemList)
            writer.endObject()
        }

        override fun toString(): String {
            // The number passed equals the length of the literal text.
            return ComposerHelper.buildString(35, "GeneratedJsonAdapter(TrialResponse)")
        }
    }
