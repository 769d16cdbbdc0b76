/*
 * Lists who triggered an action: host, companion or deeplink.
 */
package com.valmeria.shared.logs.segment

enum class ActionOwner {
    HOST,
    COMPANION,
    DEEPLINK
}
