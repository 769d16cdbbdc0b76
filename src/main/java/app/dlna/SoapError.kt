package app.dlna

/** Failed SOAP response with the HTTP code and the parsed fault details. */
data class SoapError(val httpCode: Int, val errorCode: String, val errorDescription: String) : SoapResult() {
    /**
     * Omits the class name in favour of a short Error label.
     */
    override fun toString(): String =
        "Error(httpCode=$httpCode, errorCode=$errorCode, errorDescription=$errorDescription)"
}
