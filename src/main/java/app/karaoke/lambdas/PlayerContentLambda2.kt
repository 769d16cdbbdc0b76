/*
 * Holds two composable bodies chosen by kind, each taking a value, a composer and a changed
 * bitmask. Kind 0 draws the side menu panel from the view model and state holders, and other kinds
 * draw a confirm dialog that adds a song to the queue. Both fold the first argument into changed,
 * may skip, then reuse or rebuild remembered callbacks before the UI call.
 */
package app.karaoke.lambdas

import android.content.Context
import app.queuelog.SourceLog
import app.tasks.CrashReport
import app.ui.compose2.AddSongToQueueFunction
import app.ui.compose2.AddSongToastAction
import app.ui.util.PaddingHelper
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.karaoke.mobile.player.SongQueuePosition
import com.valmeria.karaoke.mobile.ui.player.SideMenuType
import com.valmeria.kca.model.KaraokeSongResponseV2

/**
 * The same fields hold different types per kind: for kind 0, source and context are W.Z_2 holders
 * and position is a no-argument callback; for other kinds they are a SourceLog, a Context and a
 * SongQueuePosition.
 */
class PlayerContentLambda2(
    val owner: Any?,
    val song: Any?,
    val position: Any?,
    val source: Any?,
    val context: Any?,
    val kind: Int
) : m9.l {

    override fun b(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        when (kind) {
            0 -> {
                val flag = obj as Boolean
                val composer = obj2 as W.o_2
                var changed = (obj3 as Number).toInt()
                // When the two bits under mask 6 are clear, this adds 4 or 2 depending on
                // composer.g(flag); for example, changed 16 with g returning false becomes 18.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.g(flag)) 4 else 2
                }
                // Only the value 18 under mask 19 can skip, and then only if composer.x() agrees;
                // continuing the example, 18 leads to composer.Q() instead of the body.
                if ((changed and 19) == 18 && composer.x()) {
                    composer.Q()
                } else {
                    val flagBits = changed and 14
                    composer.V(-1256715262)
                    val flagState = (this.source as W.Z_2).value as Boolean
                    val playerStatusState = (this.context as W.Z_2).value as PlayerStatus

                    val viewModel = owner as PlayerViewModel

                    val menuType = A0.d_2.n(viewModel.sideMenuFlow, composer).value as SideMenuType

                    composer.V(2032558998)
                    val viewModelChanged = composer.h(viewModel)
                    var remembered = composer.I()

                    // The subscription callback is rebuilt only when composer.h(viewModel) reports
                    // a change or composer.I() returns W.k_2.a; otherwise the stored object is
                    // reused.
                    if (viewModelChanged || remembered === W.k_2.a) {
                        val functionReferenceAdapter = FunctionReferenceAdapter(0, viewModel, PlayerViewModel::class.java, "openSubscription", "openSubscription()V", 0, 3)
                        composer.g0(functionReferenceAdapter)
                        remembered = functionReferenceAdapter
                    }

                    val openSubscription = remembered as () -> Unit
                    composer.p(false)
                    composer.V(2032552925)
                    val viewModelChanged2 = composer.h(viewModel)
                    var remembered2 = composer.I()

                    // The same reuse rule applies to the side menu handler, PlayerEventHandler
                    // kind 0.
                    if (viewModelChanged2 || remembered2 === W.k_2.a) {
                        val playerEventHandler = PlayerEventHandler(viewModel, 0)
                        composer.g0(playerEventHandler)
                        remembered2 = playerEventHandler
                    }

                    val onSideMenuEvent = remembered2 as (Any?) -> Unit
                    composer.p(false)

                    // (flagBits shl 21) and 29360128 moves the flag's bits 1 to 3 up to bits 22 to
                    // 24; since 14 shl 21 equals 29360128, the mask keeps all of them.
                    CrashReport.SideMenuPanel(
                        flagState,
                        playerStatusState,
                        song as F3.C_2,
                        onSideMenuEvent,
                        menuType,
                        openSubscription,
                        position as () -> Unit,
                        flag,
                        composer,
                        (flagBits shl 21) and 29360128
                    )

                    composer.p(false)
                }
            }
            else -> {
                val songCode = obj as String
                val composer2 = obj2 as W.o_2
                var changed2 = (obj3 as Number).toInt()
                if ((changed2 and 6) == 0) {
                    changed2 = changed2 or if (composer2.f(songCode)) 4 else 2
                }
                if ((changed2 and 19) == 18 && composer2.x()) {
                    composer2.Q()
                } else {
                    composer2.V(1653595763)

                    val songFunction = owner as AddSongToQueueFunction
                    // Kotlin's or on Booleans does not short-circuit, so every argument is passed
                    // to composer2 on each pass, even after one has reported a change.
                    val argsChanged = composer2.f(songFunction) or
                        composer2.h(song as KaraokeSongResponseV2) or
                        composer2.f(position as SongQueuePosition) or
                        composer2.h(source as SourceLog) or
                        composer2.h(context as Context)

                    var remembered3 = composer2.I()
                    // The stored action is kept only when no argument changed and the slot is not
                    // W.k_2.a; otherwise a new AddSongToastAction replaces it.
                    if (!argsChanged && remembered3 !== W.k_2.a) {
                        // keep existing
                    } else {
                        val action = AddSongToastAction(
                            songFunction,
                            song as KaraokeSongResponseV2,
                            position as SongQueuePosition,
                            source as SourceLog,
                            context as Context
                        )
                        composer2.g0(action)
                        remembered3 = action
                    }

                    val onConfirm = remembered3 as () -> Unit
                    composer2.p(false)

                    // Only the songCode bits of changed2, under mask 14, are passed on.
                    PaddingHelper.ConfirmDialog(songCode, onConfirm, composer2, changed2 and 14)
                }
            }
        }

        return Unit
    }

}
