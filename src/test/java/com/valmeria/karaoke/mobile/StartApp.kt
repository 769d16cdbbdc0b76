package com.valmeria.karaoke.mobile

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.valmeria.companion.CompanionManager
import java.io.File
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command: the REST API and companion relay stand-ins on loopback, the manifest's
 * Application, then its launcher activity; prints the texts on the screen and writes a PNG of it to
 * target/screen.png. The Application is made after the relay has started (its companion socket takes
 * the relay's OkHttp factories when it is made). `-Dapp.steps="tap:TEXT;type:TEXT;back;wait:SECONDS"`
 * (and `route:ROUTE`, an AppNavigationManager route) then runs those steps, printing the texts and writing target/screen-N.png after each.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartApp {
    @Test
    fun start() {
        println("START: API server at ${server.KcaServer.start(0)}")
        println("START: companion relay at ${server.CompanionRelay.start(0)}")
        println("START: documents site at ${server.DocsServer.start(0)}")
        System.getProperty("app.locale")?.let { java.util.Locale.setDefault(java.util.Locale.forLanguageTag(it)) }
        // -Dapp.keep=DIR: the app's data store comes back from DIR before the Application starts and
        // goes back there at the end, so the next run starts as after a restart.
        val keep = System.getProperty("app.keep")?.let { File(it, "datastore") }
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.valmeria.karaoke.mobile-dataDir").toFile()
        if (keep != null && keep.isDirectory) keep.copyRecursively(File(dataDir, "files/datastore"), overwrite = true)
        val app = RuntimeEnvironment.getApplication()
        println("START: application ${app.javaClass.name} created")
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperty("app.data")?.let { intent.data = Uri.parse(it) }
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        println("START: ${activity.javaClass.name} resumed")
        repeat(20) { ShadowLooper.idleMainLooper(100, MILLISECONDS) }
        // The relay answers on the socket's own threads: wait for the lobby, at most 10 s.
        val deadline = System.currentTimeMillis() + 10_000
        while (CompanionManager.companionUrl.value.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, MILLISECONDS)
            Thread.sleep(50)
        }
        println("START: companion session ${CompanionManager.companionSessionId.value.ifEmpty { "(none)" }} ${CompanionManager.companionUrl.value}")
        val root = activity.window.decorView
        println("START: texts on screen: ${texts(root)}")
        shot(root, "target/screen.png")
        println("START: wrote target/screen.png")
        System.getProperty("app.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEachIndexed { i, step ->
            val arg = step.substringAfter(':', "")
            val done = when (step.substringBefore(':')) {
                "tap" -> tap(root, arg)
                "type" -> type(root, arg)
                "route" -> { (activity as MainActivity).appNavigationManager.navigate(arg); true }
                "back" -> { (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.onBackPressed(); true }
                "wait" -> arg.toDoubleOrNull()?.let { idle((it * 1000).toLong(), true) } != null
                else -> false
            }
            if (!done) println("START: step ${i + 1} $step: not found")
            idle(2000, false)
            println("START: step ${i + 1} $step: texts on screen: ${texts(root)}")
            shot(root, "target/screen-${i + 1}.png")
        }
        if (keep != null) {
            idle(1000, true)
            File(app.filesDir, "datastore").copyRecursively(keep, overwrite = true)
            println("START: kept the data store in $keep")
        }
        server.DocsServer.stop()
        server.CompanionRelay.stop()
        server.KcaServer.stop()
    }

    private fun idle(ms: Long, sleep: Boolean) = repeat((ms / 100).toInt()) {
        ShadowLooper.idleMainLooper(100, MILLISECONDS)
        if (sleep) Thread.sleep(100)
    }

    private fun shot(root: View, path: String) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(path).parentFile.mkdirs()
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Clicks the first Compose node showing [text] (its nearest ancestor with OnClick) or a View whose text is [text]. */
    private fun tap(root: View, text: String): Boolean = views(root).any { v ->
        when (v) {
            is ViewRootForTest -> nodes(v.semanticsOwner.rootSemanticsNode).let { all ->
                val hit = all.firstOrNull { text in own(it) } ?: all.firstOrNull { own(it).joinToString(" ").contains(text) }
                generateSequence(hit) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }?.invoke() == true
            }
            is TextView -> v.text.toString() == text && v.performClick().let { true }
            else -> false
        }
    }

    /** Sets [text] on the focused text field (Compose SetText or EditText), else on the first one. */
    private fun type(root: View, text: String): Boolean {
        val fields: List<Pair<Boolean, () -> Any?>> = views(root).flatMap { v ->
            when (v) {
                is ViewRootForTest -> nodes(v.semanticsOwner.unmergedRootSemanticsNode).mapNotNull { n ->
                    n.config.getOrNull(SemanticsActions.SetText)?.action?.let { (n.config.getOrNull(SemanticsProperties.Focused) == true) to { it(AnnotatedString(text)) } }
                }
                is EditText -> listOf(v.isFocused to { v.setText(text) })
                else -> emptyList()
            }
        }
        return (fields.firstOrNull { it.first } ?: fields.firstOrNull())?.second?.invoke() != null
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun own(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is android.widget.TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> = nodes(node).flatMap { own(it) }
}
