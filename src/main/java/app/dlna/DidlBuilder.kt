/*
 * Builds a one-item DIDL-Lite document as a single string: a fixed header and item wrapper, the
 * escaped title, optional metadata blocks, a upnp:class chosen from the MIME type prefix, and a
 * res element whose protocolInfo carries the MIME type. escapeXml is shared with the title and the
 * optional fields.
 */
package app.dlna

/**
 * Builds DIDL-Lite metadata XML for UPnP media items.
 */
object DidlBuilder {

    /**
     * Returns a DIDL-Lite XML metadata string for an item with the given title and MIME type.
     */
    @JvmStatic
    fun buildItemXml(
        flags: Int,
        title: String,
        mimeType: String,
    ): String {
        // These fields are always empty for the items built here.
        val creator = ""
        val album = ""
        val genre = ""
        val albumArtUri = ""
        val duration = ""

        val sb = StringBuilder()
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
        sb.append("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" ")
        sb.append("xmlns:dc=\"http://purl.org/dc/elements/1.1/\" ")
        sb.append("xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">")
        // The item id and parentID are fixed at "0" and the item is marked restricted, for every
        // call.
        sb.append("<item id=\"0\" parentID=\"0\" restricted=\"1\">")

        // Only text content is escaped; the MIME type later goes into the class choice and
        // protocolInfo without escaping.
        sb.append("<dc:title>").append(escapeXml(title)).append("</dc:title>")

        if (!creator.isNullOrEmpty()) {
            sb.append("<dc:creator>").append(escapeXml(creator)).append("</dc:creator>")
            sb.append("<upnp:artist>").append(escapeXml(creator)).append("</upnp:artist>")
        }
        if (!album.isNullOrEmpty()) {
            sb.append("<upnp:album>").append(escapeXml(album)).append("</upnp:album>")
        }
        if (!genre.isNullOrEmpty()) {
            sb.append("<upnp:genre>").append(escapeXml(genre)).append("</upnp:genre>")
        }
        if (!albumArtUri.isNullOrEmpty()) {
            sb.append("<upnp:albumArtURI>").append(escapeXml(albumArtUri)).append("</upnp:albumArtURI>")
        }

        // upnp:class
        val upnpClass = when {
            // Only the prefix is checked, so "audio/mpeg" maps to musicTrack, "video/mp4" to
            // videoItem, "image/jpeg" to photo, and anything else, including an empty type, to
            // plain object.item.
            mimeType.startsWith("audio/") -> "object.item.audioItem.musicTrack"
            mimeType.startsWith("video/") -> "object.item.videoItem"
            mimeType.startsWith("image/") -> "object.item.imageItem.photo"
            else -> "object.item"
        }
        sb.append("<upnp:class>").append(upnpClass).append("</upnp:class>")

        // res element
        sb.append("<res")
        if (!duration.isNullOrEmpty()) {
            sb.append(" duration=\"").append(duration).append("\"")
        }
        // For "video/mp4" this writes protocolInfo="http-get:*:video/mp4:*", leaving network and
        // additional info as wildcards.
        sb.append(" protocolInfo=\"http-get:*:").append(mimeType).append(":*\"")
        sb.append(">")
        sb.append("</res>")

        sb.append("</item>")
        sb.append("</DIDL-Lite>")

        return sb.toString()
    }

    @JvmStatic
    fun escapeXml(text: String): String {
        // The ampersand is replaced first so the entities added by later steps are not escaped
        // again; "Tom & Jerry <HD>" becomes "Tom &amp; Jerry &lt;HD&gt;".
        return text.replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&apos;")
    }
}
