/*
 * Switches a player view model between the casting and regular player managers as the casting
 * state changes, using two collectors in the view model's scope.
 */
package app.karaoke.lambdas

import androidx.lifecycle.viewModelScope
import com.valmeria.casting.main.CastingState
import com.valmeria.karaoke.mobile.player.PlayerManagerType
import kotlinx.coroutines.launch

/**
 * Playback follows the casting devices: once one is connected the casting controller takes over
 * (the song is loaded on the device), and when casting is idle again (DeviceCollectLambda,
 * CastingIdleHandler) the phone's player takes it back.
 */
internal fun followCasting(viewModel: PlayerViewModel) {
    viewModel.viewModelScope.launch {
        // Only CONNECTED is acted on here; the other states are left to the second collector
        // started below.
        viewModel.castingManager.state.collect { if (it == CastingState.CONNECTED) handleCastingConnected(viewModel) }
    }
    @Suppress("UNCHECKED_CAST")
    Fa.D_2.s(viewModel.viewModelScope, null, DeviceCollectLambda(viewModel, null) as Function2<Any?, Any?, Any?>, 3)
}

fun handleCastingConnected(viewModel: PlayerViewModel) {
    val factory = viewModel.playerManagerFactory
    // The identity check makes a repeated CONNECTED a no-op while the casting manager already
    // drives playback.
    if (factory.connectedState.value !== factory.castingPlayerManager) {
        PlayerViewModel.switchPlayer(viewModel, PlayerManagerType.CASTING)
    }
}

fun handleCastingIdle(viewModel: PlayerViewModel) {
    val factory = viewModel.playerManagerFactory
    // In the same way, an idle state while the regular manager is already active does nothing.
    if (factory.connectedState.value !== factory.regularPlayerManager) {
        PlayerViewModel.switchPlayer(viewModel, PlayerManagerType.REGULAR)
    }
}
