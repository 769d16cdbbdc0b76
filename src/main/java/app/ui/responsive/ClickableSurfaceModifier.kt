/*
 * Wraps Modifier.clickable so each click first stores the current wall-clock time in remembered
 * state and then calls the caller's handler. RippleClickableModifier,
 * UnboundedRippleClickableModifier and SwitchableContent route through it.
 */
package app.ui.responsive

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

fun Modifier.ClickableSurfaceModifier(
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean,
    role: Role?,
    onSurfaceClick: () -> Unit
): Modifier = composed {
    val soundTrigger = remember { mutableLongStateOf(0L) }

    // Records the click time before forwarding the click
    val onClick = remember(onSurfaceClick) {{
        soundTrigger.longValue = System.currentTimeMillis()
        onSurfaceClick()
    }}

    // A null onClickLabel leaves accessibility services with their default action label.
    clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClickLabel = null,
        role = role,
        onClick = onClick
    )
}
