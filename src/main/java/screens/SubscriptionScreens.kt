/*
 * Draws the subscription route's page: a heading, then, once the load is Done, each offer's
 * product name, its price and trial price, and a subscribe button. The offers and the store
 * manager's queryProductsFinished are both collected before the state switch, so the page
 * recomposes when either changes. The store-unavailable line needs both an empty offer list and a
 * finished product query.
 */
package screens

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.login2.StoreSubscriptionViewModel
import app.ui.account.ActivityActionLambda
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface.LoadingState

/**
 * The SUBSCRIPTION route's page (the first commit's AccountScreens.authScreen stands nowhere): the
 * service's offers, each shown with its store product as observeSubscriptionOffers pairs them (an
 * offer the store gave no details for is left out) and its buy button (ActivityActionLambda); once
 * the store has answered with none, the page says the store is unavailable.
 */
object SubscriptionScreens {
    @JvmStatic fun authScreen(viewModel: StoreSubscriptionViewModel, composer: Any?, changed: Int) =
        SettingsScreens.show(composer) { SubscriptionScreen(viewModel) }

    @Composable
    private fun SubscriptionScreen(viewModel: StoreSubscriptionViewModel) {
        LaunchedEffect(viewModel) { viewModel.reload(false) }
        val shown = viewModel.offers.collectAsState().value
        val queried = viewModel.storeManager.queryProductsFinished.collectAsState().value
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            Text(stringResource(R.string.trial_expired_subscribe), style = MaterialTheme.typography.headlineMedium)
            when (viewModel.loadingState.value) {
                LoadingState.Loading -> CircularProgressIndicator()
                LoadingState.Error -> Text(stringResource(R.string.unavailable_item_title))
                LoadingState.Done -> {
                    // The buy action needs the activity. If the context is not an activity, null
                    // is passed to ActivityActionLambda as it is.
                    val activity = LocalContext.current as? Activity
                    shown.forEach { offer ->
                        val product = offer.storeProduct
                        Text(product.name, style = MaterialTheme.typography.titleMedium)
                        // Null price parts are dropped, so with both present the line reads like
                        // "4.99 · 0.00", and with neither it is empty.
                        Text(listOfNotNull(product.price, product.trialPrice).joinToString(" · "))
                        // The action is remembered per offer and activity, so recomposition reuses
                        // one ActivityActionLambda per offer, built with onProductSelected and a
                        // last argument of 0.
                        val buy = remember(offer, activity) { ActivityActionLambda(activity, viewModel::onProductSelected, offer, 0) }
                        Button(onClick = { buy.invoke() }) { Text(stringResource(R.string.trial_expired_subscribe)) }
                    }
                    // While the query is still running, an empty list draws nothing under the
                    // heading rather than the unavailable line.
                    if (shown.isEmpty() && queried) Text(stringResource(R.string.subscription_store_unavailable))
                }
            }
        }
    }
}
