/*
 * Lists the purchase states: success, purchasing, error or none.
 */
package com.valmeria.store

enum class PurchaseStatus {
    Success, Purchasing, Error, None
}
