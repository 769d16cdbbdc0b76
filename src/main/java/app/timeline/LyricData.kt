package app.timeline

/** One line of a song's lyrics as its file gives it: the text, its start (ms) and its duration (ms). */
class LyricData(val text: String, val startTime: Int, val duration: Int)
