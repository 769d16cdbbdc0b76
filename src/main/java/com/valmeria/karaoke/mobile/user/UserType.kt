/*
 * Two user kinds, GUEST and REGISTERED, declared in that order.
 */
package com.valmeria.karaoke.mobile.user

enum class UserType {
    GUEST,
    REGISTERED,
}
