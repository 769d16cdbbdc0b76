// Stand-in name: the UPnP control point's manager under the invented package `manager` (no UPnP
// library is served). It does the work with java.net: SSDP search (M-SEARCH for MediaRenderer
// devices to 239.255.255.250:1900, then the answers and the NOTIFY messages that come back, handed
// to a DeviceDiscoveryHandler), device descriptions fetched over HTTP and read into UPnPDevice,
// and device actions dispatched to its owner. Nothing is sent before search() is called. The
// setting upnp.ssdpAddress ("host:port") sends the M-SEARCH there instead (a renderer on loopback).
package manager

import app.casting.playback.DeviceEvent
import java.io.IOException
import java.io.StringReader
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MulticastSocket
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import upnp.DeviceDiscoveryHandler
import upnp.UPnPDevice
import upnp.UPnPService

class UPnPManager(val scope: CoroutineScope, private val onAction: ((DeviceEvent) -> Unit) -> Unit) {
    /** Description fetches in flight, by device uuid. */
    val jobs = ConcurrentHashMap<String, Job>()

    /** Described devices, by uuid. */
    val devices = ConcurrentHashMap<String, UPnPDevice>()

    val adapter = DescriptionAdapter()

    private var searchJob: Job? = null

    fun dispatch(action: (DeviceEvent) -> Unit) {
        onAction(action)
    }

    /** Searches until stopSearch(): an M-SEARCH at once and every 15 s, and the NOTIFY messages. */
    fun search(handler: DeviceDiscoveryHandler) {
        if (searchJob?.isActive == true) return
        searchJob = scope.launch(Dispatchers.IO) {
            launch { listenForNotify(handler) }
            // Without a network the search ends quietly.
            try {
                DatagramSocket().use { socket ->
                    socket.soTimeout = 1000
                    val buffer = ByteArray(4096)
                    var lastSearch = 0L
                    while (isActive) {
                        if (System.currentTimeMillis() - lastSearch >= 15_000L) {
                            val message = M_SEARCH.toByteArray(Charsets.UTF_8)
                            socket.send(DatagramPacket(message, message.size, searchAddress()))
                            lastSearch = System.currentTimeMillis()
                        }
                        try {
                            val packet = DatagramPacket(buffer, buffer.size)
                            socket.receive(packet)
                            handle(String(packet.data, 0, packet.length, Charsets.UTF_8), packet.address, handler)
                        } catch (e: SocketTimeoutException) {
                        }
                    }
                }
            } catch (e: IOException) {
            }
        }
    }

    // The setting upnp.ssdpAddress ("host:port", a renderer stand-in on loopback) takes the place of the SSDP group.
    private fun searchAddress(): InetSocketAddress {
        val setting = System.getProperty("upnp.ssdpAddress")
        return if (setting != null) InetSocketAddress(setting.substringBeforeLast(":"), setting.substringAfterLast(":").toInt())
        else InetSocketAddress(InetAddress.getByName(SSDP_ADDRESS), SSDP_PORT)
    }

    fun stopSearch() {
        searchJob?.cancel()
        searchJob = null
    }

    // Devices that announce themselves or leave; a port already taken leaves only the search.
    private suspend fun listenForNotify(handler: DeviceDiscoveryHandler) {
        try {
            MulticastSocket(null as InetSocketAddress?).use { socket ->
                socket.reuseAddress = true
                socket.bind(InetSocketAddress(SSDP_PORT))
                socket.joinGroup(InetAddress.getByName(SSDP_ADDRESS))
                socket.soTimeout = 1000
                val buffer = ByteArray(4096)
                while (coroutineContext.isActive) {
                    try {
                        val packet = DatagramPacket(buffer, buffer.size)
                        socket.receive(packet)
                        handle(String(packet.data, 0, packet.length, Charsets.UTF_8), packet.address, handler)
                    } catch (e: SocketTimeoutException) {
                    }
                }
            }
        } catch (e: IOException) {
        }
    }

