package tabs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import com.valmeria.karaoke.mobile.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Explore page: its browse list opens a collection's songs; its search shows artists and their songs, or the empty state. */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    @Before fun start() { server.KcaServer.start(0) }
    @After fun stop() { server.KcaServer.stop() }

    @Test
    fun browsingOpensACollectionAndSearchingShowsArtistsWithTheirSongsOrTheEmptyState() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        click(activity, "Explore")
        await(activity) { "Folk evenings" in it }
        click(activity, "Folk evenings")
        await(activity) { "Orchard at Dusk" in it }
        assertEquals("Folk evenings", texts(activity).first())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        type(activity, "mira")
        await(activity) { "Kettle and Candle" in it }
        assertEquals(listOf("Mira Solberg", "3 songs", "Kettle and Candle", "Mira Solberg"), texts(activity).drop(2).take(4))

        type(activity, "no such song")
        await(activity) { "No songs or artists match your search." in it }
        assertTrue("Mira Solberg" !in texts(activity))
    }

    private fun await(activity: MainActivity, test: (List<String>) -> Boolean) {
        repeat(50) { if (!test(texts(activity))) { idle(); Thread.sleep(100) } }
        assertTrue(texts(activity).toString(), test(texts(activity)))
    }

    private fun idle() = repeat(2) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun type(activity: MainActivity, text: String) {
        nodes(activity).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    private fun click(activity: MainActivity, label: String) {
        val node = nodes(activity).first { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == label } }
        var clickable: SemanticsNode? = node
        while (clickable != null && SemanticsActions.OnClick !in clickable.config) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun nodes(activity: MainActivity): List<SemanticsNode> {
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return all(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun texts(activity: MainActivity) = nodes(activity)
        .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
}
