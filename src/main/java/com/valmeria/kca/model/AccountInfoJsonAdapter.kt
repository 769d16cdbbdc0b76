/*
 * Converts AccountInfo to and from a JSON object through Moshi. fromJson matches each key against
 * options by index and stores its value in a local variable. It skips keys it does not know and
 * builds the AccountInfo after the closing brace, so any key left unset stays null. toJson writes
 * the same five keys in a fixed order, each through the matching field adapter.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccountInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountInfo>() {
  /**
   * The order of keys here sets the indexes that selectName returns, so the numbered branches in
   * fromJson must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("suid", "loginId", "emailAddress",
      "userToken", "subscriptionInfo")

  /**
   * One String adapter is shared by the four string fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "suid")

  private val subscriptionInfoAdapter: JsonAdapter<SubscriptionInfo?> =
      moshi.adapter(SubscriptionInfo::class.java, emptySet(), "subscriptionInfo")

  override fun toString(): String = "GeneratedJsonAdapter(AccountInfo)"

  override fun fromJson(reader: JsonReader): AccountInfo {
    var suid: String? = null
    var loginId: String? = null
    var emailAddress: String? = null
    var userToken: String? = null
    var subscriptionInfo: SubscriptionInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> suid = stringAdapter.fromJson(reader)
        1 -> loginId = stringAdapter.fromJson(reader)
        2 -> emailAddress = stringAdapter.fromJson(reader)
        3 -> userToken = stringAdapter.fromJson(reader)
        4 -> subscriptionInfo = subscriptionInfoAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccountInfo(
        suid = suid,
        loginId = loginId,
        emailAddress = emailAddress,
        userToken = userToken,
        subscriptionInfo = subscriptionInfo
    )
  }

  override fun toJson(writer: JsonWriter, value: AccountInfo?) {
    // A null AccountInfo is rejected here, so callers that must write null need to wrap this
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suid")
    stringAdapter.toJson(writer, value.suid)
    writer.name("loginId")
    stringAdapter.toJson(writer, value.loginId)
    writer.name("emailAddress")
    stringAdapter.toJson(writer, value.emailAddress)
    writer.name("userToken")
    stringAdapter.toJson(writer, value.userToken)
    writer.name("subscriptionInfo")
    subscriptionInfoAdapter.toJson(writer, value.subscriptionInfo)
    writer.endObject()
  }
}
