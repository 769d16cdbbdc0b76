/*
 * Holds one parsed device description and looks up its AVTransport service, matched by type
 * ignoring case.
 */
package upnp

data class UPnPDevice(val uuid: String, val friendlyName: String, val manufacturer: String, val modelName: String, val descriptionURL: String, val deviceType: String, val services: ArrayList<UPnPService>) {

    fun findAvTransportService(): UPnPService? {
        // Only the whole type text "AVTransport" matches, case aside, and the first such service
        // wins; otherwise null.
        return services.firstOrNull { it.serviceType.equals("AVTransport", true)}
    }
}
