/*
 * Reads and writes SubscriptionStoreInfo as a JSON object with the keys purchaseData, paymentInfo
 * and appsflyerParameter, handing each value to an adapter that the Moshi instance supplies at
 * construction. fromJson collects the values and a bit mask of which keys appeared. It then builds
 * the object through the primary constructor when all three keys appeared, or otherwise through
 * Kotlin's default-arguments constructor, found once by reflection and cached. toJson throws on a
 * null value and otherwise writes all three keys in the same fixed order.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import util.ComposerHelper

class SubscriptionStoreInfoJsonAdapter
    constructor(
        moshi: Moshi,
    ) : JsonAdapter<SubscriptionStoreInfo>() {
        // The index of each name here is what selectName returns, so branches 0 to 2 below must
        // keep this order.
        private val options: JsonReader.Options =
            JsonReader.Options.of("purchaseData", "paymentInfo", "appsflyerParameter")

        private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(
                String::class.java,
                emptySet(),
                "purchaseData",
            )

        // Nested objects are parsed by whatever adapter Moshi resolves for this type; the lookup
        // happens once per adapter instance rather than on every call.
        private val nullablePaymentInfoParameterAdapter: JsonAdapter<PaymentInfoParameter?> =
            moshi.adapter(
                PaymentInfoParameter::class.java,
                emptySet(),
                "paymentInfo",
            )

        private val nullableAppsflyerParameterAdapter: JsonAdapter<AppsflyerParameter?> =
            moshi.adapter(
                AppsflyerParameter::class.java,
                emptySet(),
                "appsflyerParameter",
            )

        @Volatile
        private var cachedConstructor: Constructor<SubscriptionStoreInfo>? = null

        override fun fromJson(reader: JsonReader): SubscriptionStoreInfo {
            var result: SubscriptionStoreInfo
            reader.beginObject()
            var purchaseData: String? = null
            var paymentInfo: PaymentInfoParameter? = null
            var appsflyerParameter: AppsflyerParameter? = null
            // Bit 0 is purchaseData, bit 1 is paymentInfo and bit 2 is appsflyerParameter. Reading
            // a key clears its bit whether its value is null or not.
            var mask = -1
            while (reader.hasNext()) {
                when (reader.selectName(this.options)) {
                    0 -> {
                        purchaseData = nullableStringAdapter.fromJson(reader)
                        mask = mask and 1.inv()
                    }
                    1 -> {
                        paymentInfo = nullablePaymentInfoParameterAdapter.fromJson(reader)
                        mask = mask and 2.inv()
                    }
                    2 -> {
                        appsflyerParameter = nullableAppsflyerParameterAdapter.fromJson(reader)
                        mask = mask and 4.inv()
                    }
                    -1 -> {
                        // An unknown key and its entire value are dropped.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()

            // With all three keys read, bits 0 to 2 are cleared from -1, giving -8. If only
            // paymentInfo came, the mask is -3, and purchaseData and appsflyerParameter are left
            // to their defaults. Every default in SubscriptionStoreInfo is null, so the result
            // matches passing null directly.
            if (mask == -8) {
                result = SubscriptionStoreInfo(purchaseData, paymentInfo, appsflyerParameter)
            } else {
                // The parameter list mirrors the three properties, followed by the int mask and
                // the marker. If it does not match, getDeclaredConstructor throws
                // NoSuchMethodException.
                val localConstructor =
                    this.cachedConstructor
                        ?: SubscriptionStoreInfo::class.java.getDeclaredConstructor(
                            String::class.java,
                            PaymentInfoParameter::class.java,
                            AppsflyerParameter::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also {
                            this.cachedConstructor = it
                        }

                // The mask tells the defaults constructor which arguments to ignore; the final
                // null fills the marker slot.
                result = localConstructor.newInstance(purchaseData, paymentInfo, appsflyerParameter, mask, null)
            }

            return result
        }

        override fun toJson(
            writer: JsonWriter,
            value: SubscriptionStoreInfo?,
        ) {
            if (value == null) {
                // Callers needing null support wrap this adapter with nullSafe(), which handles
                // null before this method is reached.
                throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("purchaseData")
            nullableStringAdapter.toJson(writer, value.purchaseData)
            writer.name("paymentInfo")
            nullablePaymentInfoParameterAdapter.toJson(writer, value.paymentInfo)
            writer.name("appsflyerParameter")
            nullableAppsflyerParameterAdapter.toJson(writer, value.appsflyerParameter)
            writer.endObject()
        }

        override fun toString(): String {
            // The number passed equals the length of the literal text.
            return ComposerHelper.buildString(43, "GeneratedJsonAdapter(SubscriptionStoreInfo)")
        }
    }
