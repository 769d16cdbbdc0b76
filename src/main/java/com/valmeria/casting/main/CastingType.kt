/*
 * Names which casting backend is in use: none, Chromecast or DLNA.
 */
package com.valmeria.casting.main

enum class CastingType {
    NONE,
    CHROMECAST,
    DLNA
}
