// Stand-in for the resource helpers the sources call as app.ui.UiUtils (androidx.core's ContextCompat).
package app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object UiUtils {
    /** ContextCompat.getDrawable */
    @JvmStatic
    fun loadDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
