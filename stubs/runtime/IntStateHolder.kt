// Compose's SnapshotMutableIntState under a readable name: the same stand-in as W.e0_2, with get
// and set as the readable code calls them.
package runtime

open class IntStateHolder(value: Int) : W.e0_2(value) {
    fun get(): Int = intValue

    fun set(value: Int) {
        intValue = value
    }
}
