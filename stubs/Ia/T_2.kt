// Stand-in name: kotlinx.coroutines.flow's StateFlowKt under an obfuscated name; hands on to it.
package Ia

import kotlinx.coroutines.flow.MutableStateFlow

object T_2 {
    /** MutableStateFlow(value) */
    @JvmStatic
    fun <T> b(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
