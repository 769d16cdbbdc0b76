package testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties

/** The Compose semantics nodes in the activity's window, depth first. */
fun semanticsOf(activity: Activity): List<SemanticsNode> {
    fun owner(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { owner(g.getChildAt(it)) } }
    fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
    Snapshot.sendApplyNotifications()
    return walk(owner(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
}

fun textsOf(node: SemanticsNode): List<String> = node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }

/** Clicks the last node showing [label] (the topmost layer's), through its nearest clickable ancestor. */
fun tapText(activity: Activity, label: String) {
    var target: SemanticsNode? = semanticsOf(activity).last { label in textsOf(it) }
    while (target != null && SemanticsActions.OnClick !in target.config) target = target.parent
    target!!.config[SemanticsActions.OnClick].action!!.invoke()
}
