// Stand-in name: the compiler's outlined string helpers (a StringBuilder of a given capacity, as
// Kotlin's buildString makes; a data class's toString ending on its last field) under an
// obfuscated name.
package util

object ComposerHelper {
    @JvmStatic
    fun buildString(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    @JvmStatic
    fun appendAndBuild(sb: StringBuilder, value: Int, suffix: String): String = sb.append(value).append(suffix).toString()
}
