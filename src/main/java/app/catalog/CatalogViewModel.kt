/*
 * Drives the product registration screens. A typed serial is normalised and looked up through the
 * registration API, and the outcome becomes a RegistrationState that the info screen reads. The
 * state lives in Compose mutable states shared by the screens. validateSerial must run before
 * navigateToTerms, which moves on only when the look-up allowed registration, and register then
 * sends the same serial with the newsletter choice. Network calls run in the base view model's
 * scope, while state updates, navigation and toasts are switched to the main dispatcher.
 */
package app.catalog

import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import app.core.LocaleHolder
import app.karaoke.songs.BaseViewModel
import app.network.ApiServices
import app.ui.navigation.AppNavigationManager
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.ui.navigation.NavigationRoutes
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState
import infrastructure.ClientException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The product registration (Hilt's "O7.f", the screens' onboarding view model), shared by the
 * nested PRODUCTION_REGISTRATION graph's screens on its back-stack entry: the serial typed on the
 * form is looked up (RegistrationApi's machine info), the info screen shows the model or the error,
 * the terms screen registers the serial with the newsletter choice, then the success screen shows.
 */
class CatalogViewModel(
    val kcaService: ApiServices,
    private val appNavigationManager: AppNavigationManager,
    languageManager: LocaleHolder,
) : BaseViewModel(appNavigationManager, languageManager) {

    /** The machine a serial belongs to, whether it can be registered, or the error of the look-up. */
    class RegistrationState(
        val model: String? = null,
        val description: String? = null,
        val canRegister: Boolean = false,
        val error: Int? = null,
    )

    /**
     * onSerialChange keeps this trimmed and upper-cased, so " ab12 " is stored as "AB12".
     */
    val serial = mutableStateOf("")
    /**
     * Guards validateSerial against starting a second look-up while one is running.
     */
    val validating = mutableStateOf(false)
    /**
     * Starts with canRegister false, so the terms screen cannot be reached before a look-up
     * succeeds.
     */
    val state = mutableStateOf(RegistrationState())
    val newsletterOptIn = mutableStateOf(false)

    override suspend fun loadData() {
        /**
         * Nothing is fetched on load; the screens start out done.
         */
        setLoadingState(LoadingState.Done)
    }

    fun onSerialChange(value: String) {
        serial.value = value.trim().uppercase()
    }

    fun toggleNewsletterOptIn(optIn: Boolean) {
        newsletterOptIn.value = optIn
    }

    /** Looks the serial up, then shows the info screen with its model or the error. */
    fun validateSerial() {
        // An empty serial, or a look-up already in flight, makes the call a no-op.
        if (serial.value.isEmpty() || validating.value) return
        validating.value = true
        scope.launch {
            val result = try {
                val machine = kcaService.registrationApi().getMachineInfo(serial.value)
                when {
                    // The already-registered check comes before the closed check, and both keep
                    // the machine's name and description with canRegister false.
                    machine.isAlreadyRegistered == true -> RegistrationState(machine.name, machine.description, false, R.string.registration_error_registered)
                    machine.acceptNewRegistration == false -> RegistrationState(machine.name, machine.description, false, R.string.registration_error_closed)
                    else -> RegistrationState(machine.name, machine.description, true)
                }
            } catch (e: Exception) {
                Timber.e(e, "Machine info failed")
                // A ClientException with status 404 means the serial is unknown; any other
                // failure, network errors included, gets the generic message.
                RegistrationState(error = if (e is ClientException && e.statusCode == 404) R.string.registration_error_serial else R.string.registration_error_failed)
            }
            // The state, the flag and the navigation change together on Main, so the info screen
            // opens with its result set and validating cleared, even after a failure.
            withContext(Dispatchers.Main) {
                state.value = result
                validating.value = false
                appNavigationManager.navigate(NavigationRoutes.PRODUCTION_REGISTRATION_INFO)
            }
        }
    }

    fun navigateToTerms() {
        // Without a look-up that allowed registration, this does nothing.
        if (state.value.canRegister) appNavigationManager.navigate(NavigationRoutes.PRODUCTION_REGISTRATION_TERMS)
    }

    /** Registers the serial with the newsletter choice; the success screen shows, else a toast. */
    fun register() {
        scope.launch {
            val registered = try {
                // Any exception counts as not registered, whatever its cause.
                kcaService.registrationApi().register(serial.value, newsletterOptIn.value)
                true
            } catch (e: Exception) {
                Timber.e(e, "Registration failed")
                false
            }
            withContext(Dispatchers.Main) {
                if (registered) {
                    appNavigationManager.navigate(NavigationRoutes.PRODUCTION_REGISTRATION_SUCCESS, replaceTop = true)
                } else {
                    // A failure does not navigate, so the user stays on the terms screen and
                    // register can be called again.
                    Toast.makeText(kcaService.context, R.string.registration_error_failed, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /** Leaves the registration for the Homepage. */
    fun navigateToHome() {
        appNavigationManager.switchTab(StingrayKaraokeTabScreen.Homepage)
    }
}
