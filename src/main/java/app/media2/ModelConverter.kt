/*
 * Converts a load input to another model chosen by kind. Bytes become a ByteBuffer, local file
 * Uris a File, an HttpUrl its h value, and resource ids or android.resource name Uris a numeric
 * android.resource Uri. Any other kind parses a String as a Uri. A null result means the
 * conversion does not apply.
 */
package app.media2

import Pa.HttpUrl
import android.content.res.Resources
import android.net.Uri
import e4.LoadContext
import h4.UriUtils
import java.io.File
import java.nio.ByteBuffer

/** Maps input data of the given kind to another model, or null when the mapping does not apply. */
class ModelConverter(
    val kind: Int
) {

    fun convert(o: Any, ctx: LoadContext): Any? = when (kind) {
        0 -> ByteBuffer.wrap(o as ByteArray)

        1 -> {
            val uri = o as Uri
            // Remote Uris never map. Only a scheme-less or file Uri whose path has a slash and a
            // first segment gives a File. Without a scheme the whole Uri string is the path, for
            // example "/sdcard/a.mp3".
            if (UriUtils.isRemote(uri)) null
            else when (uri.scheme) {
                null, "file" -> {
                    val path = uri.path.orEmpty()
                    if (!path.contains('/') || uri.pathSegments.firstOrNull() == null) null
                    else if (uri.scheme != "file") File(uri.toString())
                    else uri.path?.let(::File)
                }
                else -> null
            }
        }

        2 -> (o as HttpUrl).h

        3 -> {
            val ctx2 = ctx.context
            val resId = (o as Number).toInt()
            try {
                // A resource id with no entry name returns null, as does one that throws
                // NotFoundException. Only existing resources are turned into Uris.
                ctx2.resources.getResourceEntryName(resId) ?: return null
            } catch (e: Resources.NotFoundException) {
                return null
            }
            Uri.parse("android.resource://${ctx2.packageName}/$resId")
        }

        4 -> {
            val uri = o as Uri
            if (uri.scheme != "android.resource") null
            else when {
                uri.authority.isNullOrBlank() || uri.pathSegments.size != 2 -> null
                else -> {
                    val pkg = uri.authority.orEmpty()
                    val resId = ctx.context.packageManager
                        .getResourcesForApplication(pkg)
                        .getIdentifier(
                            uri.pathSegments[1],
                            uri.pathSegments[0],
                            pkg
                        )
                    check(resId != 0) { "Invalid android.resource URI: $uri" }
                    Uri.parse("android.resource://$pkg/$resId")
                }
            }
        }

        else -> Uri.parse(o as String)
    }
}
