// Stand-in name: activity's EdgeToEdge; b is enableEdgeToEdge(activity).
package e

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

object n_2 {
    @JvmStatic
    fun b(activity: ComponentActivity) = activity.enableEdgeToEdge()
}
