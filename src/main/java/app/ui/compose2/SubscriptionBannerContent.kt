/*
 * Renders a subscription banner in padded content, choosing SubscriptionBanner for kind 0 and
 * AccountSubscriptionBanner otherwise; the latter also receives hasAccount. Both branches read the
 * subscription flag and a user id from the view model, remember two ViewModelFunctionRef callbacks
 * bound to openSubscription and openLogin, and forward contentPadding's change bits inside the
 * banner's flags argument.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import banner.AccountSubscriptionBanner
import banner.SubscriptionBanner
import app.karaoke.songs.SubscriptionViewModel
import viewmodel.ViewModelFunctionRef
import kotlin.reflect.KFunction

class SubscriptionBannerContent(
    val viewModel: SubscriptionViewModel,
    val kind: Int,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(
        contentPadding: PaddingValues,
        composer: Composer,
        setWH: Int
    ) {
        when (kind) {
            0 -> {
                var changed = setWH
                // If the caller gave no state for contentPadding, compares it with the stored
                // value: 4 marks it changed, 2 unchanged.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(contentPadding)) 4 else 2
                }
                // Skips only with bit 16 set, the padding unchanged and no force bit; changed 16
                // with the same padding gives 18.
                if (changed and 0x13 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val subscribed = viewModel.getSubscribed()
                    // userId is whatever A0.d_2.n returns for userProfileState, cast to String; a
                    // non-String value throws.
                    val userId = A0.d_2.n(viewModel.userProfileState, composer).value as String
                    composer.startReplaceGroup(1841386576)
                    // The callback is rebuilt only on first composition or when the view model
                    // instance changes; otherwise the banner receives the same reference across
                    // recompositions.
                    val changed2 = composer.changedInstance(viewModel)
                    var onEvent = composer.rememberedValue()
                    if (changed2 || onEvent == Composer.Empty) {
                        val function0 = ViewModelFunctionRef(0, viewModel, SubscriptionViewModel::class.java, "openSubscription", "openSubscription()V", 0, 19)
                        composer.updateRememberedValue(function0)
                        onEvent = function0
                    }
                    val function = onEvent as KFunction<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1841388201)
                    // The second remembered slot, checked the same way, holds the openLogin
                    // reference.
                    val changed3 = composer.changedInstance(viewModel)
                    var o7 = composer.rememberedValue()
                    if (changed3 || o7 == Composer.Empty) {
                        o7 = ViewModelFunctionRef(0, viewModel, SubscriptionViewModel::class.java, "openLogin", "openLogin()V", 0, 20)
                        composer.updateRememberedValue(o7)
                    }
                    val loginFunction = o7 as KFunction<*>
                    composer.endReplaceGroup()
                    // shl 15 and 0x70000 move contentPadding's bits 1 to 3 into bits 16 to 18, the
                    // slot of the sixth argument; for changed 4, the banner gets 0x20000.
                    SubscriptionBanner(null, subscribed, userId, function as () -> Unit, loginFunction as () -> Unit, contentPadding, composer, changed shl 15 and 0x70000)
                }
            }
            else -> {
                var changed = setWH
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(contentPadding)) 4 else 2
                }
                if (changed and 0x13 == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Follows the same steps as kind 0, but also reads hasAccount and uses its own
                    // group keys.
                    val subscribed = viewModel.getSubscribed()
                    val hasAccount = viewModel.hasAccount()
                    val userId = A0.d_2.n(viewModel.userProfileState, composer).value as String
                    composer.startReplaceGroup(457653082)
                    val changed2 = composer.changedInstance(viewModel)
                    var onEvent = composer.rememberedValue()
                    if (changed2 || onEvent == Composer.Empty) {
                        val function0 = ViewModelFunctionRef(0, viewModel, SubscriptionViewModel::class.java, "openSubscription", "openSubscription()V", 0, 21)
                        composer.updateRememberedValue(function0)
                        onEvent = function0
                    }
                    val function = onEvent as KFunction<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(457654707)
                    val changed3 = composer.changedInstance(viewModel)
                    var o7 = composer.rememberedValue()
                    if (changed3 || o7 == Composer.Empty) {
                        o7 = ViewModelFunctionRef(0, viewModel, SubscriptionViewModel::class.java, "openLogin", "openLogin()V", 0, 22)
                        composer.updateRememberedValue(o7)
                    }
                    val loginFunction = o7 as KFunction<*>
                    composer.endReplaceGroup()
                    // shl 18 and 0x380000 move the padding bits into bits 19 to 21, because
                    // contentPadding is the seventh argument here; changed 4 becomes 0x100000.
                    AccountSubscriptionBanner(null, subscribed, hasAccount, userId, function as () -> Unit, loginFunction as () -> Unit, contentPadding, composer, changed shl 18 and 0x380000)
                }
            }
        }
    }
}
