/*
 * Holds the asset fields that buildEvent copies into playback analytics events.
 */
package app.logs

data class AssetLogInfo(
    var assetId: String,
    val assetType: String = "FULL",
    var genres: List<String>,
    var position: Int,
    var totalLength: Int,
    var videoBackgroundUrl: String
)
