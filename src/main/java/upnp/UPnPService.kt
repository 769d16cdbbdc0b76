/*
 * Pairs a service type with its control URL, comparing both fields with case-sensitive string
 * equality.
 */
package upnp

data class UPnPService(val serviceType: String, val controlURL: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UPnPService) return false

        if (serviceType != other.serviceType) return false
        if (controlURL != other.controlURL) return false

        return true
    }

    override fun hashCode(): Int {
        // The two string hashes are combined with multiplier 31, so services that are equal always
        // hash alike.
        var result = serviceType.hashCode()
        result = 31 * result + controlURL.hashCode()
        return result
    }


}
