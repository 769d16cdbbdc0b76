/*
 * Groups one bar entry's type, action, enabled flag and optional casting state.
 */
package app.ui.compose2

import com.valmeria.casting.main.CastingState

data class BarItem(
    val type: BarItemType,
    val action: () -> Unit,
    val enabled: Boolean = true,
    val castingState: CastingState? = null
)
