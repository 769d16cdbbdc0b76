/*
 * Runs the whole app under Robolectric as a manual launcher rather than an assertion test. It
 * starts five loopback servers, restores kept app data if asked, creates the Application and
 * resumes its launcher activity, then reports the screen and runs scripted steps. Every report is
 * read from the window tree: texts() and tap() walk the activity's decor view plus any showing
 * dialog, reading Compose through the semantics of each ViewRootForTest, and shot() draws the
 * decor view to a PNG. Nothing on screen moves unless the code advances the main looper, which
 * idle() and the waits do between steps.
 */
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
import app.BaseApplication
import app.di.AppComponent
import app.karaoke.playback.SongQueueManager
import com.valmeria.companion.CompanionManager
import java.io.File
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The README's start command: the REST API, companion relay, TV login relay, documents site and DLNA
 * renderer stand-ins on loopback, the manifest's
 * Application, then its launcher activity; prints the texts on the screen and writes a PNG of it to
 * target/screen.png. The Application is made after the relay has started (its companion socket takes
 * the relay's OkHttp factories when it is made). `-Dapp.steps="tap:TEXT;type:TEXT;back;wait:SECONDS"`
 * (and `route:ROUTE`, an AppNavigationManager route; `tvlogin:EMAIL`, the TV login relay completing the
 * flow of its latest code for that user; `remote:EVENT JSON`, the companion relay sending a remote's command to the
 * app's lobby) then runs those steps, printing the texts and writing target/screen-N.png after each, the events the
 * app sent to the relay (`RELAY: EVENT JSON`) and the activities it started for another app.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartApp {
    @Test
    fun start() {
        // Port 0 lets each server take a free port; the printed value is whatever start returns.
        println("START: API server at ${server.KcaServer.start(0)}")
        println("START: companion relay at ${server.CompanionRelay.start(0)}")
        // -Dapp.tvCodeSeconds: how long a TV login code lasts (300 s unless given).
        val codeMillis = ((System.getProperty("app.tvCodeSeconds")?.toDoubleOrNull() ?: 300.0) * 1000).toLong()
        // codeMillis is the seconds times 1000, so -Dapp.tvCodeSeconds=1.5 gives 1500 ms; a value
        // that does not parse as a number falls back to 300 s.
        println("START: TV login relay at ${server.TvLoginRelay.start(0, codeMillis)}")
        // -Dapp.keep=DIR keeps the app's files in DIR from one run to the next, as a device keeps
        // them across a restart.
        val keep = System.getProperty("app.keep")?.let { File(it) }
        // The directory the kept files are copied into and back from is named after R's package
        // plus -dataDir under the run's temp directory; createIfNotExists returns it whether or
        // not it existed.
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists(R::class.java.`package`!!.name + "-dataDir").toFile()
        // Copied in before the Application exists, so the app finds the kept files at its first
        // start; a DIR that is not yet a directory is skipped here and filled at the end of the
        // run.
        keep?.takeIf { it.isDirectory }?.copyRecursively(dataDir, overwrite = true)
        println("START: documents site at ${server.DocsServer.start(0)}")
        println("START: DLNA renderer at ${server.DlnaRenderer.start(0)}")
        // Set before the Application is created, e.g. -Dapp.locale=de-DE, so the app's first reads
        // of the default locale see it.
        System.getProperty("app.locale")?.let { java.util.Locale.setDefault(java.util.Locale.forLanguageTag(it)) }
        // With LazyApplication ON, this call is what creates the Application, so every server and
        // the data copy above are ready first.
        val app = RuntimeEnvironment.getApplication()
        println("START: application ${app.javaClass.name} created")
        // The activity class comes from the manifest's launch intent, not a fixed class; the !!
        // ends the run if the package declares none.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // -Dapp.data puts a URI on the launch intent, as a link opening the app would.
        System.getProperty("app.data")?.let { intent.data = Uri.parse(it) }
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<out Activity>
        // setup() takes the activity through create, start, post-create, resume and visible.
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        println("START: ${activity.javaClass.name} resumed")
        // Twenty rounds of 100 ms run 2 s of scheduled main-looper work before anything is read.
        repeat(20) { ShadowLooper.idleMainLooper(100, MILLISECONDS) }
        // The relay answers on the socket's own threads: wait for the lobby, at most 10 s.
        val deadline = System.currentTimeMillis() + 10_000
        // Each round runs posted main-looper work and sleeps 50 ms of real time so the socket
        // threads can progress; after 10 s the run goes on with an empty URL.
        while (CompanionManager.companionUrl.value.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, MILLISECONDS)
            Thread.sleep(50)
        }
        println("START: companion session ${CompanionManager.companionSessionId.value.ifEmpty { "(none)" }} ${CompanionManager.companionUrl.value}")
        val root = activity.window.decorView
        println("START: texts on screen: ${texts(root)}")
        println("START: login: ${login(app)}")
        shot(root, "target/screen.png")
        println("START: wrote target/screen.png")
        // toasts and relayed hold what has already been reported, so each step prints only the
        // toast and relay events that are new since the step before.
        var toasts = ShadowToast.shownToastCount()
        // Read once, after the wait; when it is empty, every remote step reports not found.
        val lobby = CompanionManager.companionSessionId.value
        var relayed = server.CompanionRelay.events(lobby).size
        // Steps split on ';', are trimmed and blanks dropped, so app.steps="tap:Sign in; ;back"
        // gives two steps, numbered 1 and 2 in the output.
        System.getProperty("app.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEachIndexed { i, step ->
            val arg = step.substringAfter(':', "")
            // Each branch yields whether the step acted: tap and type whether a target took it,
            // tvlogin whether the relay had a code, wait whether its argument is a number, remote
            // whether a lobby exists; unknown keywords give false. remote splits at the first
            // space and sends {} when no JSON follows; wait:1.5 runs 15 sleeping rounds of 100 ms.
            val done = when (step.substringBefore(':')) {
                "tap" -> tap(root, arg)
                "type" -> type(root, arg)
                "route" -> { (activity as MainActivity).appNavigationManager.navigate(arg); true }
                "back" -> { (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.onBackPressed(); true }
                // remote:EVENT JSON, a remote's command to the app's lobby, as the remote page sends it.
                "remote" -> lobby.isNotEmpty() && server.CompanionRelay.sendToHost(lobby, arg.substringBefore(' '), JSONObject(arg.substringAfter(' ', "{}"))).let { true }
                "tvlogin" -> server.TvLoginRelay.latestCode()?.let { println("START: step ${i + 1} $step: flow completed for ${it}, session ${server.TvLoginRelay.completeFlow(it, arg)}") } != null
                "wait" -> arg.toDoubleOrNull()?.let { idle((it * 1000).toLong(), true) } != null
                else -> false
            }
            // A failed step is reported and the run carries on with the next one.
            if (!done) println("START: step ${i + 1} $step: not found")
            // 20 rounds of 100 ms without sleeping, so posted work and animations settle before
            // the texts are read.
            idle(2000, false)
            println("START: step ${i + 1} $step: texts on screen: ${texts(root)}")
            // The latest toast alone could be an old one; the count comparison prints it only when
            // a toast was shown during this step.
            ShadowToast.getTextOfLatestToast()?.takeIf { ShadowToast.shownToastCount() > toasts }?.let { println("START: step ${i + 1} $step: toast: $it") }
            toasts = ShadowToast.shownToastCount()
            // events(lobby) returns every event so far; dropping the first relayed prints only the
            // new ones, e.g. 3 events after 1 printed prints 2.
            server.CompanionRelay.events(lobby).let { sent -> sent.drop(relayed).forEach { println("RELAY: ${it.name()} ${it.json()}") }; relayed = sent.size }
            // nextStartedActivity removes each intent as it is read and returns null when none is
            // left, which ends the sequence; intents aimed at another package or with no component
            // are printed.
            generateSequence { shadowOf(app).nextStartedActivity }.filter { it.component?.packageName != app.packageName }
                .forEach { println("START: step ${i + 1} $step: opened ${it.action} ${it.data}") }
            val queue = ((app as BaseApplication).c() as AppComponent).songQueueManager.get() as SongQueueManager
            // Songs are listed by id, null for an entry without a song, with the index of the
            // current one.
            println("START: step ${i + 1} $step: queue (${queue.queue.size}): ${queue.queue.map { it.song?.id }}, current ${queue.currentIndex}")
            println("START: step ${i + 1} $step: login: ${login(app)}")
            shot(root, "target/screen-${i + 1}.png")
        }
        // Written back after the last step, so the next run with the same -Dapp.keep starts from
        // this run's files.
        keep?.let { dataDir.copyRecursively(it, overwrite = true) }
        server.DocsServer.stop()
        server.DlnaRenderer.stop()
        server.CompanionRelay.stop()
        server.TvLoginRelay.stop()
        server.KcaServer.stop()
    }

    /** The session the app holds: none, a guest's, or the signed-in user's e-mail. */
    private fun login(app: android.app.Application) = (app as? MainApplication)?.loginManager?.loginInfo.let { info ->
        if (info == null) "none" else info.accountInfo?.emailAddress ?: "guest"
    }

    /**
     * Whole 100 ms rounds only, so 2000 ms gives 20 rounds and 250 ms gives 2; with sleep, each
     * round also waits 100 ms of real time for work on other threads.
     */
    private fun idle(ms: Long, sleep: Boolean) = repeat((ms / 100).toInt()) {
        ShadowLooper.idleMainLooper(100, MILLISECONDS)
        if (sleep) Thread.sleep(100)
    }

    private fun shot(root: View, path: String) {
        // A view not yet laid out has size 0, which Bitmap.createBitmap refuses, so each side is
        // at least 1 pixel.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Makes target/ on the first shot; quality 100 is ignored for PNG, which is lossless.
        File(path).parentFile.mkdirs()
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Clicks the first Compose node showing [text] (its nearest ancestor with OnClick) or a View whose text is [text]. */
    private fun tap(root: View, text: String): Boolean = windows(root).flatMap { views(it) }.any { v ->
        when (v) {
            is ViewRootForTest -> nodes(v.semanticsOwner.rootSemanticsNode).let { all ->
                val hit = all.firstOrNull { text in own(it) } ?: all.firstOrNull { own(it).joinToString(" ").contains(text) }
                // The node is matched by an exact own text first, then by a substring of its texts
                // joined with spaces; the walk up through parents takes the first OnClick, and the
                // tap counts only if that action returns true. A TextView counts only on an exact
                // match and then always succeeds; any stops at the first window view that
                // succeeds, activity before dialog.
                generateSequence(hit) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }?.invoke() == true
            }
            is TextView -> v.text.toString() == text && v.performClick().let { true }
            else -> false
        }
    }

    /** Sets [text] on the focused text field (Compose SetText or EditText), else on the first one. */
    private fun type(root: View, text: String): Boolean {
        // Each field becomes a pair of whether it has focus and a setter run later; Compose fields
        // come from the unmerged tree, whose nodes keep their own SetText and Focused entries.
        val fields: List<Pair<Boolean, () -> Any?>> = windows(root).flatMap { views(it) }.flatMap { v ->
            when (v) {
                is ViewRootForTest -> nodes(v.semanticsOwner.unmergedRootSemanticsNode).mapNotNull { n ->
                    n.config.getOrNull(SemanticsActions.SetText)?.action?.let { (n.config.getOrNull(SemanticsProperties.Focused) == true) to { it(AnnotatedString(text)) } }
                }
                is EditText -> listOf(v.isFocused to { v.setText(text) })
                else -> emptyList()
            }
        }
        // The focused field wins, else the first found; both setters return non-null (a Boolean or
        // Unit), so the result is true whenever a field existed and false when none did.
        return (fields.firstOrNull { it.first } ?: fields.firstOrNull())?.second?.invoke() != null
    }

    /** The activity's window and the dialog showing over it, laid out as a frame would (layOut). */
    private fun windows(root: View): List<View> =
        (listOf(root) + listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView))
            .onEach { w -> views(w).filterIsInstance<ViewRootForTest>().forEach(::layOut) }

    /**
     * Depth-first list of a view and all its descendants, the view itself first.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())

    /**
     * The same depth-first order for semantics nodes.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Only the node's own Text entries, not its children's; a node without Text gives an empty
     * list.
     */
    private fun own(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * With all true it reads every window, activity then dialog. The ViewRootForTest branch comes
     * before ViewGroup because a Compose host is also a ViewGroup whose texts live in semantics,
     * not child views; TextView, EditText included, is reached only for leaf views.
     */
    private fun texts(root: View, all: Boolean = true): List<String> = if (all) windows(root).flatMap { texts(it, false) } else when (root) {
        is ViewRootForTest -> texts(root.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it), false) }
        is android.widget.TextView -> listOf(root.text.toString())
        else -> emptyList()
    }

    /**
     * Reads the unmerged tree, so each text appears once for each node that holds it, in
     * depth-first order.
     */
    private fun texts(node: SemanticsNode): List<String> = nodes(node).flatMap { own(it) }
}
