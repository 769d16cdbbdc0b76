/*
 * Turns a numeric id into one of many no-argument UI actions, so a single Function0 type can act
 * as the click handler for several screens. Each instance is built with a functionId and a bound
 * receiver. invoke switches on the id, casts the receiver to the view model that branch expects,
 * and then either calls one of its methods or asks AppNavigationManager to move to a route. Every
 * branch returns Unit. Ids 0 to 28 have their own branch, and any other id falls through to the
 * playback toggle, so the id and the receiver type must always be chosen together.
 */
package app.account.settings

import app.account.AccountSettingsViewModel
import account.CheckLoginStateTask
import app.account.LoadingViewModel
import app.account.NavigationViewModel
import android.content.Intent
import android.net.Uri
import app.karaoke.songs.BaseViewModel
import com.valmeria.casting.main.CastingState
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.shared.logs.segment.ActionOwner
import com.valmeria.shared.logs.segment.player.PlaybackSetting
import controllers.PlayerController
import coroutines.CoroutineBuilders
import flows.StateFlowImpl
import functions.FunctionImpl
import legal.HomeViewModel
import legal.InfoMenuViewModel
import legal.LegalViewModel
import legal.PlaceholderViewModel
import app.ui.navigation.AppNavigationManager
import player.PlayerViewModel
import services.PlaybackService
import java.util.Locale

/**
 * A callable whose behaviour is fixed at construction: the other arguments go to FunctionImpl
 * unchanged, and functionId alone picks the branch that invoke runs.
 */
