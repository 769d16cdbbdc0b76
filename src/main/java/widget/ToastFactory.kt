/*
 * Returns the Toast without showing it, so the caller decides when to call show; longDuration
 * picks Toast.LENGTH_LONG, otherwise LENGTH_SHORT.
 */
package widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast

/**
 * Builds the app's toasts from a string resource. The toast is a plain text toast, so an icon
 * is not drawn.
 */
object ToastFactory {
    fun create(res: Int, context: Context, icon: Drawable?, longDuration: Boolean): Toast {
        return Toast.makeText(context, res, if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
    }
}
