// Stand-in name: Moshi's internal `com.squareup.moshi.internal.Util` under an obfuscated package.
package h7

object Util {
    @JvmField
    val DEFAULT_CONSTRUCTOR_MARKER: Class<*>? = com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
}
