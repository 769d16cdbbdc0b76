// Stand-in name: kotlinx.coroutines.flow's ReadonlyStateFlow (what asStateFlow() makes): a
// read-only view of the given state flow, which it hands on to.
package Ia

import kotlinx.coroutines.flow.StateFlow

class N_2<T>(flow: StateFlow<T>) : StateFlow<T> by flow
