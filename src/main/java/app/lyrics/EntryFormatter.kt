/*
 * Turns a map entry into key=value text; a null value prints as "null", and kind never changes the
 * output.
 */
package app.lyrics

/**
 * Formats one map entry as "key=value", for example "queue_index=3". [kind] is the branch the
 * shared lambda bodies number it by; every branch that formats an entry formats it alike.
 */
class EntryFormatter(
    val kind: Int
) : (Map.Entry<String, Any?>) -> CharSequence {
    override fun invoke(entry: Map.Entry<String, Any?>): CharSequence = "${entry.key}=${entry.value}"
}
