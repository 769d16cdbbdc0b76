/*
 * Enumerates update states; declaration order runs from NoneAvailable to Installing.
 */
package com.valmeria.karaoke.mobile.updater

enum class UpdateType {
    NoneAvailable,
    Checking,
    Available,
    ForcedAvailable,
    Installing,
}
