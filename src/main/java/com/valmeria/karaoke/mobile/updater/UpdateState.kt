/*
 * Five update states, running from NoneAvailable through Checking to Installing.
 */
package com.valmeria.karaoke.mobile.updater

enum class UpdateState {
    NoneAvailable,
    Checking,
    Available,
    ForcedAvailable,
    Installing,
}
