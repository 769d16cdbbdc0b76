/*
 * Moshi adapter that maps SubscriptionStoreOffer to and from a JSON object with the single field
 * offerStorageIds, a list of strings. fromJson matches each name against the prepared options
 * table. It hands the list to the nested List<String> adapter and skips every other name together
 * with its value. toJson always writes the field through that same nested adapter.
 */
package api.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes SubscriptionOffersApi.SubscriptionStoreOffer; Moshi finds it by this name. A
 * missing offerStorageIds gives an empty list; a null one is an error.
 */
class SubscriptionOffersApi_SubscriptionStoreOfferJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionOffersApi.SubscriptionStoreOffer>() {
  /**
   * Index 0 of this table is offerStorageIds, and selectName answers -1 for any other name, which
   * the -1 branch below skips.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("offerStorageIds")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "offerStorageIds")

  override fun fromJson(reader: JsonReader): SubscriptionOffersApi.SubscriptionStoreOffer {
    var offerStorageIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> offerStorageIds = listOfStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("offerStorageIds", "offerStorageIds", reader)
        -1 -> {
          // Unknown name, skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor's default is used only when the name never appeared. If the name appears
    // twice, the later value overwrites the earlier one.
    return if (offerStorageIds == null) {
      SubscriptionOffersApi.SubscriptionStoreOffer()
    } else {
      SubscriptionOffersApi.SubscriptionStoreOffer(offerStorageIds = offerStorageIds)
    }
  }

  /**
   * The field is written every time, so an empty list comes out as "offerStorageIds":[].
   */
  override fun toJson(writer: JsonWriter, value: SubscriptionOffersApi.SubscriptionStoreOffer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offerStorageIds")
    listOfStringAdapter.toJson(writer, value.offerStorageIds)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SubscriptionOffersApi.SubscriptionStoreOffer)"
}
