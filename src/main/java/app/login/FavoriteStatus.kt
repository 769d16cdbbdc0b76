/*
 * Holds whether an asset is a favorite; the secondary constructor fixes the asset type to SONG.
 */
package app.login

import com.valmeria.kca.model.AssetTypeV2

/**
 * Favorite status of an asset.
 */
data class FavoriteStatus(val isFavorite: Boolean, val assetId: String?, val assetType: AssetTypeV2) {
    constructor(assetId: String?, isFavorite: Boolean) : this(isFavorite, assetId, AssetTypeV2.SONG)
}
