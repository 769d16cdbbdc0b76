/*
 * Profile event carrying an asset id, emitted by ProfileManager.emitHistoryChanged.
 */
package app.login

data class HistoryChanged(val assetId: String) : ProfileEvent()
