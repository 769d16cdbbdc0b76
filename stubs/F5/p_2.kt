// Stand-in name: Google Cast's MediaSeekOptions (com.google.android.gms.cast.MediaSeekOptions) under
// an obfuscated name, built from the target position in milliseconds; Cast is not served.
package F5

/**
 * Holds only the position, without the resume state or custom data that MediaSeekOptions carries.
 */
class p_2(val position: Long)
