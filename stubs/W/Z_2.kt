// Compose's SnapshotMutableState (what mutableStateOf makes) under its obfuscated name: a served
// MutableState, which this one hands on to.
package W

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Only MutableState is delegated, so the policy and StateObject side of the state that
 * mutableStateOf makes are not reachable through this class.
 */
open class Z_2(value: Any?) : MutableState<Any?> by mutableStateOf(value)
