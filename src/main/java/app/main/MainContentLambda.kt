/*
 * Holds three Compose content bodies for MainActivity. Variant 0 reads the settings state flow and
 * puts ActivityStateContent inside a box layout node, with AppLocals.localEnabled set to true.
 * Variant 1 applies SystemUi and places SplashScreen inside a box. Any other variant works out
 * screen size, layout mode and the parental flag, and registers the main and tab navigation
 * controllers. It then provides these values as composition locals to MainActivityContentLambda.
 * Every branch first checks whether it can skip, then returns Unit.
 */
package app.main

import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import app.appcontent.ActivityStateContent
import app.layoututils.LayoutModes
import app.account.NavigationViewModel
import app.systemui.SystemUi
import app.ui.AppLocals
import app.core.ComposeSpacing as DeviceConfig
import app.ui.ParentalLocals
import app.core.ComposeSize as ScreenSize
import app.ui.SplashScreen
import com.valmeria.karaoke.mobile.MainActivity
import com.valmeria.karaoke.mobile.ui.navigation.NavigationType
import com.valmeria.karaoke.mobile.utils.LayoutMode

// Composable content lambdas of MainActivity; variant selects which one runs.
class MainContentLambda(
    val activity: MainActivity,
    val variant: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * p1 is cast to the composer and p2 to a Number of flags in every branch, so other argument
     * types fail with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifierCompanion = j0.o_2.a
        when (variant) {
            0 -> {
                val composer = p1 as W.o_2
                // The body is skipped through Q() only when the low two bits of p2 equal 2 and
                // composer.x() returns true; for example p2 = 6 gives 6 and 3 = 2, while p2 = 7
                // gives 3 and is composed.
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.Q()
                } else {
                    val stability = MainActivity.stability
                    val settingsFlow = activity.mainViewModel.settings.stateFlow
                    // The value returned by A0.d_2.n is handed to ActivityStateContent rather than
                    // read here.
                    val settingsState = A0.d_2.n(Ia.N_2(settingsFlow), composer)
                    val modifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)

                    // Emit a Box layout node filling the screen
                    val measurePolicy = E.r_2.d(j0.c_2.d, false)
                    val compoundKeyHash = composer.P
                    val localMap = composer.l()
                    val materializedModifier = j0.a_2.c(composer, modifier)
                    val nodeFactory = I0.i.b
                    composer.Z()
                    // Only one of these two runs: the node factory goes to k when O is set,
                    // otherwise j0 is called; the setter calls after this run in both cases.
                    if (composer.O) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    W.b_2.x(composer, measurePolicy, I0.i.e)
                    W.b_2.x(composer, localMap, I0.i.d)
                    val setCompositeKeyHash = I0.i.f
                    // The compound key hash read at entry is written only when O is set or when
                    // I() no longer matches it.
                    if (composer.O || composer.I() != compoundKeyHash) {
                        w.a_2.h(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    W.b_2.x(composer, materializedModifier, I0.i.c)
                    W.b_2.a(
                        AppLocals.localEnabled.a(true),
                        e0.i.d(1160356472, ActivityStateContent(5, activity, settingsState), composer),
                        composer,
                        56,
                    )
                    // Kept paired with composer.Z() above; removing either leaves the node calls
                    // unbalanced.
                    composer.p(true)
                }
            }

            1 -> {
                val composer = p1 as W.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.Q()
                } else {
                    // Runs before the box is emitted and on every composition that is not skipped.
                    SystemUi.apply(activity, true, composer, 48)
                    // Unlike variant 0, this modifier adds E.k0_2(3) through j0.a_2.a.
                    val modifier = j0.a_2.a(
                        androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f),
                        E.k0_2(3),
                    )

                    // Emit a Box layout node filling the screen
                    val measurePolicy = E.r_2.d(j0.c_2.d, false)
                    val compoundKeyHash = composer.P
                    val localMap = composer.l()
                    val materializedModifier = j0.a_2.c(composer, modifier)
                    val nodeFactory = I0.i.b
                    composer.Z()
                    if (composer.O) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    W.b_2.x(composer, measurePolicy, I0.i.e)
                    W.b_2.x(composer, localMap, I0.i.d)
                    val setCompositeKeyHash = I0.i.f
                    if (composer.O || composer.I() != compoundKeyHash) {
                        w.a_2.h(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    W.b_2.x(composer, materializedModifier, I0.i.c)
                    // The splash screen is the box's only child.
                    SplashScreen.content(6, composer)
                    composer.p(true)
                }
            }

            else -> {
                // This branch emits no layout node of its own; it only provides locals around
                // MainActivityContentLambda.
                val composer = p1 as W.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.Q()
                } else {
                    val configurationLocal = LocalConfiguration
                    // Width and height come from two reads of the same Configuration local and are
                    // in dp.
                    val screenSize = ScreenSize(
                        (composer.j(configurationLocal) as Configuration).screenWidthDp,
                        (composer.j(configurationLocal) as Configuration).screenHeightDp,
                    )
                    // A new DeviceConfig is built on every composition that is not skipped.
                    val deviceConfig = DeviceConfig()
                    val parentalControlsManager = activity.parentalControlsManager
                    val providedValues = arrayOfNulls<W.p0_2<*>>(5)
                    // Negates the current value of the enabled state: true gives false. A value
                    // that is not a Boolean throws ClassCastException.
                    val parentalControlsOff =
                        !(A0.d_2.n(parentalControlsManager.enabled, composer).value as Boolean)
                    val layoutMode: LayoutMode = LayoutModes.resolve(screenSize, deviceConfig)
                    // The wide layout (the side tab rail) is any layout mode that is not expanded (narrow).
                    val wideLayout = !AppLocals.isExpanded(layoutMode)

                    // Register the main and tab navigation controllers
                    val mainNavigation: NavigationViewModel = activity.navigationViewModel()
                    // Each composition puts a controller under the MAIN and TAB keys again,
                    // through two separate navigationViewModel() calls.
                    val mainNavController = Ya.d_2.W(arrayOf<F3.J_2<*>>(), composer)
                    mainNavigation.navControllerStore.controllers.put(NavigationType.MAIN, mainNavController)
                    val tabNavigation: NavigationViewModel = activity.navigationViewModel()
                    val tabNavController = Ya.d_2.W(arrayOf<F3.J_2<*>>(), composer)
                    tabNavigation.navControllerStore.controllers.put(NavigationType.TAB, tabNavController)

                    // The array was sized 5, and all five slots are assigned before W.b_2.b
                    // receives it.
                    providedValues[0] = AppLocals.localScreenSize.a(screenSize)
                    providedValues[1] = AppLocals.localDeviceConfig.a(deviceConfig)
                    providedValues[2] = ParentalLocals.localParentalControlsOff.a(parentalControlsOff)
                    providedValues[3] = AppLocals.localLayoutMode.a(layoutMode)
                    providedValues[4] = AppLocals.localWideLayout.a(wideLayout)
                    // Children read screen size, device config, parental flag, layout mode and
                    // wide-layout flag from these locals.
                    W.b_2.b(
                        providedValues,
                        e0.i.d(-950893004, MainActivityContentLambda(1, activity, wideLayout), composer),
                        composer,
                        56,
                    )
                }
            }
        }
        return Unit
    }
}
