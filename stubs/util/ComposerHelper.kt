// Stand-in name: the compiler's outlined string helper (a StringBuilder of a given capacity, as
// Kotlin's buildString makes) under an obfuscated name.
package util

object ComposerHelper {
    @JvmStatic
    fun buildString(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()
}
