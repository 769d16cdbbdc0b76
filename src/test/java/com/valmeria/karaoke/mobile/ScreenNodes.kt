/*
 * Helpers the tests use to read and drive a window's Compose screen through its semantics tree.
 * idle pushes snapshot state writes and runs the main looper. nodes finds the window's Compose
 * root, lays it out and returns every unmerged semantics node. texts, click and setText all work
 * on that list, and click and setText idle afterwards so their effects show before the next read.
 * waitUntil and startAsGuest wrap the common waiting and setup.
 */
package com.valmeria.karaoke.mobile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The tests' view of a window's Compose screen: idling, its nodes and texts, clicking a text. */
fun idle() = repeat(2) {
    // State written outside composition reaches the recomposer only after sendApplyNotifications;
    // without it, idling the looper would not recompose.
    Snapshot.sendApplyNotifications()
    // Runs 500 ms of the main looper's clock; the second round catches work that the first round
    // scheduled.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
}

/** Clicks the first node showing [label] (the last, the topmost layer's, when [topmost]) through
 *  its nearest ancestor with an OnClick action. */
fun click(decorView: View, label: String, topmost: Boolean = false) {
    // Matches only nodes whose Text entry equals label exactly.
    val showing = nodes(decorView).filter { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == label } }
    // Dialogs and sheets come later in the traversal, so last() picks the topmost layer's match.
    val node = if (topmost) showing.last() else showing.first()
    var clickable: SemanticsNode? = node
    // Walks up from the text node (for example a label inside a button) to the first node that has
    // OnClick; if none has, the !! below throws.
    while (clickable != null && SemanticsActions.OnClick !in clickable.config) clickable = clickable.parent
    // Calls the click action directly, with no touch events.
    clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

fun nodes(decorView: View): List<SemanticsNode> {
    // Depth-first search down the view tree for the first view that is a Compose root.
    fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
    // Pre-order: each node comes before its children, so the order follows the tree from the top.
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
    Snapshot.sendApplyNotifications()
    // layOut runs first, so nodes that appear only on layout, such as lazy list items, are
    // included; !! throws when the window has no Compose root.
    return all(root(decorView)!!.also(::layOut).semanticsOwner.unmergedRootSemanticsNode)
}

/**
 * Lays a Compose root out as a frame does: Compose measures and lays out as the window draws, which
 * Robolectric's legacy graphics do not do, and a lazy list composes its items only then.
 */
fun layOut(root: ViewRootForTest) = root.view.run {
    requestLayout()
    // EXACTLY with the view's current width and height keeps its size and only forces a new
    // measure.
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(left, top, right, bottom)
}

/**
 * A node can hold several Text entries; all of them are listed, in node order.
 */
fun texts(decorView: View) = nodes(decorView)
    .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

/** Idles until [condition] holds (at most 15 s), failing when it does not. */
fun waitUntil(condition: () -> Boolean) {
    // The deadline counts real time; each round idles the looper and sleeps 50 ms so background
    // threads can move on.
    val deadline = System.currentTimeMillis() + 15_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        idle()
        Thread.sleep(50)
    }
    // Checks the condition once more, so a condition that becomes true right at the deadline still
    // passes.
    org.junit.Assert.assertTrue(condition())
}

/** The window of the dialog shown last. */
fun dialogView(): View = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView

/** Sets [text] on the field labelled [label] (its nearest ancestor with a SetText action). */
fun setText(decorView: View, label: String, text: String) {
    // Takes the first node with the label, unlike click's topmost option.
    var node: SemanticsNode? = nodes(decorView).first { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == label } }
    while (node != null && SemanticsActions.SetText !in node.config) node = node.parent
    // SetText replaces the field's whole text.
    node!!.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
    idle()
}

/** Starts the API stand-in and a guest session there (the application starts after it); the app's component. */
fun startAsGuest(): app.di.AppComponent {
    // The server starts before the first getApplication so that, with lazy loading, the
    // application's startup reaches it.
    server.KcaServer.start(0)
    val component = (org.robolectric.RuntimeEnvironment.getApplication() as MainApplication).c() as app.di.AppComponent
    // Fails the test at once if the anonymous login returns false.
    org.junit.Assert.assertTrue((component.loginManager.get() as app.login.LoginManager).loginAsAnonymous())
    return component
}
