package related

/** The lyrics' colours from the song's video background: the text's and the wipe's (the sung part). */
data class LyricsColors(val textColor: String?, val wipeColor: String?)
