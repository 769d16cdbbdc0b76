package com.valmeria.karaoke.mobile.player

import android.app.Service
import android.content.Intent
import android.os.IBinder
import b6.a2_2
import r4.o
import r4.v0_2

/**
 * The service around the shared player. MainApplication builds the player, its media source
 * factory, the concatenating source it plays from and its media session once per process, and
 * keeps them here for the rest of the app.
 */
class PlayerService : Service() {

    /**
     * Nothing binds to this service: the session is reached in the process through sessionToken.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        lateinit var player: c4.i_2
        lateinit var mediaSourceFactory: v0_2
        lateinit var concatenatingMediaSource: o
        var mediaSession: a2_2? = null
        var sessionToken: a2_2.Token? = null
    }
}
