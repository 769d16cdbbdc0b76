package app.login

import android.content.Context
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.utils.ToastToggleType
import toast.ToastState
import widget.ToastFactory

/**
 * Shows the "added to favorites" toast, cancelling a shown toast with the same message or type first.
 */
suspend fun showFavoriteToast(context: Context) {
    // Only a toast showing the same message or the same type is cancelled; other toasts stay
    // visible.
    val currentToastType = ToastToggleType.FAVORITE
    if (ToastState.lastToastRes == R.string.add_to_favorite_success || ToastState.lastToastType == currentToastType) {
        ToastState.currentToast?.cancel()
    }
    // The state is stored before show so the next call can find and cancel this toast.
    ToastState.currentToast = ToastFactory.create(R.string.add_to_favorite_success, context, null, false)
    ToastState.lastToastRes = R.string.add_to_favorite_success
    ToastState.lastToastType = currentToastType
    ToastState.currentToast?.show()
}