    /**
     * CACHE-CONTROL is never read, so a device is reported lost only on its ssdp:byebye, where
     * SSDP lets a listing lapse after its max-age.
     */
    private suspend fun handle(message: String, sender: InetAddress, handler: DeviceDiscoveryHandler) {
        // "uuid:1234::urn:..." names the device 1234.
        val uuid = header(message, "USN")?.substringAfter("uuid:")?.substringBefore("::")?.takeIf { it.isNotEmpty() } ?: return
        val isNotify = message.startsWith("NOTIFY")
        val type = (if (isNotify) header(message, "NT") else header(message, "ST")) ?: return
        if (isNotify && header(message, "NTS") == "ssdp:byebye") {
            withContext(Dispatchers.Main) { handler.onDeviceLost(uuid) }
            return
        }
        val location = header(message, "LOCATION") ?: return
        if (type.contains(":device:MediaRenderer:")) {
            handler.onDeviceDiscovered(location, type, uuid, sender)
        }
    }

    private fun header(message: String, name: String): String? =
        message.split("\r\n", "\n")
            .firstOrNull { it.substringBefore(":").trim().equals(name, ignoreCase = true) && it.contains(":") }
            ?.substringAfter(":")?.trim()

    /** Reads a device description: the MediaRenderer in it (the root device otherwise) and its services. */
    class DescriptionAdapter {
        fun fetchUPnPDeviceDescription(location: String, senderAddress: InetAddress): UPnPDevice? {
            val connection = URL(location).openConnection() as HttpURLConnection
            val xml = try {
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                if (connection.responseCode !in 200..299) return null
                connection.inputStream.bufferedReader().use { it.readText() }
            } finally {
                connection.disconnect()
            }
            return parse(xml, location)
        }

        private class Description {
            val fields = HashMap<String, String>()
            val services = ArrayList<UPnPService>()
        }

        private fun parse(xml: String, location: String): UPnPDevice? {
            val parser = XmlPullParserFactory.newInstance().newPullParser()
            parser.setInput(StringReader(xml))
            var urlBase: String? = null
            val found = ArrayList<Description>()
            val open = ArrayList<Description>()
            var service: HashMap<String, String>? = null
            val path = ArrayList<String>()
            while (parser.eventType != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        path.add(parser.name)
                        if (parser.name == "device") open.add(Description().also { found.add(it) })
                        if (parser.name == "service") service = HashMap()
                    }
                    XmlPullParser.TEXT -> {
                        val text = parser.text.trim()
                        val name = path.lastOrNull()
                        val parent = path.getOrNull(path.size - 2)
                        if (text.isNotEmpty() && name != null) {
                            when {
                                name == "URLBase" -> urlBase = text
                                parent == "service" -> service?.set(name, text)
                                parent == "device" -> open.lastOrNull()?.fields?.set(name, text)
                            }
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "device") open.removeAt(open.size - 1)
                        if (parser.name == "service") {
                            val done = service
                            val serviceType = done?.get("serviceType")
                            val controlUrl = done?.get("controlURL")
                            if (serviceType != null && controlUrl != null) {
                                open.lastOrNull()?.services?.add(
                                    UPnPService(shortType(serviceType), URL(URL(urlBase ?: location), controlUrl).toString())
                                )
                            }
                            service = null
                        }
                        path.removeAt(path.size - 1)
                    }
                }
                parser.next()
            }
            val device = found.firstOrNull { shortType(it.fields["deviceType"] ?: "") == "MediaRenderer" }
                ?: found.firstOrNull() ?: return null
            val fields = device.fields
            return UPnPDevice(
                uuid = fields["UDN"]?.removePrefix("uuid:") ?: return null,
                friendlyName = fields["friendlyName"] ?: "",
                manufacturer = fields["manufacturer"] ?: "",
                modelName = fields["modelName"] ?: "",
                descriptionURL = location,
                deviceType = shortType(fields["deviceType"] ?: ""),
                services = device.services,
            )
        }

        // "urn:schemas-upnp-org:device:MediaRenderer:1" is MediaRenderer.
        private fun shortType(type: String): String = type.split(":").getOrNull(3) ?: type
    }

    private companion object {
        const val SSDP_ADDRESS = "239.255.255.250"
        const val SSDP_PORT = 1900
        const val M_SEARCH = "M-SEARCH * HTTP/1.1\r\n" +
            "HOST: 239.255.255.250:1900\r\n" +
            "MAN: \"ssdp:discover\"\r\n" +
            "MX: 3\r\n" +
            "ST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n\r\n"
    }
}
