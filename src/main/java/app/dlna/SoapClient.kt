/*
 * Sends AVTransport actions over SOAP and turns the replies into a SoapResult. sendAction builds
 * the request body with buildEnvelope, posts it with the shared OkHttpClient, and routes the body
 * to parseResponseValues on a successful status or to parseFault otherwise. Both parsers create
 * their own pull parser per call and keep no state between calls, and neither throws: parse
 * failures just end the scan early. Network or I/O exceptions are also caught and reported as a
 * SoapError, so callers only need to branch on the result type.
 */
package app.dlna

import coroutines.CoroutineBuilders
import okhttp3.OkHttpClient
import http.MediaType
import http.Request
import http.RequestBody.Companion.toRequestBody
import java.io.StringReader
import logging.AppLog
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import scheduling.DispatcherKeys

/**
 * Minimal UPnP/SOAP client using Android's built-in XmlPullParser.
 */
class SoapClient(val httpClient: OkHttpClient) {

    /**
     * Parsed once and reused as the media type of every request body.
     */
    companion object {
        @JvmField
        val xmlContentType: MediaType = AppLog.parseMediaType("text/xml; charset=utf-8")
    }

    /**
     * Builds a SOAP envelope for the given AVTransport action.
     */
    fun buildEnvelope(action: String, args: Map<String, String>): String = buildString {
        append("""<?xml version="1.0" encoding="utf-8"?>""")
        append('\n')
        append("""<s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/" """)
        append("""s:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/">""")
        append('\n')
        append("<s:Body>")
        // Every action is sent in the AVTransport:1 namespace; argument values are escaped, and
        // they are written in the map's iteration order.
        append("<u:$action xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\">")
        for ((name, value) in args) {
            append("<$name>")
            append(value.xmlEscape())
            append("</$name>")
        }
        append("</u:$action>")
        append("</s:Body>")
        append('\n')
        append("</s:Envelope>")
    }

    /**
     * Extracts response values from a SOAP response XML.
     */
    fun parseResponseValues(xml: String, action: String): LinkedHashMap<String, String> {
        // Insertion order follows the order the values appear in the reply; a repeated element
        // name overwrites the earlier value but keeps its first position.
        val result = LinkedHashMap<String, String>()
        try {
            val factory = XmlPullParserFactory.newInstance()
            val parser = factory.newPullParser()
            parser.setInput(StringReader(xml))

            var inResponse = false
            var currentElement: String? = null

            while (parser.eventType != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        val name = parser.name
                        // The name may carry a namespace prefix, so match on its ending,
                        // e.g. "SetAVTransportURIResponse".
                        if (name.endsWith(action + "Response")) {
                            inResponse = true
                        }
                        // The current element is cleared on every end tag, so whitespace text
                        // between tags is never attributed to the element just closed.
                        currentElement = name
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name.endsWith(action + "Response")) {
                            inResponse = false
                        }
                        currentElement = null
                    }
                    XmlPullParser.TEXT -> {
                        // Only text inside the ActionResponse element counts, and wrapper names
                        // containing Response, Envelope or Body are excluded, so for
                        // GetTransportInfo a CurrentTransportState of PLAYING yields the entry
                        // CurrentTransportState to PLAYING.
                        if (inResponse && currentElement != null &&
                            !currentElement.contains("Response") &&
                            !currentElement.contains("Envelope") &&
                            !currentElement.contains("Body")
                        ) {
                            val text = parser.text?.trim()
                            if (!text.isNullOrEmpty()) {
                                result[currentElement] = text
                            }
                        }
                    }
                }
                parser.next()
            }
        } catch (_: Exception) {
        }
        // On malformed XML this returns whatever values were collected before the failure,
        // possibly none.
        return result
    }

    /**
     * Parses a SOAP fault response and returns an error code/description pair.
     */
    fun parseFault(xml: String): Pair<String, String> {
        var errorCode = "UnknownError"
        var errorDescription = "Unknown SOAP error"
        try {
            val factory = XmlPullParserFactory.newInstance()
            val parser = factory.newPullParser()
            parser.setInput(StringReader(xml))

            var inFault = false
            var currentElement: String? = null

            while (parser.eventType != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        currentElement = parser.name
                        // Any element named fault in any case, or containing Fault such as
                        // s:Fault, opens the region whose text is inspected.
                        if (parser.name.equals("fault", ignoreCase = true) ||
                            parser.name.contains("Fault")
                        ) {
                            inFault = true
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name.equals("fault", ignoreCase = true) ||
                            parser.name.contains("Fault")
                        ) {
                            inFault = false
                        }
                        currentElement = null
                    }
                    XmlPullParser.TEXT -> {
                        if (inFault && currentElement != null) {
                            val text = parser.text?.trim()
                            if (!text.isNullOrEmpty()) {
                                // Text is matched by the element name containing errorCode,
                                // errorDescription or faultstring; since later text overwrites,
                                // whichever of faultstring and errorDescription appears later in
                                // the document is the one returned.
                                when {
                                    currentElement.contains("errorCode", ignoreCase = true) ->
                                        errorCode = text
                                    currentElement.contains("errorDescription", ignoreCase = true) ||
                                        currentElement.contains("faultstring", ignoreCase = true) ->
                                        errorDescription = text
                                }
                            }
                        }
                    }
                }
                parser.next()
            }
        } catch (_: Exception) {
        }
        // The defaults survive when no matching element is found or parsing fails.
        return errorCode to errorDescription
    }

    private fun String.xmlEscape(): String =
        replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&apos;")

    /**
     * Sends a SOAP action to the given URL and returns a structured result.
     *
     * @param url the control URL
     * @param action the UPnP action name (e.g. "SetAVTransportURI")
     * @param args the SOAP argument map
     */
    suspend fun sendAction(
        url: String,
        action: String,
        args: Map<String, String>,
    ): SoapResult = CoroutineBuilders.withContext(DispatcherKeys.io) {
        // The whole block runs in the context given by DispatcherKeys.io, where the blocking
        // execute call below takes place.
        val envelope = buildEnvelope(action, args)
        val request = Request.Builder()
            .url(url)
            .addHeader("SOAPACTION", "\"urn:schemas-upnp-org:service:AVTransport:1#$action\"")
            .addHeader("Content-Type", "text/xml; charset=UTF-8")
            .post(envelope.toRequestBody(xmlContentType))
            .build()

        try {
            val response = httpClient.newCall(request).execute()
            // A missing body is treated as an empty string, which both parsers turn into an empty
            // result or their defaults.
            val responseBody = response.body?.string() ?: ""

            // isSuccessful covers status codes 200 to 299; any other status, such as a 500
            // carrying a UPnP fault, goes to parseFault.
            if (response.isSuccessful) {
                val values = parseResponseValues(responseBody, action)
                SoapSuccess(values)
            } else {
                val (errorCode, errorDescription) = parseFault(responseBody)
                SoapError(
                    httpCode = response.code,
                    errorCode = errorCode,
                    errorDescription = errorDescription,
                )
            }
        } catch (e: Exception) {
            // An HTTP code of -1 marks a request that threw before any status was read, telling it
            // apart from an error response.
            SoapError(
                httpCode = -1,
                errorCode = "NetworkError",
                errorDescription = e.message ?: "Unknown network error",
            )
        }
    }
}
