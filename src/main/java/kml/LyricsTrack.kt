/*
 * Parses a lyrics XML document into a track. A pull parser walks the start tags, reads the offsets
 * from the kml element and builds one timed line from each line element, then returns the lines in
 * start-time order.
 */
package kml

import android.util.Xml
import app.timeline.LyricData
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import timber.log.Timber

/**
 * A song's lyrics as its lyrics (KML) file gives them: the track's start and vocal offsets (ms)
 * and its lines with their times, e.g.
 * `<kml startOffset="0" vocalOffset="0"><line start="1000" duration="3500">Some words</line></kml>`.
 */
class LyricsTrack(val startOffset: Int, val vocalOffset: Int, val lines: List<LyricData>) {

    companion object {
        /** Reads the text of a lyrics file; null when it is not one. */
        fun read(text: String): LyricsTrack? =
            try {
                val parser = Xml.newPullParser()
                parser.setInput(StringReader(text))
                var startOffset = 0
                var vocalOffset = 0
                val lines = ArrayList<LyricData>()
                // Only start tags are handled and any tag other than kml and line is ignored, so
                // the layout does not matter.
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.eventType != XmlPullParser.START_TAG) continue
                    // A missing or non-integer attribute reads as 0. For example, start="1.5"
                    // gives a start of 0.
                    fun attribute(name: String) = parser.getAttributeValue(null, name)?.toIntOrNull() ?: 0
                    when (parser.name) {
                        "kml" -> {
                            startOffset = attribute("startOffset")
                            vocalOffset = attribute("vocalOffset")
                        }
                        "line" -> {
                            val start = attribute("start")
                            val duration = attribute("duration")
                            // nextText moves the parser to the line's end tag, so a line with
                            // child elements throws and the whole read returns null.
                            lines += LyricData(parser.nextText().trim(), start, duration)
                        }
                    }
                }
                // sortedBy is stable, so lines with the same start keep their file order.
                LyricsTrack(startOffset, vocalOffset, lines.sortedBy { it.startTime })
            } catch (e: Exception) {
                // Any failure, including malformed XML, is logged and gives null instead of a
                // partial track.
                Timber.e(e)
                null
            }
    }
}
