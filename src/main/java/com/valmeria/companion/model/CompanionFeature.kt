/*
 * Lists the companion features a host player may support; SCORING is the only entry.
 */
package com.valmeria.companion.model

enum class CompanionFeature {
    SCORING
}
