/*
 * Callable objects for the casting list. DeviceClickAction and LoadingResetEffect share a row's
 * isLoading state: the first sets it on a tap, and the second, run as an effect body, clears it
 * after RESET_MS. TitleClickAction only writes to the log.
 */
package app.ui.content

import android.util.Log
import androidx.compose.runtime.MutableState
import app.casting.CastingDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * A tap on a device of the casting list: a device not connected yet shows as loading until its
 * state changes (or LoadingResetEffect clears it), and the device goes to onDeviceSelected.
 */
class DeviceClickAction(
    private val onDeviceSelected: (CastingDevice) -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val isConnected: MutableState<Boolean>,
    private val kind: Int,
) : (CastingDevice) -> Unit {
    override fun invoke(device: CastingDevice) {
        // Tapping a device that is already connected shows no spinner, but the device is still
        // passed to onDeviceSelected.
        if (!isConnected.value) {
            isLoading.value = true
        }
        onDeviceSelected(device)
    }
}

/** A device row's loading shows at most RESET_MS; a connection that has not come by then is given up on the row. */
class LoadingResetEffect(
    private val isLoading: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the flag once at launch. If it is false then, the effect ends, and a later tap is
        // timed only if the effect runs again.
        if (isLoading.value) {
            // delay can be cancelled: if the effect leaves the composition during the 10 s wait,
            // isLoading is left as it is.
            delay(RESET_MS)
            isLoading.value = false
        }
    }

    private companion object {
        const val RESET_MS = 10_000L
    }
}

/** The casting list's help icon; what it opened stands nowhere, so the tap is only logged. */
class TitleClickAction(private val title: String, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Logged at info level under the tag "Casting".
        Log.i("Casting", "help: $title")
    }
}
