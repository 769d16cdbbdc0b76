/*
 * Marks a member as subscribed or not subscribed.
 */
package com.valmeria.shared.logs.segment

enum class MemberStatus {
    NOT_SUBSCRIBED,
    SUBSCRIBED
}
