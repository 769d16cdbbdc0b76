/*
 * Lists restore outcomes: success, nothing to restore, or error.
 */
package com.valmeria.store

enum class RestoreCompletedType {
    Success, NothingToRestore, Error
}
