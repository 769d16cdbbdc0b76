/*
 * Pairs a lyric character with its sung time; it prints as the bare character.
 */
package app.lyrics

/** One character of a lyric line and the time (ms) it is sung at. */
class CacheReader(val char: Char, val time: Int) {
    override fun toString(): String = char.toString()
}
