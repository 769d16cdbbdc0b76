/*
 * Four lead-vocal states: on or off, each in an enabled or a disabled form.
 */
package com.valmeria.karaoke.mobile.player

enum class LeadVocalState {
    LeadVocalOn, LeadVocalOff, DisabledLeadVocalOn, DisabledLeadVocalOff
}
