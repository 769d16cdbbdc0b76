/*
 * Gives the platform default typeface and makes plain text toasts. makeToast accepts an icon,
 * colours and a top flag, but passes only the context, text and duration to Toast.makeText.
 */
package styling

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.Toast

/**
 * The app's toast typeface and its toasts with an icon. As with ToastFactory, the toast is a plain
 * text toast: the icon and colours are not drawn.
 */
object TypefaceUtils {
    val defaultTypeface: Typeface = Typeface.DEFAULT

    fun makeToast(context: Context, text: String, icon: Drawable?, iconColor: Int, textColor: Int, duration: Int, top: Boolean): Toast =
        Toast.makeText(context, text, duration)
}
