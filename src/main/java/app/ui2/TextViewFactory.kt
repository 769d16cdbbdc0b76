/*
 * Creates a TextView for the given Context, styles it through PaddingHelper.applyStyle with the
 * stored colors, text style, padding and line limit, and turns off both kinds of focus.
 */
package app.ui2

import android.content.Context
import android.widget.TextView
import textstyle.TextStyleHolder
import views.PaddingHelper

class TextViewFactory(
    @JvmField val textColor: Long,
    @JvmField val backgroundColor: Long,
    @JvmField val maxLines: Int,
    @JvmField val padding: Int,
    @JvmField val textStyle: TextStyleHolder
) : (Context) -> TextView {
    override fun invoke(context: Context): TextView = TextView(context).also {
        PaddingHelper.applyStyle(it, textColor, textStyle, backgroundColor, padding, maxLines)
        it.setFocusable(false)
        it.setFocusableInTouchMode(false)
    }
}
