/*
 * Checks the player screen's lyric wipe against the player position. A song is queued, the test
 * waits for its lyrics file to load, and the mini player is opened into the full-screen player.
 * The player is then seeked to fixed times and the on-screen lines are read from Compose
 * semantics. A line's sung part is taken as the furthest end of its spans drawn in the wipe
 * colour, and it must grow with the position.
 */
package com.valmeria.karaoke.mobile

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import app.di.AppComponent
import app.karaoke.playback.CatalogManager
import app.karaoke.playback.SongQueueManager
import com.valmeria.shared.logs.segment.ActionOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import server.KcaServer
import testing.until

/**
 * A playing song's lyrics: KmlManager loads the stand-in's lyrics file named by the song's audio
 * record, and the player screen shows the line at the player's position, its sung part in the wipe
 * colour.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LyricsTest {

    @Test
    fun thePlayerShowsTheLineAtItsPosition() {
        // The server starts before the activity so the song, its audio record and its lyrics load
        // from it; finally stops it.
        KcaServer.start(0)
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val component = (activity.application as MainApplication).c() as AppComponent
            val queue = component.songQueueManager.get() as SongQueueManager
            val player = component.catalogManager.get() as CatalogManager
            val vm = activity.deviceViewModel
            queue.addSongs(listOf("s-001"), null, null, 0, false, false, ActionOwner.HOST, null, null)
            // The lyrics are loaded once the kml text holds the first line, so the screen checks
            // below have something to show.
            until { vm.kmlManager.kmlFlow.value?.takeIf { "Lanterns swing over Harbor Street" in it } }

            // The mini player's bar opens the player screen.
            val state = until { texts(activity.window.decorView).firstOrNull { it == "Playing" || it == "Paused" } }
            // The label reads Playing or Paused depending on how far startup has gone, so
            // whichever is present is clicked.
            click(activity.window.decorView, state, topmost = true)
            // Polls every node's Text semantics for an entry equal to the whole line and returns
            // that AnnotatedString with its spans.
            fun line(text: String) = until {
                nodes(activity.window.decorView).firstNotNullOfOrNull { node ->
                    node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.firstOrNull { it.text == text }
                }
            }
            // The sung part: the characters in the wipe colour of the stand-in's video background.
            fun sung(line: AnnotatedString) = line.spanStyles.filter { it.item.color == Color(0xFFFFB300) }.maxOfOrNull { it.end } ?: 0

            // Before its time the first line shows unsung; in it, it is sung bit by bit.
            player.seekTo(0L, ActionOwner.HOST)
            // Pausing keeps the position fixed at each seek, so the sung amount depends only on
            // the seek time.
            player.pause(ActionOwner.HOST)
            // sung returns the largest end among the wipe-coloured spans, or 0 when there are
            // none: spans ending at 5 and 12 give 12.
            assertEquals(0, sung(line("Lanterns swing over Harbor Street")))
            player.seekTo(2800L, ActionOwner.HOST)
            // At 2800 ms the first line must be partly sung.
            val first = until { line("Lanterns swing over Harbor Street").takeIf { sung(it) > 0 } }
            // Strictly less than the line's length, so the test catches the line mid-wipe rather
            // than finished.
            assertTrue(sung(first) < first.text.length)

            // Past the next line's time, the next line shows.
            player.seekTo(5500L, ActionOwner.HOST)
            // At 5500 ms the screen has moved to the second line, and its wipe has begun.
            val second = until { line("Every window keeps a light for you").takeIf { sung(it) > 0 } }
            // Under half the line's length: the second line has only just started.
            assertTrue(sung(second) < second.text.length / 2)
        } finally {
            // Runs on failure as well, so no server is left running for the next test.
            KcaServer.stop()
        }
    }
}
