/*
 * Emits a FavoriteChanged event and then a HistoryChanged event through the manager.
 */
package app.login

class ClearAllLambda(private val manager: ProfileManager) : suspend () -> Unit {

    override suspend fun invoke() {
        manager.emitFavoriteChanged(
            FavoriteStatus("", false)
        )
        manager.emitHistoryChanged("")
    }
}
