/*
 * Records purchase-flow analytics events in a local log store and echoes each one to standard
 * output. Each helper fills an AnalyticsParamsBuilder and funnels it into logEvent. logEvent does
 * its work in a new coroutine on the IO dispatcher, so callers return before anything is written.
 */
package app.purchase

import android.content.Context
import app.analytics.AnalyticsParamsBuilder
import app.analytics.LogStore
import app.constants.Constants
import com.valmeria.shared.logs.segment.purchase.PaymentError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PurchaseLogger(private val context: Context) {

  /**
   * Stays null until the first logEvent coroutine opens it with the context.
   */
  private var database: LogStore? = null

  fun logEvent(eventName: String, params: AnalyticsParamsBuilder) {
    // Each call gets its own scope on Dispatchers.IO, so the caller is neither suspended nor
    // blocked.
    val scope = CoroutineScope(Dispatchers.IO)
    scope.launch {
      Constants.addCommonParams(params)
      // Created lazily on first use
      if (database == null) {
        database = LogStore.with(context)
      }
      database!!.log(eventName, params)
      // joinToString's default separator gives output such as a=1, b=2.
      val entries = params.entries.joinToString(transform = { "${it.key}=${it.value}" })
      println("========== $eventName ==========  $entries\n")
    }
  }

  /**
   * params defaults to an empty builder, so an event can be logged by its name alone.
   */
  fun log(eventName: String, params: AnalyticsParamsBuilder = AnalyticsParamsBuilder()) = logEvent(eventName, params)

  fun logProductRequestFailed(error: String) {
    val params = AnalyticsParamsBuilder().apply {
      put(error, "exception")
    }
    logEvent("Product Request Failed", params)
  }

  fun logPurchaseCancelled(productId: String, error: PaymentError) {
    val params = AnalyticsParamsBuilder().apply {
      put(productId, "product_id")
      put(error.toString(), "exception")
    }
    logEvent("Purchase Cancelled", params)
  }

  fun logPurchaseCompleted(productId: String) {
    val params = AnalyticsParamsBuilder().apply {
      put(productId, "product_id")
    }
    logEvent("Purchase Completed", params)
  }

  fun logPurchaseFailed(productId: String, error: PaymentError) {
    val params = AnalyticsParamsBuilder().apply {
      put(productId, "product_id")
      put(error.toString(), "exception")
    }
    logEvent("Purchase Failed", params)
  }
}
