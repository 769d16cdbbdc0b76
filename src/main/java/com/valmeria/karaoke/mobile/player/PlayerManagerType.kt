/*
 * Chooses between the regular player and the casting player.
 */
package com.valmeria.karaoke.mobile.player

enum class PlayerManagerType {
    REGULAR, CASTING
}
