/*
 * Lets a caller that holds a W.o_2 composer show the splash, in the same pattern as SystemUi:
 * content wraps the private Content composable in a lambda and invokes it with
 * ComposerBridge.real's Composer.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.valmeria.karaoke.mobile.R
import runtime.ComposerBridge

/** The splash: the app's name on the theme background, filling the screen. */
object SplashScreen {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun content(changed: Int, composer: W.o_2) {
        // Content takes no parameters, so the 0 changed-flags value passed with the composer has
        // nothing to describe.
        val content: @Composable () -> Unit = { Content() }
        (content as Function2<Composer, Int, Unit>).invoke(ComposerBridge.real(composer), 0)
    }

    @Composable
    private fun Content() {
        // Colours and type come from the enclosing MaterialTheme; without one, Material's default
        // scheme applies.
        Box(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.Center,
        ) {
            // The text is centred both ways by the Box's contentAlignment.
            Text(
                text = stringResource(R.string.app_name),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.headlineLarge,
            )
        }
    }
}
