/*
 * Moshi adapter that stores UUID in its hyphenated string form; malformed input makes
 * UUID.fromString throw IllegalArgumentException.
 */
package org.openapitools.client.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

class UUIDAdapter {

    @FromJson
    fun fromJson(s: String): UUID = s.let { UUID.fromString(it) }

    @ToJson
    fun toJson(uuid: UUID): String = uuid.toString()
}
