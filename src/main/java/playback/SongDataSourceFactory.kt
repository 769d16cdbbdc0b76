package playback

import i4.o

/**
 * Makes the data sources that the shared player reads songs from: each one reads through the
 * upstream factory and reports to the listener.
 */
class SongDataSourceFactory(
    private val upstreamFactory: o,
    private val listener: SongDataSourceListener,
)
