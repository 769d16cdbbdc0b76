/*
 * Lists recurrence kinds: infinite recurring, finite recurring or non-recurring.
 */
package com.valmeria.store

enum class Recurrence {
    INFINITE_RECURRING,
    FINITE_RECURRING,
    NON_RECURRING
}
