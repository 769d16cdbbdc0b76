package app.store

import com.valmeria.store.Recurrence

/**
 * A subscription product as the store describes it: the regular pricing phase (price, currency,
 * price in micros, billing cycle count, recurrence, period in days) and the trial phase (price,
 * period in days). A value the store does not give is null.
 */
data class StoreProduct(
    val id: String,
    val name: String,
    val price: String?,
    val trialPrice: String?,
    val currency: String?,
    val priceMicros: Long?,
    val introCycles: Int?,
    val recurrence: Recurrence,
    val subscriptionDays: Int?,
    val trialDays: Int?
)
