// Navigation-compose's NavHostControllerKt under an obfuscated name: W(navigators, composer) is
// rememberNavController, remembered and saved as navigation-compose does, but the controller it
// makes is the project's F3.C_2 (a NavHostController) with navigation-compose's ComposeNavigator
// and DialogNavigator, plus the navigators given.
package Ya

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import F3.C_2
import runtime.ComposerBridge

object d_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun W(navigators: Array<out Navigator<*>>, composer: W.o_2): C_2 {
        val remember: @Composable () -> C_2 = { rememberNavController(navigators) }
        return (remember as Function2<Composer, Int, C_2>).invoke(ComposerBridge.real(composer), 0)
    }

    @Composable
    private fun rememberNavController(navigators: Array<out Navigator<*>>): C_2 {
        val context = LocalContext.current
        val saver = Saver<C_2, Bundle>(
            save = { it.saveState() },
            restore = { createNavController(context).apply { restoreState(it) } },
        )
        return rememberSaveable(inputs = navigators, saver = saver) { createNavController(context) }
            .apply { for (navigator in navigators) navigatorProvider.addNavigator(navigator) }
    }

    private fun createNavController(context: Context): C_2 =
        C_2(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            navigatorProvider.addNavigator(DialogNavigator())
        }
}
