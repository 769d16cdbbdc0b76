/*
 * Twenty text size styles: headings H1 to H10, then body, button and label styles.
 */
package com.valmeria.karaoke.mobile.utils

enum class FontSize {
    H1, H2, H3, H4, H5, H6, H7, H8, H9, H10,

    Subtitle1, Subtitle2,
    Body1, Body2,
    ButtonSm, ButtonMd, ButtonLg,
    Caption,
    Overline,
    NavLabel
}
