/*
 * Reads and writes SubscriptionInfo JSON through Moshi, using the same presence-bitmask scheme as
 * the SoftwareUpdateVersion adapter. fromJson tracks which of the three names appeared. Only a
 * complete object goes straight to the primary constructor; any missing name routes through a
 * cached reflective call to Kotlin's default-argument constructor. toJson emits the three names in
 * a fixed order.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionInfo>() {
    /**
     * Caches the reflective constructor so the lookup cost is paid once. Volatile makes a value
     * written by one thread visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionInfo>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("remainingMinutes", "subscriptionType", "subscriptionPlan")
    /**
     * Uses the boxed Integer type so remainingMinutes can be read as null. The string adapter
     * below serves both string fields, and its name argument labels only the first.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "remainingMinutes")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subscriptionType")

    override fun fromJson(reader: JsonReader): SubscriptionInfo {
        var remainingMinutes: Int? = null
        var subscriptionType: String? = null
        var subscriptionPlan: String? = null
        // Each cleared bit marks a property present in the JSON; the rest take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { remainingMinutes = intAdapter.fromJson(reader); mask0 = mask0 and 1.inv() }
                1 -> { subscriptionType = stringAdapter.fromJson(reader); mask0 = mask0 and 2.inv() }
                2 -> { subscriptionPlan = stringAdapter.fromJson(reader); mask0 = mask0 and 4.inv() }
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared. For example, {"remainingMinutes":30} leaves mask0 =
        // -2, so the reflective constructor fills subscriptionType and subscriptionPlan with their
        // defaults.
        if (mask0 == -8) {
            return SubscriptionInfo(remainingMinutes, subscriptionType, subscriptionPlan)
        }
        // The parameter types must match the argument order passed to newInstance below: three
        // properties, then the int mask, then the marker.
        val localConstructor = constructorRef ?: SubscriptionInfo::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(remainingMinutes, subscriptionType, subscriptionPlan, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionInfo?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Names go out in the same order as the options list.
        writer.beginObject()
        writer.name("remainingMinutes"); intAdapter.toJson(writer, value.remainingMinutes)
        writer.name("subscriptionType"); stringAdapter.toJson(writer, value.subscriptionType)
        writer.name("subscriptionPlan"); stringAdapter.toJson(writer, value.subscriptionPlan)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionInfo)"
}
