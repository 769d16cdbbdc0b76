/*
 * A mutable global; @JvmStatic lets Java code read and write it as a static property.
 */
package casting

/**
 * The casting settings given at start: the Chromecast receiver application id.
 */
object CastingConfig {
    @JvmStatic
    var chromecastAppId: String = ""
}
