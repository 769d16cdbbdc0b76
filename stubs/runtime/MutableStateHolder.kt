// Compose's SnapshotMutableState under another readable name: the same stand-in as W.Z_2
// (mutableStateOf).
package runtime

open class MutableStateHolder(value: Any?) : W.Z_2(value)
