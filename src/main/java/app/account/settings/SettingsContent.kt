/*
 * Switches on kind, with target and extra carrying different inputs per branch. Kind 0 takes an
 * AccountSettingsViewModel and a Context, kind 1 a String and an X0_2 holder, kind 2 a
 * MainActivity and a Z_2 holder, and the remaining kinds an ActionDispatcher plus an optional
 * second one. Kind 0 turns account and subscription state into nullable callbacks for
 * renderGenericDialog. Kind 1 draws text through b1_2.b, and kind 2 calls X5.e_2.a and then
 * MainContent. The last two branches pass one or two DispatcherActions to DrawTextBox. Each
 * callback comes from composer.I() and is rebuilt and stored with composer.g0 only when its key
 * checks return true or I() yields the W.k_2.a marker.
 */
package app.account.settings

import T.b1_2
import W.X0_2
import W.Z_2
import app.account.AccountSettingsViewModel
import actions.DispatcherActions
import android.content.Context
import com.valmeria.karaoke.mobile.MainActivity
import com.valmeria.karaoke.mobile.R
import com.valmeria.karaoke.mobile.utils.FontSize
import app.ui.compose.ScaffoldHelper
import app.ui.compose2.ActionDispatcher
import main.MainContent
import mainactions.MainActivityActions
import screens.renderGenericDialog
import theme.AppTypography
import theme.LocalAppTypography
import app.login.UserAccount
import widgets.DrawTextBox

/**
 * Composable bodies of the account settings, main and selection screens, picked by [kind].
 * Group keys and remembered values are handled on the composer directly.
 */
