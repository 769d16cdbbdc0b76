/*
 * Keeps a socket.io websocket session that obtains a short-lived tv code, hands it to registered
 * listeners, and reports the session id when a login flow finishes. connect stores the request
 * values, registers the event handlers and opens the socket. On connect it sends the current code
 * through sendCode. The acknowledgement either stores a new UserCode and starts a Timer for its
 * remaining time, or closes the socket. When that timer fires, reconnect tears the socket down and
 * relaunches connect on the main dispatcher with the stored values, so the code is renewed.
 */
package com.valmeria.tvtoweb

import com.google.gson.Gson
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Timer
import kotlin.concurrent.timerTask

class AuthenticationManager {
    /**
     * Built once in init and reused across reconnects; connect only replaces its handlers.
     */
    private var socket: Socket
    private val listeners = mutableListOf<TvToWebReceiveListener>()
    var currentUserCode: UserCode? = null
        private set
    /**
     * Lets onConnectionChanged notify listeners only when the state really changes.
     */
    private var isConnected = false
    private var sessionId = ""
    var clientId = ""
    var purchasePage = ""
    var product = ""
    var loginPath: String = ""
    var subscribePath: String = ""

    private val serviceScope = CoroutineScope(Dispatchers.Main)
    private var connectJob: Job? = null

    private var codeTimer: Timer? = null

    init {
        val options = IO.Options()
        options.path = "/socket/"
        options.transports = arrayOf("websocket")
        socket = IO.socket("wss://socket.provider.example", options)
    }

    private fun onAuthenticationCompleted() {
        listeners.forEach {
            it.onAuthenticationCompleted(sessionId)
        }
    }

    private fun onCodeChanged() {
        listeners.forEach {
            it.onCodeChanged(currentUserCode?.code)
        }
    }

    private fun onConnectionChanged(connected: Boolean) {
        // A connect_error followed by a disconnect gives listeners one false callback, not two.
        if (isConnected != connected) {
            isConnected = connected
            listeners.forEach {
                it.onConnectionChanged(connected)
            }
        }
    }

    fun addListener(listener: TvToWebReceiveListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: TvToWebReceiveListener) {
        listeners.remove(listener)
    }

    @Synchronized
    fun connect(
        clientId: String,
        product: String,
        loginPath: String,
        subscribePath: String,
        purchasePage: String,
    ) {
        this.clientId = clientId
        this.product = product
        this.loginPath = loginPath
        this.subscribePath = subscribePath
        this.purchasePage = purchasePage

        if (!socket.connected()) {
            // Drops every earlier handler so repeated connect calls do not stack duplicate
            // callbacks.
            socket.off()
            socket.on("connect") {
                // Empty until the first acknowledgement has stored a code.
                val tvCode = currentUserCode?.code ?: ""

                sendCode(SendCodeInfo(clientId, product, tvCode, this.purchasePage))
                onConnectionChanged(true)
            }

            socket.on("connect_error") {
                onConnectionChanged(false)
            }

            socket.on("disconnect") {
                onConnectionChanged(false)
            }

            // After a finished login it sends the code again, so the acknowledgement refreshes the
            // stored code and its timer.
            socket.on("send::flowFinishSucceeded") {
                // Expects the first event argument to be a JSONObject; any other type throws here.
                val data = it.first() as JSONObject

                if (data.has("sessionId")) {
                    sessionId = data.get("sessionId").toString()
                    onAuthenticationCompleted()
                    val tvCode = currentUserCode?.code ?: ""
                    sendCode(SendCodeInfo(clientId, product, tvCode, purchasePage))
                }
            }

            // When already connected, the new values are stored but the handlers and socket stay
            // as they were.
            socket.connect()
        }
    }

    @Synchronized
    fun disconnect() {
        // Cancelling the timer keeps a pending code expiry from triggering another reconnect.
        codeTimer?.cancel()
        codeTimer = null
        connectJob?.cancel()
        if (socket.connected()) {
            socket.disconnect()
        }
    }

    fun sendCode(info: SendCodeInfo) {
        // Gson turns the field names into JSON keys and, by default, leaves out null fields.
        val params = JSONObject(Gson().toJson(info))

        // The acknowledgement carries the new tv code and how long it stays valid
        socket.emit("send::code", params, Ack {
            val data = it[0] as JSONObject
            var newTvCode = ""
            var error = ""
            var remainingTime = 0

            // Each key is read on its own, so a missing one keeps its default of empty string or
            // 0.
            try {
                newTvCode = data.getString("tvCode")
            } catch (_: Exception) {
            }

            try {
                remainingTime = data.getInt("remainingTime")
            } catch (_: Exception) {
            }

            try {
                error = data.getString("error")
            } catch (_: Exception) {
            }

            // An error, a non-positive remaining time or an empty code each close the socket, and
            // listeners keep the old code.
            if (error.isNotEmpty()) {
                socket.disconnect()
            } else if (remainingTime <= 0) {
                socket.disconnect()
            } else if (newTvCode.isEmpty()) {
                socket.disconnect()
            } else {
                currentUserCode = UserCode(
                    newTvCode,
                    "https://shop.provider.example$subscribePath",
                    "https://account.provider.example$loginPath"
                )

                // Only one expiry timer is pending at a time.
                codeTimer?.cancel()
                codeTimer = Timer()
                // Timer takes milliseconds, so a remainingTime of 300000 reconnects after five
                // minutes.
                codeTimer!!.schedule(timerTask { reconnect() },
                    remainingTime.toLong()
                )

                onCodeChanged()
            }
        })
    }

    @Synchronized
    fun reconnect() {
        disconnect()

        connectJob?.cancel()
        // Runs connect again on the main dispatcher with the values kept from the last call.
        connectJob = serviceScope.launch {
            connect(clientId, product, loginPath, subscribePath, purchasePage)
        }
    }
}
