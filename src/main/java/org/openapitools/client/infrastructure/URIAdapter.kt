/*
 * Moshi adapter that stores URI as a JSON string; URI.create throws IllegalArgumentException on
 * invalid URI syntax.
 */
package org.openapitools.client.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URI

class URIAdapter {

    @FromJson
    fun fromJson(s: String): URI = s.let { URI.create(it) }

    @ToJson
    fun toJson(uri: URI): String = uri.toString()
}
