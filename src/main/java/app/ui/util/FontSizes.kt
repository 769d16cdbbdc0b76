/*
 * Maps each FontSize to a fixed sp size. The when has no else branch, so adding a FontSize entry
 * stops this from compiling until the entry gets a size here.
 */
package app.ui.util

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.valmeria.karaoke.mobile.utils.FontSize

/** A named text size in sp: the headings H1 (34) down to H10 (12), then the body and label sizes. */
fun FontSize.toTextUnit(): TextUnit = when (this) {
    FontSize.H1 -> 34.sp
    FontSize.H2 -> 30.sp
    FontSize.H3 -> 26.sp
    FontSize.H4 -> 24.sp
    FontSize.H5 -> 22.sp
    FontSize.H6 -> 20.sp
    FontSize.H7 -> 18.sp
    FontSize.H8 -> 16.sp
    FontSize.H9 -> 14.sp
    FontSize.H10 -> 12.sp
    // Body sizes reuse heading values; 16 sp here equals H8.
    FontSize.Subtitle1, FontSize.Body1, FontSize.ButtonLg -> 16.sp
    FontSize.Subtitle2, FontSize.Body2, FontSize.ButtonMd -> 14.sp
    FontSize.ButtonSm, FontSize.Caption, FontSize.NavLabel -> 12.sp
    FontSize.Overline -> 10.sp
}