class SettingsContent(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : m9.l {
    override fun b(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        // Read once per call; every branch that caches a callback compares composer.I() results
        // with it by identity.
        val empty = W.k_2.a
        when (kind) {
            0 -> {
                // arg1 must be an E.T_2; it goes unchanged to renderGenericDialog as the padding
                // argument.
                val contentPadding = arg1 as E.T_2
                val composer = arg2 as W.o_2
                var changed = (arg3 as Number).toInt()
                // Same widening as the other branches: with neither the 2 nor the 4 bit set, 4 is
                // added when composer.f(contentPadding) is true and 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(contentPadding)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.x()) {
                    composer.Q()
                } else {
                    composer.V(-919459966)
                    val viewModel = target as AccountSettingsViewModel
                    // loggedIn is used only for the first callback; every later branch calls
                    // hasAccount() again and depends on that call's own result.
                    val loggedIn = viewModel.hasAccount()
                    val currentUser = viewModel.currentUser
                    val context = extra as Context
                    // Primary and secondary user actions exist only with an account. Both are
                    // UserAccountAction over the same user and context and differ only in the last
                    // argument, 0 or 1.
                    val primaryUserAction: Function0<*>?
                    if (!loggedIn) {
                        primaryUserAction = null
                    } else {
                        // With an account, currentUser.value must be a non-null UserAccount, or
                        // the !! throws NullPointerException.
                        val user = (currentUser.value as UserAccount?)!!
                        composer.V(1561770327)
                        composer.V(-919451093)
                        // The or operator on Booleans does not short-circuit, so
                        // composer.h(context) runs even when composer.f(user) already returned
                        // true.
                        val keysChanged = composer.f(user) or composer.h(context)
                        var remembered = composer.I()
                        if (keysChanged || remembered === empty) {
                            remembered = UserAccountAction(user, context, 0)
                            composer.g0(remembered)
                        }
                        primaryUserAction = remembered as Function0<*>
                        composer.p(false)
                        composer.p(false)
                    }
                    // Matches V(-919459966) on both paths, so every keyed V here is paired with
                    // one p(false) whether or not the inner branch ran.
                    composer.p(false)
                    composer.V(-919443645)
                    val secondaryUserAction: Function0<*>?
                    if (!viewModel.hasAccount()) {
                        secondaryUserAction = null
                    } else {
                        val user = (currentUser.value as UserAccount?)!!
                        composer.V(-919436787)
                        val keysChanged = composer.f(user) or composer.h(context)
                        var remembered = composer.I()
                        if (keysChanged || remembered === empty) {
                            remembered = UserAccountAction(user, context, 1)
                            composer.g0(remembered)
                        }
                        secondaryUserAction = remembered as Function0<*>
                        composer.p(false)
                    }
                    composer.p(false)
                    // user may be null here and is passed to renderGenericDialog unchanged.
                    val user = currentUser.value as UserAccount?
                    composer.V(-919426965)
                    // Sign-up and login mirror the account callbacks: they are present only when
                    // hasAccount() is false, and are bound to openSignUp and openLogin.
                    val signUpAction: Function0<*>?
                    if (!viewModel.hasAccount()) {
                        composer.V(-919424485)
                        val instanceChanged = composer.h(viewModel)
                        var remembered = composer.I()
                        if (instanceChanged || remembered === empty) {
                            remembered = viewModel::openSignUp
                            composer.g0(remembered)
                        }
                        signUpAction = remembered as Function0<*>
                        composer.p(false)
                    } else {
                        signUpAction = null
                    }
                    composer.p(false)
                    composer.V(-919422877)
                    val loginAction: Function0<*>?
                    if (viewModel.hasAccount()) {
                        loginAction = null
                    } else {
                        composer.V(-919421606)
                        val instanceChanged = composer.h(viewModel)
                        var remembered = composer.I()
                        if (instanceChanged || remembered === empty) {
                            remembered = viewModel::openLogin
                            composer.g0(remembered)
                        }
                        loginAction = remembered as Function0<*>
                        composer.p(false)
                    }
                    composer.p(false)
                    composer.V(-919419999)
                    // Logout exists only with an account; unlike its neighbours it starts as null
                    // and is assigned inside the if.
                    var logoutAction: Function0<*>? = null
                    if (viewModel.hasAccount()) {
                        composer.V(-919418697)
                        val instanceChanged = composer.h(viewModel)
                        var remembered = composer.I()
                        if (instanceChanged || remembered === empty) {
                            remembered = viewModel::logout
                            composer.g0(remembered)
                        }
                        logoutAction = remembered as Function0<*>
                        composer.p(false)
                    }
                    composer.p(false)
                    composer.V(-919415316)
                    // The subscription offer exists only when hasSubscription() is false, and
                    // restore only when canRestoreSubscription is true. The two checks are
                    // independent, so both, one or neither may be passed.
                    val subscriptionAction: Function0<*>?
                    if (viewModel.hasSubscription()) {
                        subscriptionAction = null
                    } else {
                        composer.V(-919413983)
                        val instanceChanged = composer.h(viewModel)
                        var remembered = composer.I()
                        if (instanceChanged || remembered === empty) {
                            remembered = viewModel::openSubscription
                            composer.g0(remembered)
                        }
                        subscriptionAction = remembered as Function0<*>
                        composer.p(false)
                    }
                    composer.p(false)
                    composer.V(-919412111)
                    val restoreAction: Function0<*>?
                    if (!viewModel.canRestoreSubscription) {
                        restoreAction = null
                    } else {
                        composer.V(-919410716)
                        val instanceChanged = composer.h(viewModel)
                        var remembered = composer.I()
                        if (instanceChanged || remembered === empty) {
                            remembered = viewModel::restoreSubscription
                            composer.g0(remembered)
                        }
                        restoreAction = remembered as Function0<*>
                        composer.p(false)
                    }
                    composer.p(false)
                    // The value obtained through W.b_2.l from parentalControls.enabledFlow must be
                    // a non-null Boolean, or the cast throws.
                    val parentalControlsEnabled =
                        W.b_2.l(viewModel.parentalControls.enabledFlow, composer).value as Boolean
                    composer.V(-919403673)
                    // The parental-controls toggle and product registration callbacks are built
                    // regardless of account state; the toggle is the only one typed as Function1.
                    val toggleChanged = composer.h(viewModel)
                    var toggleRemembered = composer.I()
                    if (toggleChanged || toggleRemembered === empty) {
                        toggleRemembered = viewModel::toggleParentalControls
                        composer.g0(toggleRemembered)
                    }
                    val toggleParentalControlsAction = toggleRemembered as Function1<*, *>
                    composer.p(false)
                    composer.V(-919401067)
                    val communicationPreferencesAction: Function0<*>?
                    if (!viewModel.hasAccount()) {
                        communicationPreferencesAction = null
                    } else {
                        composer.V(-919399765)
                        val instanceChanged = composer.h(viewModel)
                        var remembered = composer.I()
                        if (instanceChanged || remembered === empty) {
                            remembered = viewModel::onCommunicationPreferences
                            composer.g0(remembered)
                        }
                        communicationPreferencesAction = remembered as Function0<*>
                        composer.p(false)
                    }
                    composer.p(false)
                    composer.V(-919397182)
                    composer.V(-919395642)
                    val registrationChanged = composer.h(viewModel)
                    var registrationRemembered = composer.I()
                    if (registrationChanged || registrationRemembered === empty) {
                        registrationRemembered = viewModel::onProductRegistration
                        composer.g0(registrationRemembered)
                    }
                    val productRegistrationAction = registrationRemembered as Function0<*>
                    composer.p(false)
                    composer.p(false)
                    // The secondary user action is passed before the primary one. Example: a
                    // signed-in user without a subscription and with canRestoreSubscription false
                    // gives non-null primary, secondary, logout, subscription and communication
                    // callbacks, and null signUp, login and restore. The last mask moves changed
                    // nine places into 0x1c00, so 4 becomes 2048 and 6 becomes 3072.
                    renderGenericDialog(
                        null,
                        user,
                        parentalControlsEnabled,
                        toggleParentalControlsAction,
                        signUpAction,
                        loginAction,
                        logoutAction,
                        secondaryUserAction,
                        primaryUserAction,
                        subscriptionAction,
                        restoreAction,
                        communicationPreferencesAction,
                        productRegistrationAction,
                        contentPadding,
                        composer,
                        0,
                        (changed shl 9) and 0x1c00
                    )
                }
            }
            // arg1 is only type-checked as w.s_2 and arg3 only converted; neither value is used.
            // Unlike kinds 0, 3 and above, this branch has no mask test or skip path.
            1 -> {
                arg1 as w.s_2
                val composer = arg2 as W.o_2
                (arg3 as Number).toInt()
                // extra must be an X0_2 whose value is a q0.r_2; its field a becomes the third
                // argument of b1_2.b.
                val linkColor = ((extra as X0_2<*>).value as q0.r_2).a
                // Size and style both come from the subtitle-1 settings: the size through
                // ScaffoldHelper.sizeOf, the style from the AppTypography that composer.j returns
                // for LocalAppTypography.
                val fontSize = ScaffoldHelper.sizeOf(FontSize.Subtitle1, composer)
                val style = (composer.j(LocalAppTypography) as AppTypography).subtitle1
                val textAlign = e1.k_2(3)
                // target must be a String; all other arguments, including the trailing masks, are
                // fixed in this call.
                b1_2.b(
                    target as String, null, linkColor, fontSize, null, 0L, textAlign, 0L, 0, false, 1, 0,
                    style, composer, 0, 3072, 56818
                )
            }
            2 -> {
                arg1 as w.s_2
                val composer = arg2 as W.o_2
                (arg3 as Number).toInt()
                // extra must be a Z_2 holding a non-null Boolean.
                val visible = (extra as Z_2<*>).value as Boolean
                composer.V(-1234379470)
                val activity = target as MainActivity
                // The MainActivityActions handler is rebuilt only when composer.h(activity)
                // returns true or the slot holds the marker.
                val instanceChanged = composer.h(activity)
                var remembered = composer.I()
                if (instanceChanged || remembered === empty) {
                    remembered = MainActivityActions(activity, 0)
                    composer.g0(remembered)
                }
                val onClick = remembered as Function0<*>
                composer.p(false)
                X5.e_2.a(visible, onClick, composer, 0, 0)
                // MainContent gets activity.contentState() fresh on each call of b rather than a
                // cached value.
                MainContent(null, activity.contentState(), composer, 0)
            }
            3 -> {
                // Kinds 3 and above share this structure. They differ only in group keys and the
                // first DispatcherActions argument: 9 and 10 here, 12 and 13 in the else branch.
                val currentTab = arg1 as String
                val composer = arg2 as W.o_2
                var changed = (arg3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(currentTab)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.x()) {
                    composer.Q()
                } else {
                    // The label is read through X5.e_2.j0 from
                    // R.string.lyrics_helper_preview_toggle on every pass.
                    val label = X5.e_2.j0(R.string.lyrics_helper_preview_toggle, composer)
                    composer.V(-2082355269)
                    val onTabSelected = target as ActionDispatcher
                    // tabChanged == 4 forces a new DispatcherActions even when the dispatcher is
                    // unchanged. Example: changed = 4 always rebuilds. With changed = 2, it
                    // rebuilds only if composer.f(onTabSelected) is true or the slot holds the
                    // marker. With 6 it is not forced, because 6 is not 4.
                    val tabChanged = changed and 0xe
                    val keysChanged = composer.f(onTabSelected) or (tabChanged == 4)
                    var remembered = composer.I()
                    if (keysChanged || remembered === empty) {
                        remembered = DispatcherActions(9, onTabSelected, currentTab)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.p(false)
                    composer.V(-2082350043)
                    // When extra is null, no secondary callback is built, the inner V(-1059224264)
                    // group is never opened, and DrawTextBox receives null.
                    val secondaryDispatcher = extra as ActionDispatcher?
                    var secondaryAction: Function0<*>? = null
                    if (secondaryDispatcher != null) {
                        composer.V(-1059224264)
                        val secondaryChanged = composer.f(secondaryDispatcher) or (tabChanged == 4)
                        var secondaryRemembered = composer.I()
                        if (secondaryChanged || secondaryRemembered === empty) {
                            secondaryRemembered = DispatcherActions(10, secondaryDispatcher, currentTab)
                            composer.g0(secondaryRemembered)
                        }
                        secondaryAction = secondaryRemembered as Function0<*>
                        composer.p(false)
                    }
                    // Matches V(-2082350043) on both paths.
                    composer.p(false)
                    // DrawTextBox receives the masked tabChanged, not the full changed.
                    DrawTextBox(currentTab, label, onClick, secondaryAction, composer, tabChanged)
                }
            }
            else -> {
                // Same as kind 3 with other keys; reached by any kind outside 0 to 3.
                val currentTab = arg1 as String
                val composer = arg2 as W.o_2
                var changed = (arg3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(currentTab)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.x()) {
                    composer.Q()
                } else {
                    val label = X5.e_2.j0(R.string.lyrics_helper_preview_toggle, composer)
                    composer.V(-236077994)
                    val onTabSelected = target as ActionDispatcher
                    val tabChanged = changed and 0xe
                    val keysChanged = composer.f(onTabSelected) or (tabChanged == 4)
                    var remembered = composer.I()
                    if (keysChanged || remembered === empty) {
                        remembered = DispatcherActions(12, onTabSelected, currentTab)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.p(false)
                    composer.V(-236072768)
                    val secondaryDispatcher = extra as ActionDispatcher?
                    var secondaryAction: Function0<*>? = null
                    if (secondaryDispatcher != null) {
                        composer.V(1184532819)
                        val secondaryChanged = composer.f(secondaryDispatcher) or (tabChanged == 4)
                        var secondaryRemembered = composer.I()
                        if (secondaryChanged || secondaryRemembered === empty) {
                            secondaryRemembered = DispatcherActions(13, secondaryDispatcher, currentTab)
                            composer.g0(secondaryRemembered)
                        }
                        secondaryAction = secondaryRemembered as Function0<*>
                        composer.p(false)
                    }
                    composer.p(false)
                    DrawTextBox(currentTab, label, onClick, secondaryAction, composer, tabChanged)
                }
            }
        }
        // Every branch returns Unit.
        return Unit
    }
}
