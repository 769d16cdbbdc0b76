package input

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Calls onTap on each tap and keeps the tap from reaching what lies below.
 */
fun Modifier.onTap(onTap: () -> Unit): Modifier =
    pointerInput(onTap) { detectTapGestures { onTap() } }
