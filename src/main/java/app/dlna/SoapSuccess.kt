package app.dlna

import java.util.LinkedHashMap

/** Successful SOAP response with the returned values. */
data class SoapSuccess(val values: LinkedHashMap<String, String>) : SoapResult() {
    /**
     * Prints as Success with the values map.
     */
    override fun toString(): String = "Success(values=$values)"
}
