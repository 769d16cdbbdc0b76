package com.valmeria.karaoke.mobile

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valmeria.companion.CompanionManager
import java.io.File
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
 * the relay's OkHttp factories when it is made).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartApp {
    @Test
    fun start() {
        println("START: API server at ${server.KcaServer.start(0)}")
        println("START: companion relay at ${server.CompanionRelay.start(0)}")
        val app = RuntimeEnvironment.getApplication()
        println("START: application ${app.javaClass.name} created")
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperty("app.data")?.let { intent.data = Uri.parse(it) }
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        println("START: ${activity.javaClass.name} resumed")
        repeat(20) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }
        // The relay answers on the socket's own threads: wait for the lobby, at most 10 s.
        val deadline = System.currentTimeMillis() + 10_000
        while (CompanionManager.companionUrl.value.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        println("START: companion session ${CompanionManager.companionSessionId.value.ifEmpty { "(none)" }} ${CompanionManager.companionUrl.value}")
        val root = activity.window.decorView
        println("START: texts on screen: ${texts(root)}")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START: wrote target/screen.png")
        server.CompanionRelay.stop()
        server.KcaServer.stop()
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is android.widget.TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
