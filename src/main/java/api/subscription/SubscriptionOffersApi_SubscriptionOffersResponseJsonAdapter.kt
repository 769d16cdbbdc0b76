/*
 * Decodes and encodes the offers response, which has the single key subscriptionStoreOffers. The
 * list itself is handed to a Moshi adapter for List of SubscriptionStoreOffer, and any other key
 * is skipped with its value.
 */
package api.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes SubscriptionOffersApi.SubscriptionOffersResponse; Moshi finds it by this name.
 */
class SubscriptionOffersApi_SubscriptionOffersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionOffersApi.SubscriptionOffersResponse>() {
  /**
   * There is only one known key, so selectName answers 0 for it and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscriptionStoreOffers")

  /**
   * Built from a parameterized List type, so each element decodes as a SubscriptionStoreOffer
   * rather than as a generic map.
   */
  private val nullableListOfOfferAdapter: JsonAdapter<List<SubscriptionOffersApi.SubscriptionStoreOffer>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SubscriptionOffersApi.SubscriptionStoreOffer::class.java),
      emptySet(), "subscriptionStoreOffers")

  override fun fromJson(reader: JsonReader): SubscriptionOffersApi.SubscriptionOffersResponse {
    var subscriptionStoreOffers: List<SubscriptionOffersApi.SubscriptionStoreOffer>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key and an explicit null both leave the list null; neither raises an error.
        0 -> subscriptionStoreOffers = nullableListOfOfferAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Never throws for a missing field. For example, {"other":1} yields a response with a null
    // list.
    return SubscriptionOffersApi.SubscriptionOffersResponse(subscriptionStoreOffers = subscriptionStoreOffers)
  }

  override fun toJson(writer: JsonWriter, value: SubscriptionOffersApi.SubscriptionOffersResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriptionStoreOffers")
    // The nested adapter writes the list, or its null, under the one key written just before.
    nullableListOfOfferAdapter.toJson(writer, value.subscriptionStoreOffers)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SubscriptionOffersApi.SubscriptionOffersResponse)"
}
