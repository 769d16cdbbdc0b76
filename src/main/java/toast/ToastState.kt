/*
 * A singleton of plain vars with no synchronization; all three start null, meaning no toast is
 * tracked yet.
 */
package toast

import android.widget.Toast
import com.valmeria.karaoke.mobile.utils.ToastToggleType

/**
 * The toast on screen, with the message and the kind it was shown for, so the next toast of the
 * same message or kind can cancel it first.
 */
object ToastState {
    var currentToast: Toast? = null
    var lastToastRes: Int? = null
    var lastToastType: ToastToggleType? = null
}
