package app.dlna

/** The outcome of a SOAP action: SoapSuccess with the returned values, or SoapError. */
sealed class SoapResult
