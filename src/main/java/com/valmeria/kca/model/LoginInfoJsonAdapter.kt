/*
 * Reads and writes LoginInfo as a JSON object with eight keys, passing each value to an adapter
 * obtained from the Moshi instance. fromJson records the keys it sees in mask0 and calls the plain
 * constructor only when all eight appeared. Otherwise it calls a reflected constructor, passing
 * the mask so that missing keys take their defaults. toJson names all eight keys in the same order
 * as options.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class LoginInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginInfo>() {
  /**
   * selectName returns index 0 to 7 in this order, and each index maps to bits 0x01 through 0x80
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "durationMs", "ipAddress", "ipCountry",
      "ipRegion", "ipCity", "refreshToken", "accountInfo")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "durationMs")

  private val nullableAccountInfoAdapter: JsonAdapter<AccountInfo?> =
      moshi.adapter(AccountInfo::class.java, emptySet(), "accountInfo")

  @Volatile
  private var constructorRef: Constructor<LoginInfo>? = null

  override fun fromJson(reader: JsonReader): LoginInfo {
    var token: String? = null
    var durationMs: Int? = null
    var ipAddress: String? = null
    var ipCountry: String? = null
    var ipRegion: String? = null
    var ipCity: String? = null
    var refreshToken: String? = null
    var accountInfo: AccountInfo? = null
    // The eight low bits track one key each. A cleared bit means the key appeared, even with a
    // null value, and a repeated key overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          durationMs = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        2 -> {
          ipAddress = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0004.inv()
        }
        3 -> {
          ipCountry = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0008.inv()
        }
        4 -> {
          ipRegion = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0010.inv()
        }
        5 -> {
          ipCity = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0020.inv()
        }
        6 -> {
          refreshToken = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0040.inv()
        }
        7 -> {
          accountInfo = nullableAccountInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x0080.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with all eight keys present the mask is 0xffffff00 and the plain constructor is
    // used. A body with only token and refreshToken leaves 0xffffffbe.
    if (mask0 == 0xffffff00.toInt()) {
      return LoginInfo(
        token = token,
        durationMs = durationMs,
        ipAddress = ipAddress,
        ipCountry = ipCountry,
        ipRegion = ipRegion,
        ipCity = ipCity,
        refreshToken = refreshToken,
        accountInfo = accountInfo,
      )
    } else {
      // The parameters are the eight property types, then the Int mask and
      // DefaultConstructorMarker, matching the arguments given to newInstance below.
      val localConstructor: Constructor<LoginInfo> = this.constructorRef ?:
          LoginInfo::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, AccountInfo::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
              this.constructorRef = it }
      // Set bits in mask0 give those parameters their declared default, which is null for every
      // LoginInfo field, so the null locals passed for them are ignored. The trailing null fills
      // the marker parameter.
      return localConstructor.newInstance(
          token,
          durationMs,
          ipAddress,
          ipCountry,
          ipRegion,
          ipCity,
          refreshToken,
          accountInfo,
          mask0,
          null)
    }
  }

  /**
   * Throws on a null value instead of writing a JSON null; nested accountInfo is written through
   * its own adapter.
   */
  override fun toJson(writer: JsonWriter, `value`: LoginInfo?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, `value`.token)
    writer.name("durationMs")
    nullableIntAdapter.toJson(writer, `value`.durationMs)
    writer.name("ipAddress")
    stringAdapter.toJson(writer, `value`.ipAddress)
    writer.name("ipCountry")
    stringAdapter.toJson(writer, `value`.ipCountry)
    writer.name("ipRegion")
    stringAdapter.toJson(writer, `value`.ipRegion)
    writer.name("ipCity")
    stringAdapter.toJson(writer, `value`.ipCity)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, `value`.refreshToken)
    writer.name("accountInfo")
    nullableAccountInfoAdapter.toJson(writer, `value`.accountInfo)
    writer.endObject()
  }

  /**
   * 31 is 21 for the prefix, 9 for LoginInfo and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LoginInfo").append(')') }
}
