/*
 * Holds a label size shared across the process; tab labels use it only once initialized is true,
 * and 12dp otherwise.
 */
package style

import androidx.compose.ui.unit.Dp

/**
 * The label size the main screen sets up once per activity from the dimension set.
 */
object LabelStyle {
    var size: Dp = Dp.Unspecified
    var initialized = false
}
