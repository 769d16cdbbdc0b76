/*
 * Renders a legal-text screen for an id. Each call resolves a view model from the current
 * ViewModelStoreOwner and shows its content and loading state through AppLog.screen with a
 * remembered reload callback. It then starts a remembered effect. kind picks the view model and
 * effect: 0 TermsViewModel with TermsLoadEffect, 1 PrivacyPolicyViewModel with PrivacyLoadEffect,
 * 2 TermsViewModel with TermsRefreshEffect, and any other value PrivacyPolicyViewModel with
 * PrivacyRefreshEffect. The four branches run the same steps and differ only in these classes, the
 * group keys and the last ResumeAction argument; the companion holds one shared instance per kind.
 */
package app.ui.account

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface
import legal.PrivacyPolicyViewModel
import legal.TermsViewModel
import owners.ViewModelStoreLocal
import app.account.settings.ResumeAction
import runtime.ComposerEmpty
import runtime.CompositionProducerElement
import runtime.EmptyMarker
import runtime.UiComposer
import screens.AppLog
import scopes.ScopeHolder
import viewmodels.ResultUtils

@Suppress("UNCHECKED_CAST")
class ReloadContent(@JvmField val kind: Int) : Function3<String, UiComposer, Int, Unit> {
    override fun invoke(id: String, composer: UiComposer, changed: Int) {
        when (kind) {
            0 -> {
                var flags = changed
                // When the caller has not settled whether id changed (bits 2 and 4 both clear),
                // the composer compares id: 4 marks it changed, 2 unchanged.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(id)) 4 else 2)
                }
                // Skipping needs bits 2 and 16 set and bit 1 clear: changed 16 with the same id
                // gives 18, and 18 and 0x13 = 18, so the body is skipped when allowed; a new id
                // gives 20, 20 and 0x13 = 16, and the body runs.
                if ((flags and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1890788296)
                    // A missing owner stops composition with IllegalStateException; there is no
                    // fallback owner.
                    val owner: ViewModelStoreOwner = ViewModelStoreLocal.getCurrent(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scopeHolder: ScopeHolder = AppLog.scopeFor(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    // Owners that implement HasDefaultViewModelProviderFactory supply their
                    // default creation extras; others get CreationExtras.Empty.
                    val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                    val model: ViewModel = ResultUtils.resolveViewModel(TermsViewModel::class.java, owner, null, scopeHolder, extras, composer)
                    // Both replaceable groups opened above are closed right after resolution,
                    // before the remember groups start.
                    composer.end(false)
                    composer.end(false)
                    val viewModel = model as TermsViewModel
                    // Content and loading state are read on every run of the body and passed
                    // directly to AppLog.screen.
                    val value: String = viewModel.content.value
                    val state: LoadingInterface.LoadingState = viewModel.getLoadingState()
                    // The reload callback is only re-created when the view model instance changes
                    composer.startReplaceGroup(999890561)
                    val modelChanged = composer.changedInstance(viewModel)
                    var reload = composer.rememberedValue()
                    val empty: EmptyMarker = ComposerEmpty.EMPTY
                    if (modelChanged || reload === empty) {
                        // The reference binds reloadData on this viewModel; the trailing 2 is the
                        // argument that differs between branches.
                        val reference = ResumeAction(0, viewModel, TermsViewModel::class.java, "reloadData", "reloadData(Z)V", 0, 2)
                        composer.updateRememberedValue(reference)
                        reload = reference
                    }
                    val function = reload as Function0<Unit>
                    composer.end(false)
                    // flags and 0xe keeps only bits 2, 4 and 8, the ones describing id; for flags
                    // 20 the screen receives 4.
                    AppLog.screen(id, value, state, function, composer, flags and 0xe)
                    // The key is the constant Unit, so it never differs between recompositions.
                    val key = Unit
                    composer.startReplaceGroup(999893362)
                    val modelChangedAgain = composer.changedInstance(viewModel)
                    var effect = composer.rememberedValue()
                    // The effect block is rebuilt on first composition or when the view model
                    // instance changes, but the key passed with it stays Unit either way.
                    if (modelChangedAgain || effect === empty) {
                        effect = TermsLoadEffect(viewModel, null)
                        composer.updateRememberedValue(effect)
                    }
                    val block = effect as Function2<Any?, Any?, Any?>
                    composer.end(false)
                    CompositionProducerElement.launchedEffect(composer, key, block)
                }
            }
            // Same steps as kind 0, with PrivacyPolicyViewModel, PrivacyLoadEffect and 3 as the
            // last ResumeAction argument.
            1 -> {
                var flags = changed
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(id)) 4 else 2)
                }
                if ((flags and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1890788296)
                    val owner: ViewModelStoreOwner = ViewModelStoreLocal.getCurrent(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scopeHolder: ScopeHolder = AppLog.scopeFor(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                    val model: ViewModel = ResultUtils.resolveViewModel(PrivacyPolicyViewModel::class.java, owner, null, scopeHolder, extras, composer)
                    composer.end(false)
                    composer.end(false)
                    // The cast relies on resolveViewModel returning an instance of the class it
                    // was given.
                    val viewModel = model as PrivacyPolicyViewModel
                    val value: String = viewModel.content.value
                    val state: LoadingInterface.LoadingState = viewModel.getLoadingState()
                    composer.startReplaceGroup(-1787506494)
                    val modelChanged = composer.changedInstance(viewModel)
                    var reload = composer.rememberedValue()
                    val empty: EmptyMarker = ComposerEmpty.EMPTY
                    if (modelChanged || reload === empty) {
                        val reference = ResumeAction(0, viewModel, PrivacyPolicyViewModel::class.java, "reloadData", "reloadData(Z)V", 0, 3)
                        composer.updateRememberedValue(reference)
                        reload = reference
                    }
                    val function = reload as Function0<Unit>
                    composer.end(false)
                    AppLog.screen(id, value, state, function, composer, flags and 0xe)
                    val key = Unit
                    composer.startReplaceGroup(-1787503693)
                    val modelChangedAgain = composer.changedInstance(viewModel)
                    var effect = composer.rememberedValue()
                    if (modelChangedAgain || effect === empty) {
                        effect = PrivacyLoadEffect(viewModel, null)
                        composer.updateRememberedValue(effect)
                    }
                    val block = effect as Function2<Any?, Any?, Any?>
                    composer.end(false)
                    CompositionProducerElement.launchedEffect(composer, key, block)
                }
            }
            // Same view model type as kind 0, but the effect is TermsRefreshEffect and
            // ResumeAction gets 4.
            2 -> {
                var flags = changed
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(id)) 4 else 2)
                }
                if ((flags and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1890788296)
                    val owner: ViewModelStoreOwner = ViewModelStoreLocal.getCurrent(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scopeHolder: ScopeHolder = AppLog.scopeFor(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                    val model: ViewModel = ResultUtils.resolveViewModel(TermsViewModel::class.java, owner, null, scopeHolder, extras, composer)
                    composer.end(false)
                    composer.end(false)
                    val viewModel = model as TermsViewModel
                    val value: String = viewModel.content.value
                    val state: LoadingInterface.LoadingState = viewModel.getLoadingState()
                    composer.startReplaceGroup(-108165892)
                    val modelChanged = composer.changedInstance(viewModel)
                    var reload = composer.rememberedValue()
                    val empty: EmptyMarker = ComposerEmpty.EMPTY
                    if (modelChanged || reload === empty) {
                        val reference = ResumeAction(0, viewModel, TermsViewModel::class.java, "reloadData", "reloadData(Z)V", 0, 4)
                        composer.updateRememberedValue(reference)
                        reload = reference
                    }
                    val function = reload as Function0<Unit>
                    composer.end(false)
                    AppLog.screen(id, value, state, function, composer, flags and 0xe)
                    val key = Unit
                    composer.startReplaceGroup(-108163619)
                    val modelChangedAgain = composer.changedInstance(viewModel)
                    var effect = composer.rememberedValue()
                    if (modelChangedAgain || effect === empty) {
                        // Only the effect class differs from kind 0; the loading state and reload
                        // wiring are identical.
                        effect = TermsRefreshEffect(viewModel, null)
                        composer.updateRememberedValue(effect)
                    }
                    val block = effect as Function2<Any?, Any?, Any?>
                    composer.end(false)
                    CompositionProducerElement.launchedEffect(composer, key, block)
                }
            }
            else -> {
                // Covers kind 3 and every higher value: PrivacyPolicyViewModel with
                // PrivacyRefreshEffect and 5 as the last ResumeAction argument.
                var flags = changed
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(id)) 4 else 2)
                }
                if ((flags and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1890788296)
                    val owner: ViewModelStoreOwner = ViewModelStoreLocal.getCurrent(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scopeHolder: ScopeHolder = AppLog.scopeFor(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                    val model: ViewModel = ResultUtils.resolveViewModel(PrivacyPolicyViewModel::class.java, owner, null, scopeHolder, extras, composer)
                    composer.end(false)
                    composer.end(false)
                    val viewModel = model as PrivacyPolicyViewModel
                    val value: String = viewModel.content.value
                    val state: LoadingInterface.LoadingState = viewModel.getLoadingState()
                    composer.startReplaceGroup(1399410429)
                    val modelChanged = composer.changedInstance(viewModel)
                    var reload = composer.rememberedValue()
                    val empty: EmptyMarker = ComposerEmpty.EMPTY
                    if (modelChanged || reload === empty) {
                        val reference = ResumeAction(0, viewModel, PrivacyPolicyViewModel::class.java, "reloadData", "reloadData(Z)V", 0, 5)
                        composer.updateRememberedValue(reference)
                        reload = reference
                    }
                    val function = reload as Function0<Unit>
                    composer.end(false)
                    AppLog.screen(id, value, state, function, composer, flags and 0xe)
                    val key = Unit
                    composer.startReplaceGroup(1399412702)
                    val modelChangedAgain = composer.changedInstance(viewModel)
                    var effect = composer.rememberedValue()
                    if (modelChangedAgain || effect === empty) {
                        // This branch's group keys differ from those in the other branches, which
                        // keeps its remembered reload and effect in their own groups.
                        effect = PrivacyRefreshEffect(viewModel, null)
                        composer.updateRememberedValue(effect)
                    }
                    val block = effect as Function2<Any?, Any?, Any?>
                    composer.end(false)
                    CompositionProducerElement.launchedEffect(composer, key, block)
                }
            }
        }
    }

    /**
     * One instance per kind, created once; the instances hold no state except kind, so one can
     * serve every call site.
     */
    companion object {
        @JvmField
        val RELOAD_PRIMARY: ReloadContent = ReloadContent(0)

        @JvmField
        val RELOAD_SECONDARY: ReloadContent = ReloadContent(1)

        @JvmField
        val RELOAD_TERTIARY: ReloadContent = ReloadContent(2)

        @JvmField
        val RELOAD_QUATERNARY: ReloadContent = ReloadContent(3)
    }
}
