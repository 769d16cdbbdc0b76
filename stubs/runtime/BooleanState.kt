// Compose's SnapshotMutableState under the readable name its Boolean holders go by: the same
// stand-in as W.Z_2 (mutableStateOf).
package runtime

open class BooleanState(value: Any?) : W.Z_2(value)
