/*
 * Runs as a two-argument suspend block that, once given a coroutine scope, pushes a track, colors
 * and font size into a karaoke view held in a state object. invoke builds a fresh copy through
 * create and runs its body, so captured values are reused but each run gets its own continuation.
 * The body finishes without suspending and returns Unit.
 */
package app.lyrics2

import app.errors.CoroutineScope
import app.state.BooleanState
import app.tasks.CrashReport
import app.timeline.Track
import app.util.ResultUtils
import android.graphics.Color
import android.graphics.Typeface
import com.valmeria.karaoke.mobile.player.LeadVocalState
import karaoke.view.KaraokeView
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.Unit
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class LyricColorUpdate(
    val lyricsView: Track?,
    val primaryColor: String?,
    val secondaryColor: String?,
    val fontSize: Int,
    val typefaceHolder: BooleanState,
    val leadVocalState: LeadVocalState,
    completion: Continuation<Any?>
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(completion, scope) as LyricColorUpdate).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        val u = this.typefaceHolder
        val v = this.leadVocalState
        val q = this.lyricsView
        val r = this.primaryColor
        val s = this.secondaryColor
        val i = this.fontSize
        return LyricColorUpdate(q, r, s, i, u, v, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // Rethrows if the resumed result is a failure, before any view is touched.
        ResultUtils.throwOnFailure(result)
        val q = this.lyricsView
        // With no track, nothing is bound, colored or sized.
        if (q != null) {
            val u = this.typefaceHolder
            val value = u.value as KaraokeView?
            if (value != null) {
                value.bindTrack(q)
            }
            // The holder is read a second time; the gradient is only built when both colors are
            // present.
            val value1 = u.value as KaraokeView?
            if (value1 != null) {
                val r = this.primaryColor
                if (r != null) {
                    val s = this.secondaryColor
                    if (s != null) {
                        // Color.parseColor throws IllegalArgumentException on an unparseable
                        // string, such as one missing its leading #, so a bad color aborts the
                        // block; the new gradient keeps the view's current typeface.
                        val parseColor = Color.parseColor(r)
                        val parseColor1 = Color.parseColor(s)
                        val typeface: Typeface = value1.typeface
                        value1.gradient = value1.createGradient(parseColor, parseColor1, typeface)
                    }
                }
            }
            val f = this.fontSize.toFloat()
            CrashReport.applyLeadVocalState(this.leadVocalState, q, u, f)
        }
        return Unit
    }
}
