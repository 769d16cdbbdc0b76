// Stand-in name: androidx.navigation.NavBackStackEntry as the decompiled code reads it, through its
// impl (t); it wraps the served NavBackStackEntry.
package F3

import android.os.Bundle
import androidx.navigation.NavBackStackEntry

class j_2(private val entry: NavBackStackEntry) {

    /** The entry's impl, which holds its arguments. */
    @JvmField
    val t = Impl()

    inner class Impl {
        /** arguments */
        fun a(): Bundle? = entry.arguments
    }
}
