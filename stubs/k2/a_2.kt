// Stand-in name: lifecycle's CreationExtras.Empty (b).
package k2

import androidx.lifecycle.viewmodel.CreationExtras

object a_2 {
    @JvmField
    val b: CreationExtras = CreationExtras.Empty
}
