/*
 * Holds one casting target, with a mutable connection state that starts out idle.
 */
package app.casting

import com.valmeria.casting.main.CastingState
import com.valmeria.casting.main.CastingType

data class CastingDevice(val id: String, val name: String, val type: CastingType, var castingState: CastingState = CastingState.IDLE)
