package homepage

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.valmeria.karaoke.mobile.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomePageTest {

    @Test
    fun theHomepageShowsTheFeedAndASongTileOpensItsPage() {
        server.KcaServer.start(0)
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            repeat(50) { if ("Popular now" !in texts(activity)) { idle(); Thread.sleep(100) } }
            // The page's title, then the first row: its title, its "see all" and its first song.
            assertEquals(listOf("Home", "Popular now", "See all", "Lanterns Over Harbor Street"), texts(activity).take(4))

            val tile = nodes(activity).first { it.text() == "Lanterns Over Harbor Street" }
            tile.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
            assertEquals("song_detail/s-001?source=row-popular&source_type=SWIMLANE", activity.appNavigationManager.backStack.last())
        } finally {
            server.KcaServer.stop()
        }
    }

    private fun idle() = repeat(2) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun SemanticsNode.text() = config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString { it.text }

    private fun nodes(activity: MainActivity): List<SemanticsNode> {
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return all(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun texts(activity: MainActivity) = nodes(activity).map { it.text() }.filter { it.isNotEmpty() }
}
