/*
 * Picks one of two click behaviours by kind. For kinds 0 and 1, it calls the stored function only
 * when flag is set. For every other kind, it treats the target as a SongQueueViewModel: with a
 * subscription it requests the current song, and without one it shows subscription content.
 */
package app.ui.compose2

import app.account.settings.SettingsContent
import app.login.FavoriteStatus
import com.valmeria.kca.model.KaraokeSongResponseV2
import host.ComposeHost
import viewmodel.SongQueueViewModel

class SongLimitAction private constructor(
    val kind: Int,
    val target: Any,
    val flag: Boolean
) : () -> Unit {

    constructor(viewModel: SongQueueViewModel, flag: Boolean) : this(2, viewModel, flag)

    /**
     * Any kind other than 0 or 1 sends invoke down the view-model path, which casts the target to
     * SongQueueViewModel.
     */
    constructor(flag: Boolean, function: () -> Unit, kind: Int) : this(kind, function, flag)

    override fun invoke() {
        when (kind) {
            0, 1 -> if (flag) {
                (target as () -> Unit).invoke()
            }
            else -> {
                val vm = target as SongQueueViewModel
                val hasUnlimited = vm.hasSubscription()
                val openSubscription = FunctionReference(0, vm, SongQueueViewModel::class.java, "openSubscription", "openSubscription()V", 0, 10)
                // openLogin stays null for a logged-in user, so SettingsContent then receives only
                // the subscription reference.
                val openLogin = if (!vm.isLoggedIn()) {
                    FunctionReference(0, vm, SongQueueViewModel::class.java, "openLogin", "openLogin()V", 0, 11)
                } else null
                if (hasUnlimited) {
                    val enableAction = EnabledToggleAction(flag)
                    val song = vm.song.value as KaraokeSongResponseV2?
                    val id = song?.id ?: return
                    val options = FavoriteStatus(id, vm.isFavorite.value as Boolean)
                    vm.requestSong(options, enableAction, true)
                } else {
                    // Without a subscription, offer the subscription (and login if needed) instead
                    ComposeHost.setContent(null, null, flag, e0.c_2(1859245937, SettingsContent(4, openSubscription, openLogin), true), 7)
                }
            }
        }
    }
}
