package playback

/**
 * Listens to the song data sources that SongDataSourceFactory makes, handing on to the listener
 * it was given, if any.
 */
class SongDataSourceListener(private val listener: Any?)
