// Compose's SnapshotMutableFloatState (mutableFloatStateOf) under a readable name: a served
// MutableFloatState, which this one hands on to.
package runtime

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

open class FloatStateHolder(value: Float) : MutableFloatState by mutableFloatStateOf(value)
