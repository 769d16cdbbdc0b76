/*
 * Tells a guest user apart from a registered one.
 */
package com.valmeria.shared.logs.segment

enum class UserType {
    GUEST,
    REGISTERED;

}
