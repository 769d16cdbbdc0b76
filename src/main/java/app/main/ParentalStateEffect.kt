/*
 * Runs as a coroutine block that reacts to two Compose states. When flagState holds true and
 * checkState holds exactly false, it calls G4.c_2.C with an ActivityCallback (variant 1) and
 * MainSingletons.contentLambda. invoke copies the block through j and runs m. m has no suspension
 * point, so it finishes in one pass.
 */
package app.main

import androidx.compose.runtime.State
import com.valmeria.karaoke.mobile.MainActivity
import kotlin.Unit

class ParentalStateEffect(
    val flagState: State<*>,
    val checkState: State<*>,
    val activity: MainActivity,
    container: d9.c_2<Any?>?,
) : f9.i(2, container), Function2<Fa.A_2, d9.c_2<*>, Any?> {

    /**
     * Each launch gets a fresh copy that carries the same two states and the same activity.
     */
    override fun invoke(param1: Fa.A_2, param2: d9.c_2<*>): Any? = (j(param2, param1) as ParentalStateEffect).m(
        Unit,
    )

    override fun j(
        container: d9.c_2<*>,
        throwCode: Any?,
    ): d9.c_2<*> = ParentalStateEffect(
        flagState = flagState,
        checkState = checkState,
        activity = activity,
        container = container as d9.c_2<Any?>?,
    )

    override fun m(smsManager: Any?): Any? {
        L1.v0_2.V(smsManager)
        if (flagState.value as Boolean) {
            // A null or true checkState does nothing. A flagState value that is not a Boolean
            // throws ClassCastException on the cast above.
            if (checkState.value != null && checkState.value == false) {
                G4.c_2.C(
                    null,
                    ActivityCallback(activity, 1),
                    false,
                    MainSingletons.contentLambda,
                    13,
                )
            }
        }
        return Unit
    }
}
