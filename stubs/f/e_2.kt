// Stand-in name: activity-compose's ComponentActivityKt; a is setContent(activity, content), the
// content a project lambda taking (composer, changed).
package f

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer

object e_2 {
    @JvmStatic
    fun a(activity: ComponentActivity, content: e0.c_2) = activity.setContent { content.invoke(currentComposer, 0) }
}
