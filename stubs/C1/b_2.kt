// Stand-in name: androidx.core's ContextCompat (androidx.core.content), handing on to it.
package C1

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

object b_2 {
    /** getMainExecutor(context) */
    @JvmStatic
    fun d(context: Context): Executor = ContextCompat.getMainExecutor(context)
}
