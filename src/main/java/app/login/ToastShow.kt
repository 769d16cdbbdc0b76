/*
 * Keeps the shared ToastState in step with the toast on screen. It cancels a matching toast,
 * creates the new one, records its res and type, then shows it.
 */
package app.login

import android.content.Context
import com.valmeria.karaoke.mobile.utils.ToastToggleType
import toast.ToastState
import widget.ToastFactory

/**
 * Shows a short toast with the message res. As with the favourite toast, a toast still showing
 * the same message or of the same type is cancelled first, so toasts of one kind never queue.
 */
fun showToast(context: Context, type: ToastToggleType, res: Int) {
    // A toast with a different message and a different type is not cancelled; it is left running
    // while the new one is created.
    if (ToastState.lastToastRes == res || ToastState.lastToastType == type) {
        ToastState.currentToast?.cancel()
    }
    ToastState.currentToast = ToastFactory.create(res, context, null, false)
    // Recorded before show, so the next call compares against this toast.
    ToastState.lastToastRes = res
    ToastState.lastToastType = type
    ToastState.currentToast?.show()
}
