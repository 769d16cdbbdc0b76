// Stand-in name: an R8-merged class of statics under an obfuscated name; r() is the device check
// that the navigation's back handling reads as "is this the Delicious XP device", by its model name.
// An instance is also the app's dimension set (SharedTransitionKeys.dimens), and E0 the main
// screen's layer slot: one full-size layer per MainLayerLevel, stacked from the background up.
package io.sentry.hints

import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.valmeria.karaoke.mobile.utils.MainLayerLevel

class i {
    /** Size of the navigation labels. */
    fun v(): Dp = 12.dp

    /** Corner radius of a panel. */
    fun j0(): Dp = 16.dp

    /** Horizontal inset of a panel's content. */
    fun K(): Dp = 24.dp

    /** Vertical inset of a panel's content. */
    fun L(): Dp = 16.dp

    companion object {
        @JvmStatic
        fun r(): Boolean = Build.MODEL.orEmpty().contains("Delicious", ignoreCase = true)

        /** The layer for level: a full-size box above the lower levels; null content leaves it empty. */
        @JvmStatic
        @Composable
        fun E0(level: MainLayerLevel, content: @Composable () -> Unit) {
            // Through e0.c_2, which calls the Compose-compiled invoke(Composer, int) that a class
            // implementing the composable type declares.
            E0(level, (content as Any) as Function2<*, *, *>)
        }

        /** The same layer with a compiled content lambda (composer, changed flags). */
        @JvmStatic
        @JvmName("E0Compiled")
        @Composable
        fun E0(level: MainLayerLevel, content: Function2<*, *, *>?) {
            Box(Modifier.fillMaxSize().zIndex(level.ordinal.toFloat())) {
                if (content != null) {
                    val lambda = remember { e0.c_2(level.ordinal, content, true) }
                    lambda.update(content)
                    lambda.invoke(currentComposer, 0)
                }
            }
        }
    }
}
