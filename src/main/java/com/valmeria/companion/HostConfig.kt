/*
 * Mutable host settings holding a song queue limit and a companion app mode.
 */
package com.valmeria.companion

data class HostConfig(
    var songQueueLimit: Int,
    var companionAppMode: CompanionAppMode
)
