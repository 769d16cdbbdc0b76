/*
 * Switches on kind to draw one of three bodies. Kinds 0 and 1 look up a view model for the current
 * ViewModelStoreOwner and show its content through ScaffoldHelper.TextDocumentScreen with a cached
 * reloadData callback, then pass a cached launch-effect object to W.b_2.f. Every other kind hands
 * its padding argument to PaddedContent. In each branch arg1 is the single input, arg2 the
 * composer and arg3 an Int mask; the mask is widened from that input and then decides whether the
 * body runs.
 */
package app.account.settings

import L1.v0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.ui.compose.ScaffoldHelper
import content.PaddedContent
import legal.PrivacyPolicyViewModel
import legal.TermsViewModel

/**
 * Composable bodies of the privacy policy and terms screens and of the padded content, picked by [kind].
 */
class ItemsProvider(
    val kind: Int
) : m9.l {
    override fun b(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        when (kind) {
            0 -> {
                val title = arg1 as String
                val composer = arg2 as W.o_2
                var changed = (arg3 as Number).toInt()
                // With neither the 2 nor the 4 bit set, the mask gets 4 when composer.f(title)
                // returns true and 2 otherwise, so 0 becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(title)) 4 else 2)
                }
                // The body is skipped, with composer.Q() called instead, only when the mask under
                // 0x13 is exactly 18 and composer.x() returns true; x() is not called otherwise.
                // Example: 16 | 2 = 18 can skip, while 16 | 4 = 20 masks to 16 and always renders.
                if ((changed and 0x13) == 18 && composer.x()) {
                    composer.Q()
                } else {
                    composer.W(1890788296)
                    // A missing owner throws IllegalStateException; there is no path that draws
                    // this body without a view model.
                    val owner = l2.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scope = ScaffoldHelper.currentScope(owner, composer)
                    composer.W(1729797275)
                    // Owners implementing HasDefaultViewModelProviderFactory give their own
                    // creation extras; any other owner gets k2.a_2.b.
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        k2.a_2.b
                    }
                    val resolved = v0_2.d0(PrivacyPolicyViewModel::class.java, owner, null, scope, extras, composer)
                    // These two calls match W(1890788296) and W(1729797275); each keyed W or V
                    // call in this branch has exactly one p(false).
                    composer.p(false)
                    composer.p(false)
                    // The v0_2.d0 result must be a PrivacyPolicyViewModel, and its content.value a
                    // non-null String, or these casts throw.
                    val vm = resolved as PrivacyPolicyViewModel
                    val content = vm.content.value as String
                    val loadingState = vm.loadingState
                    composer.V(-1824912072)
                    val instanceChanged = composer.h(vm)
                    var remembered = composer.I()
                    val empty = W.k_2.a
                    // A new reloadData reference is stored through composer.g0 only when
                    // composer.h(vm) returns true or composer.I() yields the W.k_2.a marker.
                    // Otherwise the object from I() is reused, so the same view model keeps the
                    // same callback object.
                    if (instanceChanged || remembered === empty) {
                        val reload: () -> Unit = vm::reloadData
                        composer.g0(reload)
                        remembered = reload
                    }
                    val retryAction = remembered as Function0<*>
                    composer.p(false)
                    // Only the bits under 0xe are forwarded, so changed = 20 passes 4.
                    ScaffoldHelper.TextDocumentScreen(title, content, loadingState, retryAction, composer, changed and 0xe)
                    composer.V(-1824909271)
                    val effectChanged = composer.h(vm)
                    var effect = composer.I()
                    // Cached under the same rule as the reload callback, keyed on the view-model
                    // instance, and built with a null second argument.
                    if (effectChanged || effect === empty) {
                        effect = PrivacyPolicyLaunchEffect(vm, null)
                        composer.g0(effect)
                    }
                    val effectBlock = effect as Function2<*, *, *>
                    composer.p(false)
                    W.b_2.f(composer, Unit, effectBlock)
                }
            }
            // Same steps as kind 0; the only differences are TermsViewModel, TermsLaunchEffect and
            // the V keys.
            1 -> {
                val terms = arg1 as String
                val composer = arg2 as W.o_2
                var changed = (arg3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(terms)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.x()) {
                    composer.Q()
                } else {
                    composer.W(1890788296)
                    val owner = l2.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scope = ScaffoldHelper.currentScope(owner, composer)
                    composer.W(1729797275)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        k2.a_2.b
                    }
                    val resolved = v0_2.d0(TermsViewModel::class.java, owner, null, scope, extras, composer)
                    composer.p(false)
                    composer.p(false)
                    val vm = resolved as TermsViewModel
                    val content = vm.content.value as String
                    val loadingState = vm.loadingState
                    composer.V(-317336839)
                    val instanceChanged = composer.h(vm)
                    var remembered = composer.I()
                    val empty = W.k_2.a
                    if (instanceChanged || remembered === empty) {
                        val reload: () -> Unit = vm::reloadData
                        composer.g0(reload)
                        remembered = reload
                    }
                    val retryAction = remembered as Function0<*>
                    composer.p(false)
                    ScaffoldHelper.TextDocumentScreen(terms, content, loadingState, retryAction, composer, changed and 0xe)
                    composer.V(-317334038)
                    val effectChanged = composer.h(vm)
                    var effect = composer.I()
                    if (effectChanged || effect === empty) {
                        effect = TermsLaunchEffect(vm, null)
                        composer.g0(effect)
                    }
                    val effectBlock = effect as Function2<*, *, *>
                    composer.p(false)
                    W.b_2.f(composer, Unit, effectBlock)
                }
            }
            else -> {
                // Reached by kind 2 and by any kind other than 0 or 1; arg1 must be an E.T_2.
                val contentPadding = arg1 as E.T_2
                val composer = arg2 as W.o_2
                var changed = (arg3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(contentPadding)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.x()) {
                    composer.Q()
                } else {
                    // The mask is shifted three places and cut to 0x70, so 4 becomes 32 and 2
                    // becomes 16.
                    PaddedContent(null, contentPadding, composer, (changed shl 3) and 0x70)
                }
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        val PRIVACY_POLICY = ItemsProvider(0)

        @JvmField
        val TERMS = ItemsProvider(1)

        @JvmField
        val PADDED_CONTENT = ItemsProvider(2)
    }
}
