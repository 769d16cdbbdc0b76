/*
 * Lists the casting platforms: Chromecast or DLNA.
 */
package com.valmeria.shared.logs.segment.player

enum class CastPlatform {
    CHROMECAST, DLNA
}
