/*
 * Runs as a coroutine that passes MainActivity's analytics tracker data store and a
 * PreferencesEdit(true, null) to E4.k_2.L. invoke builds a fresh copy through j and starts it with
 * m. m resumes by label: 0 makes the call, and 1 finishes after a suspension.
 */
package app.main

import app.datastore.PreferencesEdit
import com.valmeria.karaoke.mobile.MainActivity
import kotlin.Unit

class DataStoreInitEffect(
    val activity: MainActivity,
    container: d9.c_2<Any?>?,
) : f9.i(2, container), Function2<Fa.A_2, d9.c_2<*>, Any?> {
    /**
     * Resume point: 0 before the first run and 1 after the call has been made; any other value
     * makes m throw.
     */
    var label = 0

    /**
     * j gives each launch its own instance, so label always starts at 0.
     */
    override fun invoke(param1: Fa.A_2, param2: d9.c_2<*>): Any? =
        (j(param2, param1) as DataStoreInitEffect).m(Unit)

    override fun j(
        container: d9.c_2<*>,
        throwCode: Any?,
    ): d9.c_2<*> = DataStoreInitEffect(activity, container as d9.c_2<Any?>?)

    override fun m(smsManager: Any?): Any? {
        val codeState = e9.a_2.COROUTINE_SUSPENDED
        return when (label) {
            0 -> {
                L1.v0_2.V(smsManager)
                val checkTag = activity.analyticsTracker
                // Set before the call so that, if it suspends, the resumed m enters branch 1
                // instead of repeating the write.
                label = 1
                val result = E4.k_2.L(checkTag.dataStore(checkTag.context), PreferencesEdit(true, null), this)
                // Returning the marker hands the suspension back to the caller; a call that
                // finishes inline falls through to Unit.
                if (result == codeState) {
                    return codeState
                }
                Unit
            }

            1 -> {
                L1.v0_2.V(smsManager)
                Unit
            }

            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
