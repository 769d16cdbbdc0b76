/*
 * Converts SubscriptionOffer to and from a JSON object with the keys productId, name, description
 * and promo. All four values go through one String adapter that the Moshi instance supplies at
 * construction. fromJson records in a bit mask which keys appeared. When all four appear it calls
 * the constructor directly; otherwise it looks up Kotlin's default-arguments constructor once by
 * reflection, caches it, and passes the mask so that absent keys take their declared defaults.
 * toJson writes the four keys in a fixed order.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import util.ComposerHelper

class SubscriptionOfferJsonAdapter
    constructor(
        moshi: Moshi,
    ) : JsonAdapter<SubscriptionOffer>() {
        // The position of each name in this list is the index that selectName returns, so branches
        // 0 to 3 in fromJson must keep the same order.
        private val options: JsonReader.Options =
            JsonReader.Options.of("productId", "name", "description", "promo")

        // This one adapter serves all four keys, even though it is requested under the productId
        // name.
        private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(
                String::class.java,
                emptySet(),
                "productId",
            )

        // This is set by the first fromJson call that lacks a key. @Volatile makes the stored
        // value visible to other threads, and concurrent first calls may each look it up and store
        // it.
        @Volatile
        private var cachedConstructor: Constructor<SubscriptionOffer>? = null

        override fun fromJson(reader: JsonReader): SubscriptionOffer {
            var result: SubscriptionOffer
            reader.beginObject()
            var id: String? = null
            var name: String? = null
            var description: String? = null
            var promo: String? = null
            // Every bit starts set. Reading a key clears its bit (productId is bit 0 through promo
            // at bit 3), even when the value is JSON null, so an explicit null is passed instead
            // of the default.
            var mask = -1
            while (reader.hasNext()) {
                when (reader.selectName(this.options)) {
                    0 -> {
                        id = stringAdapter.fromJson(reader)
                        mask = mask and 1.inv()
                    }
                    1 -> {
                        name = stringAdapter.fromJson(reader)
                        mask = mask and 2.inv()
                    }
                    2 -> {
                        description = stringAdapter.fromJson(reader)
                        mask = mask and 4.inv()
                    }
                    3 -> {
                        promo = stringAdapter.fromJson(reader)
                        mask = mask and 8.inv()
                    }
                    -1 -> {
                        // selectName returned -1 for a key not in options, so the key and its
                        // whole value, even a nested object, are skipped.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()

            // With all four keys read, bits 0 to 3 are cleared from -1, giving -16. If only
            // productId and name arrived, the mask is -4; bits 2 and 3 stay set, and the else
            // branch lets description and promo take their defaults.
            if (mask == -16) {
                result = SubscriptionOffer(id, name, description, promo)
            } else {
                val localConstructor =
                    this.cachedConstructor
                        ?: SubscriptionOffer::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also {
                            this.cachedConstructor = it
                        }

                // The trailing null fills the DefaultConstructorMarker parameter of the defaults
                // constructor.
                result = localConstructor.newInstance(id, name, description, promo, mask, null)
            }

            return result
        }

        override fun toJson(
            writer: JsonWriter,
            value: SubscriptionOffer?,
        ) {
            if (value == null) {
                throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("productId")
            stringAdapter.toJson(writer, value.productId)
            writer.name("name")
            stringAdapter.toJson(writer, value.name)
            writer.name("description")
            stringAdapter.toJson(writer, value.description)
            writer.name("promo")
            stringAdapter.toJson(writer, value.promo)
            writer.endObject()
        }

        override fun toString(): String {
            // The number passed equals the length of the literal text.
            return ComposerHelper.buildString(39, "GeneratedJsonAdapter(SubscriptionOffer)")
        }
    }
