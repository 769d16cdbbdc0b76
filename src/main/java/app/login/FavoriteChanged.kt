/*
 * Profile event carrying a FavoriteStatus, emitted by ProfileManager.emitFavoriteChanged.
 */
package app.login

data class FavoriteChanged(val favoriteStatus: FavoriteStatus) : ProfileEvent()
