/*
 * Lists the stages of a cast connection; isCasting is true for CONNECTING and CONNECTED but false
 * for IDLE.
 */
package com.valmeria.casting.main

enum class CastingState(val isCasting: Boolean) {
    IDLE(false),
    CONNECTING(true),
    CONNECTED(true)
}
