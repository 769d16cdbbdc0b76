/*
 * Builds a small Compose screen in a plain activity: a Box made clickable through
 * ClickableSurfaceModifier with a SelectIndexAction for index 2, whose text shows two state
 * holders. The helpers find the Compose root view, flatten its semantics tree and collect its
 * texts. The test then locates the one clickable node, invokes its click and checks the callback
 * and the redrawn text.
 */
package app.ui.responsive

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.ui.compose2.SelectIndexAction
import app.ui.compose2.StateFactory
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import runtime.BooleanState
import runtime.ComposerBridge
import runtime.IntStateHolder

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClickableSurfaceModifierTest {

    @Test
    fun clickOnTheSurfaceSelectsTheIndexAndTheContentRedraws() {
        // A plain ComponentActivity under the plain Application that Config sets, so none of the
        // app's own startup runs.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val reported = mutableListOf<Any?>()
        val picker: @Composable (IntStateHolder, BooleanState) -> Unit = { selected, expanded ->
            Box(Modifier.ClickableSurfaceModifier(remember { MutableInteractionSource() }, null, true, Role.Button,
                    SelectIndexAction(2, { reported += it }, selected, expanded)::invoke)) {
                // Both holders appear in one string, so a single text check covers the selection
                // and the expanded flag.
                Text("Selected ${selected.get()}, open ${expanded.value}")
            }
        }
        // A content block as the project's compiled lambdas are: it is handed the ComposerBridge
        // (W.o_2) by e0.c_2 and remembers its state holders through it.
        val block = { c: Any?, _: Any? ->
            val composer = c as W.o_2
            val selected = composer.I().takeIf { it != Composer.Empty }
                ?: StateFactory(0, 0).invoke().also { composer.g0(it) }
            val expanded = composer.I().takeIf { it != Composer.Empty } ?: BooleanState(true).also { composer.g0(it) }
            (picker as ComposableLambda).invoke(selected, expanded, ComposerBridge.real(composer), 0)
            Unit
        }
        // The object for block is invoked from setContent with the current composer and 0 as the
        // changed flags, as AppColors.Theme does with its content.
        val content = e0.c_2(1160356472, block, true)
        activity.setContent { content.invoke(currentComposer, 0) }
        idle()
        assertEquals(listOf("Selected 0, open true"), texts(activity))

        // single fails unless exactly one node carries a click action.
        val surface = nodes(activity).single { SemanticsActions.OnClick in it.config }
        assertEquals(Role.Button, surface.config[SemanticsProperties.Role])
        // The click is invoked straight from semantics, without touch input.
        surface.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(listOf<Any?>(2), reported)
        // The action set the selection to 2 and the expanded flag to false, and the text redrew to
        // show both.
        assertEquals(listOf("Selected 2, open false"), texts(activity))
    }

    /**
     * Advances the main looper's clock by 100 ms and runs what is due, letting composition frames
     * run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        // Searches the view tree depth-first for the first view that is a ViewRootForTest, which
        // owns the semantics.
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // Pre-order: a node, then each child's list in order.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return all(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
    }

    /**
     * Nodes without a Text property add nothing; a node with several texts adds each one.
     */
    private fun texts(activity: ComponentActivity) = nodes(activity)
        .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
}
