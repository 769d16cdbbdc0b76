/*
 * Turns an integer kind, fixed at construction, into a no-argument function. Each invoke switches
 * on kind and then returns Unit, makes a call first and returns Unit, builds and returns a new
 * object, throws, or returns a constant.
 */
package app.ui.content

import E7.M_2
import androidx.lifecycle.V_2
import com.valmeria.karaoke.mobile.utils.LayoutMode
import java.util.UUID

class ConstantSupplier(@JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            // Kinds 0 to 8, 12 to 14 and 17 have no effect and just return Unit.
            0 -> return Unit
            1 -> return Unit
            2 -> return Unit
            3 -> return Unit
            4 -> return Unit
            5 -> return Unit
            6 -> return Unit
            7 -> return Unit
            8 -> return Unit
            // Kinds 9, 10 and 16 call G4.c_2.C for its effect and then return Unit. Kinds 9 and 10
            // differ only in the B7.r_2 value they pass.
            9 -> {
                G4.c_2.C(null, null, false, B7.r_2.a, 15)
                return Unit
            }
            10 -> {
                G4.c_2.C(null, null, false, B7.r_2.b, 15)
                return Unit
            }
            11 -> {
                val created = q0.j_2.a()
                created.f(1)
                return created
            }
            12 -> return Unit
            13 -> return Unit
            14 -> return Unit
            15 -> {
                // Each invoke draws a fresh random UUID before wrapping it with W.b_2.t, so
                // repeated calls do not return one shared value.
                val id = UUID.randomUUID().toString()
                return W.b_2.t(id)
            }
            16 -> {
                G4.c_2.C(null, null, true, E7.b_2.a, 7)
                return Unit
            }
            17 -> return Unit
            18 -> return V_2()
            19 -> {
                val builder = T9.o_2(2)
                val initializer = M_2(19)
                builder.a(I3.b_2::class, initializer)
                return builder.b()
            }
            // Kind 20 never returns a value: every invoke throws.
            20 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            21 -> return Pa.D_2(Pa.C_2())
            22 -> return null
            23 -> return true
            24 -> return LayoutMode.WIDE_NORMAL
            25 -> return false
            26 -> return U7.r_2(0, 0)
            27 -> return U7.j_2()
            // Any kind above 28 or below 0 reaches the else branch, which reads a system property
            // and falls back to the default given there.
            28 -> return V7.e_2.e
            else -> return System.getProperties().getProperty("org.openapitools.client.baseUrl", "http://localhost")
        }
    }
}
