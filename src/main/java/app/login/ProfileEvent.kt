package app.login

/**
 * What ProfileManager's eventFlow carries: FavoriteChanged or HistoryChanged.
 */
sealed class ProfileEvent
