/*
 * Lists restore validation results: success, error, or nothing to restore.
 */
package com.valmeria.store

enum class ValidateRestorePurchaseResponse {
    SUCCESS, ERROR, NOTHING_TO_RESTORE
}
