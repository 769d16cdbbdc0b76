/*
 * Lists payment outcomes, from None through store, billing, ownership, receipt and acknowledge
 * failures.
 */
package com.valmeria.shared.logs.segment.purchase

enum class PaymentError {
    None,
    Unknown,
    ClientInvalid,
    PaymentCanceled,
    PaymentInvalid,
    ProductNotAvailable,
    AndroidStoreNotAvailable,
    AndroidBillingAccountDisconnected,
    ProductAlreadyOwn,
    ReceiptExpired,
    AcknowledgeFailed
}
