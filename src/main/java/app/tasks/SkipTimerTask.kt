/*
 * Runs one timer tick by switching on kind and casting target to the type that branch expects, so
 * the two must be passed as a matching pair or the cast throws. Kind 0 indexes the current screen:
 * it reads the indexer's activity and handler, has that handler run a screenshot job, waits up to
 * a second for it, serializes the root view to JSON and submits the payload to the CrashSettings
 * executor. Kind 1 sends the queued media item ids as one remote load request. The remaining kinds
 * pass their target to a dispatcher, launch a coroutine, post to the main looper or make a single
 * call.
 */
package app.tasks

import actions.PathOperation
import runnables.ComposableLambdaHolder
import sdk.CrashSettings
import cast.ArcOperation
import app.support.RemoteLoadCommand
import app.support.RemoteMediaClient
import app.support.SessionState
import checks.CastPreconditions
import app.ui.util.PaddingHelper
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import arrays.IntArrays
import dispatch.Dispatcher
import work.WorkItem
import hierarchy.ViewTreeSerializer
import app.casting.playback.DeviceHealthChecker
import app.casting.playback.DlnaCastingPlayer
import app.casting.playback.DlnaCastingSession
import app.casting.playback.FetchPlaybackInfo
import app.crash2.CrashShield
import app.errors.CoroutineBuilders
import app.karaoke.playback.BasePlayerController
import com.google.android.gms.common.api.internal.BasePendingResult
import com.valmeria.companion.CompanionManager
import com.valmeria.tvtoweb.AuthenticationManager
import io.sentry.android.core.I_2
import java.lang.ref.Reference
import java.util.TimerTask
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Timer job whose work is chosen by kind
class SkipTimerTask(val target: Any, val kind: Int) : TimerTask() {

