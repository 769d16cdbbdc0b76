/*
 * Creates X_2 instances from a class through H4.i.q, ignoring extras. The final b converts its
 * argument and defers to the overridable c.
 */
package androidx.lifecycle

open class b0_2 : a0_2 {
    override fun a(modelClass: Class<*>): X_2 =
        H4.i.q(modelClass)

    override fun c(modelClass: Class<*>, extras: k2.d_2): X_2 = a(modelClass)

    final override fun b(modelClass: u9.c_2, extras: k2.d_2): X_2 =
        c(app.ui3.H_2.b0(modelClass), extras)

    companion object {
        @JvmField
        var a: b0_2? = null
    }
}