class DispatchFunction0(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val functionId: Int
) : FunctionImpl(arity, flags, owner, boundReceiver, name, signature), Function0<Any?> {

    /**
     * The receiver is cast only inside the chosen branch, so a receiver of the wrong view model
     * type throws ClassCastException when invoked, not when built. Ids that share a receiver type,
     * such as 1 to 7 for AccountSettingsViewModel, may be freely swapped for that receiver.
     */
    override fun invoke(): Any? {
        return when (functionId) {
            0 -> {
                // Opens the developer settings route through the legal view model's navigation
                // manager.
                val viewModel = receiver as LegalViewModel
                val routes = NavigationRoutes.DEV_SETTINGS
                AppNavigationManager.navigate(viewModel.navigationManager, routes, null, null, 14)
                Unit
            }
            1 -> {
                // Typed as BaseViewModel, so the navigationManager it reads is the one that base
                // type exposes.
                val viewModel: BaseViewModel = receiver as AccountSettingsViewModel
                val routes = NavigationRoutes.SIGN_UP
                AppNavigationManager.navigate(viewModel.navigationManager, routes, null, null, 14)
                Unit
            }
            2 -> {
                (receiver as AccountSettingsViewModel).logOut()
                Unit
            }
            3 -> {
                (receiver as AccountSettingsViewModel).qrScanner.scan()
                Unit
            }
            4 -> {
                (receiver as AccountSettingsViewModel).openLegal()
                Unit
            }
            5 -> {
                (receiver as AccountSettingsViewModel).showLogin()
                Unit
            }
            6 -> {
                // Opens an external view for the account's preference page, started from the view
                // model's context.
                val viewModel = receiver as AccountSettingsViewModel
                val loginManager = viewModel.loginManager
                // Reads loginInfo while holding the login manager's monitor, so this read is
                // ordered with any other code that locks the same manager.
                val loginInfo = synchronized(loginManager) {
                    loginManager.loginInfo
                }
                val accountInfo = loginInfo?.accountInfo
                // The page address is formatted from the account id and the default locale's
                // language tag, such as en-US. When there is no login info or no account info, uri
                // stays null and the intent is built without data.
                val uri: Uri? = if (accountInfo != null) {
                    val languageTag = Locale.getDefault().toLanguageTag()
                    val url = String.format(
                        "https://marketing.example/preference-center?pc=%s&lang=%s",
                        accountInfo.accountId,
                        languageTag
                    )
                    Uri.parse(url)
                } else {
                    null
                }
                val intent = Intent("android.intent.action.VIEW", uri)
                intent.flags = 268435456
                viewModel.context.startActivity(intent)
                Unit
            }
            7 -> {
                val viewModel = receiver as AccountSettingsViewModel
                // Picks the destination on authNavigationManager: PRODUCTION_REGISTRATION when
                // needsRegistration is true, LOGIN otherwise.
                val needsRegistration = viewModel.needsRegistration()
                val navigationManager = viewModel.authNavigationManager
                if (needsRegistration) {
                    AppNavigationManager.navigate(navigationManager, NavigationRoutes.PRODUCTION_REGISTRATION, null, null, 14)
                } else {
                    AppNavigationManager.navigate(navigationManager, NavigationRoutes.LOGIN, null, null, 14)
                }
                Unit
            }
            8 -> {
                val viewModel = receiver as LoadingViewModel
                // invoke returns right after launching; the login-state check itself runs later as
                // a coroutine in viewModelScope.
                val task = CheckLoginStateTask(viewModel, null)
                CoroutineBuilders.launch(viewModel.viewModelScope, null, task, 3)
                Unit
            }
            9 -> {
                (receiver as HomeViewModel).showLoginScreen()
                Unit
            }
            10 -> {
                (receiver as HomeViewModel).onAboutClick()
                Unit
            }
            11 -> {
                // Home actions use different managers: settings goes to settingsNavigationManager,
                // account to the BaseViewModel navigationManager, and FAQ, contact and about to
                // the InfoMenuViewModel infoNavigationManager.
                val viewModel = receiver as HomeViewModel
                val routes = NavigationRoutes.SETTINGS
                AppNavigationManager.navigate(viewModel.settingsNavigationManager, routes, null, null, 14)
                Unit
            }
            12 -> {
                val viewModel: BaseViewModel = receiver as HomeViewModel
                val routes = NavigationRoutes.ACCOUNT_AND_SETTINGS
                AppNavigationManager.navigate(viewModel.navigationManager, routes, null, null, 14)
                Unit
            }
            13 -> {
                val viewModel: InfoMenuViewModel = receiver as HomeViewModel
                val routes = NavigationRoutes.FAQ
                AppNavigationManager.navigate(viewModel.infoNavigationManager, routes, null, null, 14)
                Unit
            }
            14 -> {
                val viewModel: InfoMenuViewModel = receiver as HomeViewModel
                val routes = NavigationRoutes.CONTACT_US
                AppNavigationManager.navigate(viewModel.infoNavigationManager, routes, null, null, 14)
                Unit
            }
            15 -> {
                val viewModel: InfoMenuViewModel = receiver as HomeViewModel
                val routes = NavigationRoutes.ABOUT
                AppNavigationManager.navigate(viewModel.infoNavigationManager, routes, null, null, 14)
                Unit
            }
            16 -> {
                // Ids 16 to 19 repeat the home menu routes for PlaceholderViewModel, read through
                // the same base types as ids 12 to 15.
                val viewModel: BaseViewModel = receiver as PlaceholderViewModel
                val routes = NavigationRoutes.ACCOUNT_AND_SETTINGS
                AppNavigationManager.navigate(viewModel.navigationManager, routes, null, null, 14)
                Unit
            }
            17 -> {
                val viewModel: InfoMenuViewModel = receiver as PlaceholderViewModel
                val routes = NavigationRoutes.FAQ
                AppNavigationManager.navigate(viewModel.infoNavigationManager, routes, null, null, 14)
                Unit
            }
            18 -> {
                val viewModel: InfoMenuViewModel = receiver as PlaceholderViewModel
                val routes = NavigationRoutes.CONTACT_US
                AppNavigationManager.navigate(viewModel.infoNavigationManager, routes, null, null, 14)
                Unit
            }
            19 -> {
                val viewModel: InfoMenuViewModel = receiver as PlaceholderViewModel
                val routes = NavigationRoutes.ABOUT
                AppNavigationManager.navigate(viewModel.infoNavigationManager, routes, null, null, 14)
                Unit
            }
            20 -> {
                // Uses the navigator property of NavigationViewModel rather than one of the
                // navigation managers used by the other branches.
                val viewModel = receiver as NavigationViewModel
                val routes = NavigationRoutes.SIGN_UP
                AppNavigationManager.navigate(viewModel.navigator, routes, null, null, 6)
                Unit
            }
            21 -> {
                // dismiss is nullable, so nothing happens when no dismiss callback is set.
                val dismiss = (receiver as NavigationViewModel).dismiss
                dismiss?.invoke()
                Unit
            }
            22 -> {
                val viewModel = receiver as PlayerViewModel
                // Discovery is stopped only when the casting state is IDLE, and any other state
                // leaves it running. The cast dialog is hidden in every case.
                if ((viewModel.castingManager.stateHolder.state as StateFlowImpl<*>).value == CastingState.IDLE) {
                    viewModel.castingManager.stopDiscovery()
                }
                val visible = false
                val castDialogVisible = viewModel.castDialogVisible
                castDialogVisible.updateState(null, visible)
                Unit
            }
            23 -> {
                (receiver as PlayerViewModel).closePlayer()
                Unit
            }
            24 -> {
                val viewModel = receiver as PlayerViewModel
                // The repeat mode changes only when isCastLowInternet is false. Otherwise the tap
                // does nothing, not even restarting the controls timer.
                if (!BaseViewModel.isCastLowInternet(viewModel)) {
                    val controller = (viewModel.playerController.state as StateFlowImpl<*>).value as PlayerController
                    // Without a playback service the stored repeat mode is left as it is, but the
                    // setting is still cached and the timer restarted.
                    val service = controller.playbackService.value as PlaybackService?
                    if (service != null) {
                        val repeatMode = controller.settings.repeatMode
                        // Any stored value other than 0, 1 or 2, such as 3, is reset to 0 by the
                        // update below.
                        val intValue = (repeatMode.value as Number).toInt()
                        // Cycles the repeat mode 0 -> 2 -> 1 -> 0
                        repeatMode.updateState(null, if (intValue != 0) (if (intValue != 1 && intValue == 2) 1 else 0) else 2)
                        // Passes the service the value read back after the update, so the service
                        // and the stored setting hold the same mode.
                        service.setRepeatMode((repeatMode.value as Number).toInt())
                    }
                    // Caches only the REPEAT_MODE setting of the controller, after any change
                    // above.
                    PlayerController.cacheSettings(controller, PlaybackSetting.REPEAT_MODE)
                    viewModel.restartControlsTimer()
                }
                Unit
            }
            25 -> {
                (receiver as PlayerViewModel).openQueue()
                Unit
            }
            26 -> {
                (receiver as PlayerViewModel).openSettings()
                Unit
            }
            27 -> {
                val viewModel = receiver as PlayerViewModel
                // Hides the music controls first, then seeks the controller to the position held
                // in playerControl, tagged as a HOST action.
                val playerControl = viewModel.playerControl
                val showMusicControls = playerControl.showMusicControls
                val visible = false
                showMusicControls.updateState(null, visible)
                ((playerControl.playerController.state as StateFlowImpl<*>).value as PlayerController)
                    .seekToPosition((playerControl.position.value as Number).toLong(), ActionOwner.HOST)
                viewModel.restartControlsTimer()
                Unit
            }
            28 -> {
                val viewModel = receiver as PlayerViewModel
                // Opening the cast dialog starts discovery first; branch 22 is where discovery may
                // be stopped and the dialog hidden again.
                if (!BaseViewModel.isCastLowInternet(viewModel)) {
                    viewModel.castingManager.startDiscovery()
                    val visible = true
                    val castDialogVisible = viewModel.castDialogVisible
                    castDialogVisible.updateState(null, visible)
                    viewModel.restartControlsTimer()
                }
                Unit
            }
            else -> {
                // Every functionId not matched above, including any value below 0 or above 28,
                // lands here and toggles playback on a PlayerViewModel receiver.
                val viewModel = receiver as PlayerViewModel
                if (!BaseViewModel.isCastLowInternet(viewModel)) {
                    ((viewModel.playerController.state as StateFlowImpl<*>).value as PlayerController).togglePlayback()
                    viewModel.restartControlsTimer()
                }
                Unit
            }
        }
    }
}
