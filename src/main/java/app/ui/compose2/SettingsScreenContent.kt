/*
 * Shows one of four screens for a view model, chosen by variant: serial entry, terms, a screen fed
 * by navigateToHome and state, and registration with a newsletter opt-in. Each screen receives
 * null first, then values read from the view model's holders during composition, then its
 * callbacks, and the content padding last. The callbacks are method references remembered with the
 * view model as key, so the same instances are reused until the view model changes.
 */
package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.catalog.CatalogViewModel as SearchViewModel
import serial.ReceiverComposables
import signup.ArgumentException
import terms.ResultUtils

internal class SettingsScreenContent(
    private val viewModel: SearchViewModel,
    val variant: Int,
) {
    @Composable
    fun content(contentPadding: E.T_2) {
        when (variant) {
            0 -> {
                val serialCode = viewModel.serial.value
                ReceiverComposables.serialScreen(
                    null,
                    serialCode,
                    remember(viewModel) {
                        viewModel::onSerialChange
                    },
                    remember(viewModel) {
                        viewModel::validateSerial
                    },
                    viewModel.validating.value,
                    contentPadding,
                )
            }
            // The terms screen also receives the current serial value, read here at composition.
            1 -> {
                val serialCode = viewModel.serial.value
                ResultUtils.termsScreen(
                    null,
                    serialCode,
                    remember(viewModel) {
                        viewModel::navigateToTerms
                    },
                    viewModel.state.value,
                    contentPadding,
                )
            }
            2 -> {
                io.sentry.config.a_2.i(
                    null,
                    remember(viewModel) {
                        viewModel::navigateToHome
                    },
                    viewModel.state.value,
                    contentPadding,
                )
            }
            else -> {
                // Every variant outside 0..2 shows this registration screen.
                ArgumentException.registerScreen(
                    null,
                    remember(viewModel) {
                        viewModel::register
                    },
                    remember(viewModel) {
                        viewModel::toggleNewsletterOptIn
                    },
                    viewModel.newsletterOptIn.value,
                    contentPadding,
                )
            }
        }
    }
}
