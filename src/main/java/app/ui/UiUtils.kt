package app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The screens' helpers: the drawables their toasts show. */
object UiUtils {
    fun loadDrawable(context: Context, res: Int): Drawable? = ContextCompat.getDrawable(context, res)
}
