/*
 * Stateless row: the caller owns the connecting and connected flags and the click handling, and
 * this function only maps them to what is drawn after the name. The order of the checks decides
 * what shows when both flags are set.
 */
package app.ui.casting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.casting.CastingDevice
import app.ui.theme.Dimens
import com.valmeria.karaoke.mobile.R
import theme.AppColors

/**
 * One row of the casting device list (SongListComposable.DeviceItem): the device's name, then a
 * spinner while it connects or a check and "Connected" once connected. A tap hands the device to
 * [onClick].
 */
@Composable
fun CastingDeviceItem(
    modifier: Modifier,
    device: CastingDevice,
    onClick: (CastingDevice) -> Unit,
    isConnected: Boolean,
    isLoading: Boolean,
) {
    // clickable comes before padding, so the padded area also responds to taps.
    Row(
        modifier = modifier.fillMaxWidth().clickable { onClick(device) }.padding(vertical = Dimens.padding()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the name all the remaining width and pushes the status to the row's
        // end.
        Text(device.name, Modifier.weight(1f), color = AppColors.current().primaryText)
        // Loading is checked first, so a device that is both loading and connected shows the
        // spinner. With neither flag set, only the name shows.
        when {
            isLoading -> {
                // The end padding keeps 8 dp between the spinner and its label.
                CircularProgressIndicator(Modifier.padding(end = 8.dp).size(Dimens.iconSize()))
                Text(stringResource(R.string.casting_device_connecting), color = AppColors.current().secondary)
            }
            isConnected -> {
                // The icon has no content description because the text beside it says the same
                // thing.
                Icon(painterResource(R.drawable.ic_check_circle_outline), null, Modifier.padding(end = 8.dp), tint = AppColors.current().accent)
                Text(stringResource(R.string.casting_device_connected), color = AppColors.current().accent)
            }
        }
    }
}
