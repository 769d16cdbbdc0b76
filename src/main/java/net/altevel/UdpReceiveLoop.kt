/*
 * Runs a blocking UDP receive loop on a new DatagramSocket and publishes the socket and a running
 * flag through the shared holder. Each datagram is decoded as UTF-8 and wrapped with its sender
 * address in a UdpMessage on the main dispatcher. The finally block clears the flag however the
 * loop ends.
 */
package net.altevel

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

/**
 * Continuously polls [UdpSocketHolder.socket] for incoming UDP packets with a
 * 5-second timeout. Received datagrams are handed on together with [dispatch]
 * on [Dispatchers.Main].
 */
private suspend fun CoroutineScope.udpReceiveLoop(
    socketHolder: UdpSocketHolder,
    dispatch: UdpMessageHandler
) {
    try {
        val transport = DatagramSocket().apply {
            // The timeout makes receive return, so the flag and job cancellation are checked
            // again; timeouts are caught and ignored below.
            soTimeout = 5000
            reuseAddress = true
        }
        socketHolder.socket = transport
        socketHolder.running = true
        val buf = ByteArray(4096)
        while (socketHolder.running && !coroutineContext.job.isCancelled) {
            try {
                val packet = DatagramPacket(buf, buf.size)
                socketHolder.socket?.receive(packet)

                // Only packet.length bytes are decoded, so leftovers from a longer earlier packet
                // in the reused 4096-byte buffer are ignored.
                val data = String(packet.data, 0, packet.length, Charsets.UTF_8)
                val senderIp = packet.address

                withContext(Dispatchers.Main) {
                    UdpMessage(
                        type = dispatch,
                        json = data,
                        sender = senderIp
                    )
                }
            } catch (e: SocketTimeoutException) {
            } catch (e: IOException) {
                // Any other socket error ends the loop.
                if (socketHolder.running) break
            }
        }
    } catch (e: Exception) {
    } finally {
        socketHolder.running = false
    }
}
