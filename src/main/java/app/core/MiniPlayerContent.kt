/*
 * Acts as a composable lambda whose body is picked by kind. Kind 0 provides darkTheme through
 * AppThemeLocals.darkThemeLocal around a ComposableFunctionRef, kind 1 lays out a full-size box
 * holding the mini player bar, and any other kind shows dialogVisible as text. viewModel and
 * dialogVisible are untyped, so each body casts them and a mismatch throws ClassCastException.
 * Every body runs unless the int argument's low two bits are 2 and composer.x() returns true;
 * otherwise composer.Q() is called.
 */
package app.core

import app.compose.ComposableFunctionRef
import app.insets.BottomInsets
import app.menu.colors.AppColors
import app.menu.theme.ThemeLocals
import app.menu.theme.ThemeValues
import app.player.MiniPlayerBar
import app.util.AppLog
import com.valmeria.karaoke.mobile.MainActivity
import com.valmeria.karaoke.mobile.utils.FontSize
import kotlin.jvm.functions.Function2

class MiniPlayerContent(

    val kind: Int,

    val viewModel: Any?,
    val dialogVisible: Any?,
    val darkTheme: Boolean
) : Function2<W.o_2, Int, Unit> {

    /**
     * Selects the text body: kind 2 reaches the else branch, with viewModel used as E.A_2 and
     * dialogVisible as the shown string, which must not be null.
     */
    constructor(viewModel: E.A_2?, darkTheme: Boolean, dialogVisible: String?) : this(
        2,
        viewModel,
        dialogVisible,
        darkTheme
    )

    override fun invoke(composer: W.o_2, composer2: Int) {
        when (this.kind) {
            0 -> {
                if ((composer2 and 3) != 2 || !composer.x()) {
                    W.b_2.a(
                        AppThemeLocals.darkThemeLocal.a(this.darkTheme),
                        e0.i.d(
                            1342955105,
                            ComposableFunctionRef(3, this.viewModel as m9.l, this.dialogVisible as String),
                            composer
                        ),
                        composer,
                        56
                    )
                } else {
                    composer.Q()
                }
            }
            1 -> {
                if ((composer2 and 3) != 2 || !composer.x()) {
                    // Box layout filling the whole size
                    val fillModifier = androidx.compose.foundation.layout.c_2.c(j0.o_2.a, 1.0f)
                    val measurePolicy = E.r_2.d(j0.c_2.d, false)
                    val keyHash = composer.P
                    val localMap = composer.l()
                    val materializedModifier = j0.a_2.c(composer, fillModifier)
                    val nodeFactory = I0.i.b
                    // If composer.O is true, the node is created from nodeFactory; otherwise
                    // composer.j0() is called. Either way, the measure policy, local map, key hash
                    // and modifier are then written through the matching I0.i setters.
                    composer.Z()
                    if (composer.O) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    W.b_2.x(composer, measurePolicy, I0.i.e)
                    W.b_2.x(composer, localMap, I0.i.d)
                    val setKeyHash = I0.i.f
                    if (composer.O || composer.I() != keyHash) {
                        w.a_2.h(keyHash, composer, keyHash, setKeyHash)
                    }
                    W.b_2.x(composer, materializedModifier, I0.i.c)
                    val alignedModifier = androidx.compose.foundation.layout.b_2.a.a(j0.o_2.a, j0.c_2.t)
                    composer.V(-1024453751)
                    // Bottom padding is the bottom inset height only when darkTheme is true, else
                    // 0, read inside its own keyed group.
                    val bottomPadding = if (this.darkTheme) BottomInsets.height(composer) else 0f
                    composer.p(false)
                    val paddedModifier =
                        androidx.compose.foundation.layout.a_2.m(alignedModifier, 0.0f, 0.0f, 0.0f, bottomPadding, 7)
                    // Kind 1 requires viewModel to be a MainActivity and dialogVisible a W.Z_2
                    // whose value is a Boolean.
                    val mainActivity = this.viewModel as MainActivity
                    val playerViewModel = mainActivity.getDeviceViewModel()
                    val regularPlayer = mainActivity.regularPlayerManager
                    // The casting player is checked only when the regular player is not playing.
                    val singing = regularPlayer.isPlaying || run {
                        val castingPlayer = mainActivity.castingPlayerManager
                        castingPlayer.isPlaying
                    }
                    composer.V(-1024443002)
                    val changed = composer.h(mainActivity)
                    // The click reference is kept in the composition and rebuilt only when
                    // composer.h reports mainActivity changed or the slot still holds W.k_2.a, so
                    // recompositions pass the same reference.
                    var onClick = composer.I()
                    if (changed || onClick == W.k_2.a) {
                        onClick = mainActivity::onMiniPlayerClick
                        composer.g0(onClick)
                    }
                    composer.p(false)
                    MiniPlayerBar.show(
                        paddedModifier,
                        playerViewModel,
                        singing,
                        onClick as () -> Unit,
                        (this.dialogVisible as W.Z_2).value as Boolean,
                        composer,
                        0
                    )
                    composer.p(true)
                } else {
                    composer.Q()
                }
            }
            else -> {
                if ((composer2 and 3) != 2 || !composer.x()) {
                    val modifier = E.A_2.a(this.viewModel as E.A_2, j0.o_2.a, 1.0f)
                    // Dark theme picks secondaryContainer and light picks onSecondaryContainer,
                    // each read inside its own keyed group closed by composer.p(false).
                    val color = if (this.darkTheme) {
                        composer.V(-383953247)
                        val secondaryContainer = AppColors.colors(composer).secondaryContainer
                        composer.p(false)
                        secondaryContainer
                    } else {
                        composer.V(-383952222)
                        val onSecondaryContainer = AppColors.colors(composer).onSecondaryContainer
                        composer.p(false)
                        onSecondaryContainer
                    }
                    // Text style comes from the ThemeValues local and size from
                    // FontSize.Subtitle1; the remaining arguments are zero, null or false.
                    val style = (composer.j(ThemeLocals.localThemeValues) as ThemeValues).textStyle
                    val fontSize = AppLog.textSize(FontSize.Subtitle1, composer)
                    T.b1_2.b(
                        this.dialogVisible as String,
                        modifier,
                        color,
                        fontSize,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        style,
                        composer,
                        0,
                        0,
                        65520
                    )
                } else {
                    composer.Q()
                }
            }
        }
    }
}
