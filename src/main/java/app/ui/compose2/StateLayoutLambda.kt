/*
 * Passes the section state and the width's d value straight to AppLog.content.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import feed.AppLog
import section.SectionData

internal object StateLayoutLambda {
    @Composable
    fun render(state: SectionData, width: f1.f_2) {
        AppLog.content(state, width.d)
    }
}
