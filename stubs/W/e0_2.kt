// Compose's SnapshotMutableIntState (mutableIntStateOf) under its obfuscated name: a served
// MutableIntState, which this one hands on to; e and h are its intValue getter and setter.
package W

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

open class e0_2(value: Int) : MutableIntState by mutableIntStateOf(value) {
    /** intValue */
    fun e(): Int = intValue

    /** intValue = value */
    fun h(value: Int) {
        intValue = value
    }
}