    override fun run() {
        when (kind) {
            0 -> {
                var rootView: View? = null
                var activityReference: Reference<*>? = null
                var handler: Handler? = null
                // Each guarded read below leaves its local null when TreeIndexer is shielded or
                // the read throws. Any exception raised after that point in this branch is caught
                // by the outer catch and logged as an indexing failure.
                val indexer = target as TreeIndexer
                try {
                    if (CrashShield.isShielded(TreeIndexer::class.java)) {
                        activityReference = null
                    } else {
                        try {
                            activityReference = indexer.activityReference
                        } catch (th: Throwable) {
                            CrashShield.shield(th, TreeIndexer::class.java)
                            activityReference = null
                        }
                    }
                    val activity = activityReference!!.get() as Activity?
                    rootView = PaddingHelper.getRootDecorView(activity)
                    // Nothing is indexed once the activity has been collected or when it has no
                    // decor view.
                    if (activity == null || rootView == null) {
                        return
                    }
                    val simpleName = activity.javaClass.simpleName
                    val isShielded = CrashShield.isShielded(IndexingManager::class.java)
                    var isEnabled = false
                    if (!isShielded) {
                        try {
                            isEnabled = IndexingManager.enabled.get()
                        } catch (th2: Throwable) {
                            CrashShield.shield(th2, IndexingManager::class.java)
                        }
                    }
                    // Indexing runs only while IndexingManager.enabled is true. A shielded
                    // IndexingManager or a failed read counts as disabled.
                    if (!isEnabled) {
                        return
                    }
                    // The screenshot is not drawn on the timer thread; it runs on whatever thread
                    // owns the indexer's handler, and this thread blocks on the future.
                    val futureTask = FutureTask<Any?>(WorkCallable(rootView))
                    if (!CrashShield.isShielded(TreeIndexer::class.java)) {
                        try {
                            handler = indexer.handler
                        } catch (th3: Throwable) {
                            CrashShield.shield(th3, TreeIndexer::class.java)
                        }
                    }
                    handler!!.post(futureTask)
                    var str: String = ""

                    try {
                        // Waits at most one second. On a timeout or any other failure str stays
                        // empty, and the payload is still sent with an empty screenshot.
                        str = futureTask.get(1, TimeUnit.SECONDS) as String
                    } catch (e: Exception) {
                        io.sentry.config.a_2.C(TreeIndexer.logTag(), "Failed to take screenshot.", e)
                    }
                    // In the payload, screenname is the activity's simple class name, screenshot
                    // is the encoded image string, and view is a one-element array holding the
                    // serialized root view. If a JSONException occurs, the keys put before it are
                    // kept.
                    val jSONObject = JSONObject()
                    try {
                        jSONObject.put("screenname", simpleName)
                        jSONObject.put("screenshot", str)
                        val jSONArray = JSONArray()
                        val c = ViewTreeSerializer.toJson(rootView)
                        jSONArray.put(c)
                        jSONObject.put("view", jSONArray)
                    } catch (e: JSONException) {
                        io.sentry.config.a_2.B(TreeIndexer.logTag(), "Failed to create JSONObject")
                    }
                    val jSONObject2 = jSONObject.toString()

                    // Submission is skipped if either the TreeIndexer class or this indexer
                    // instance is shielded. A failure at each level is passed to the matching
                    // shield.
                    if (CrashShield.isShielded(TreeIndexer::class.java)) {
                        return
                    }
                    try {
                        if (CrashShield.isShielded(indexer)) {
                            return
                        }
                        try {
                            CrashSettings.getExecutor().execute(ComposableLambdaHolder(21, jSONObject2, indexer))
                        } catch (th5: Throwable) {
                            CrashShield.shield(th5, indexer)
                        }
                    } catch (th6: Throwable) {
                        CrashShield.shield(th6, TreeIndexer::class.java)
                    }
                } catch (e: Exception) {
                    io.sentry.config.a_2.C(TreeIndexer.logTag(), "UI Component tree indexing failure!", e)
                }
            }
            1 -> {
                // Kind 1 does nothing unless ids are queued, no earlier request is still stored as
                // pendingResult, and activeId is nonzero. A new request therefore waits until
                // pendingResult is cleared.
                val sessionState = target as SessionState
                val arrayDeque = sessionState.queuedItemIds
                if (arrayDeque.isEmpty() || sessionState.pendingResult != null || sessionState.activeId == 0L) {
                    return
                }
                // All queued ids go out in one request. The deque is cleared only after the
                // request has been stored and given its ArcOperation.
                val array = IntArrays.fromDeque(arrayDeque)
                val pendingResult: BasePendingResult<*>
                val castPlayer = sessionState.mediaClient

                CastPreconditions.verify()
                // When the media client is not ready, an error result takes the place of the load
                // request. In both cases the result is stored as pendingResult and the queue is
                // emptied.
                if (!castPlayer.isReady()) {
                    pendingResult = RemoteMediaClient.createErrorResult()
                } else {
                    pendingResult = RemoteLoadCommand(castPlayer, array)
                    RemoteMediaClient.enqueue(pendingResult)
                }
                sessionState.pendingResult = pendingResult
                pendingResult.X0(ArcOperation(sessionState, 1))
                arrayDeque.clear()
            }
            2 -> {
                Dispatcher.execute(target as WorkItem)
            }
            3 -> {
                // Kind 3 wraps this task itself, not target, in a PathOperation.
                Dispatcher.execute(PathOperation(this, 13))
            }
            4 -> {
                val lifecycleHandler = target as I_2
                val s = lifecycleHandler.s
                if (lifecycleHandler.t) {
                    s.p()
                }
                s.r().getReplayController().stop()
            }
            5 -> (target as io.sentry.transport.m_2).j()
            6 -> {
                // Kinds 6 and 7 start coroutines in the session's or the player's own scope.
                val dlnaCastingSession = target as DlnaCastingSession
                CoroutineBuilders.launch(dlnaCastingSession.dlnaScope, null, DeviceHealthChecker(dlnaCastingSession, null), 3)
            }
            7 -> {
                val dlnaCastingPlayer = target as DlnaCastingPlayer

                val device = dlnaCastingPlayer.device
                val service = device?.findAvTransportService()

                // Kind 7 starts nothing when the player has no device or the device has no AV
                // transport service.
                if (device != null && service != null) {
                    val fetchTask = FetchPlaybackInfo(dlnaCastingPlayer, service, null)
                    CoroutineBuilders.launch(dlnaCastingPlayer.scope, null, fetchTask, 3)
                }
            }
            8 -> (target as CompanionManager).receive("status")
            // Kind 9 and every kind not handled above post work to the main thread's looper. Any
            // kind outside 0 to 9 must have an AuthenticationManager as target.
            9 -> Handler(Looper.getMainLooper()).post(io.sentry.android.replay.capture.b_2(target as BasePlayerController, 9))
            else -> Handler(Looper.getMainLooper()).post(io.sentry.android.replay.capture.b_2(target as AuthenticationManager, 10))
        }
    }
}
