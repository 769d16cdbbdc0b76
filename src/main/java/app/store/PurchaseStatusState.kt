/*
 * Gives write access to a status flow held elsewhere: setValue replaces its value, and collectors
 * receive it unless it equals the current one.
 */
package app.store

import com.valmeria.store.PurchaseStatus
import kotlinx.coroutines.flow.MutableStateFlow

/** processPurchase's handle on the store's purchase status (StoreManager's _purchaseStatus). */
class PurchaseStatusState(private val status: MutableStateFlow<PurchaseStatus>) {
    fun setValue(value: PurchaseStatus) {
        status.value = value
    }
}
