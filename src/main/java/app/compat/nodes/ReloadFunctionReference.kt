/*
 * Wraps one object in value, with kind tagging its role: profile-install result reporter,
 * depth-ordered node set, HTTP poll callback, reconnect and packet handler, selection helper,
 * focus and keyboard helper, insets holder, or content-info builder and wrapper. The constructors
 * pick kind and build value, often choosing an implementation by Build.VERSION.SDK_INT. Each
 * method casts value to the type its role needs, so calling it on a wrapper made for another role
 * fails at the cast. A kind-3 wrapper holds a ContentInfo builder, and its build() yields a kind-4
 * wrapper around the finished ContentInfo.
 */
package app.compat.nodes

import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderBase
import android.content.ClipData
import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import androidx.profileinstaller.ProfileInstallReceiver
import boxes.ObjectBox
import calls.ApiRepository
import calls.ConnectionRegistry
import checks.Checks
import client.Manager
import collections.ItemList
import compat.ConnectError
import compat.ContentInfoApi31
import editing.TextValue
import engine.PollRequest
import engine.Transport
import events.EventCallback
import handles.HandleState
import holders.InputContentData
import app.compat.nodes.ValueHolder
import http.HttpCallback
import http.HttpResponse
import inputcontent.InputContentApi25
import io.sentry.config.Logs
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList
import options.Settings
import packets.Packet
import profiles.InstallDiagnostics
import runtime.States
import scheduling.TaskQueueRunner
import selection.Adjustment
import shapes.OutlinePath
import shapes.OutlineShape
import shapes.PathOutline
import shapes.ShapeOutline
import tasks.ViewTask
import text.TextRanges
import textfield.SelectionManager
import ui.Element
import units.Direction
import units.ImageSource
import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoSource
import viewcompat.ContentInfoWrapper
import viewcompat.InsetsControllerApi26
import viewcompat.InsetsControllerApi35
import viewcompat.InsetsControllerImpl
import viewcompat.KeyboardController

/**
 * Multi-purpose wrapper: [kind] selects the role and [value] holds the wrapped object.
 */
class ReloadFunctionReference(
    @JvmField var value: Any?,
    @JvmField val kind: Int,
) : InstallDiagnostics, EventCallback, ContentInfoBuilder, ContentInfoSource, OutlineShape, HttpCallback {

    fun clearState() {}

    fun onNotify(notificationId: Int, notification: NodeInfo?, reason: String?, extras: Bundle?) {}

    fun getNode(virtualViewId: Int): NodeInfo? {
        return null
    }

    fun performAction(virtualViewId: Int, action: Int, args: Bundle?): Boolean {
        return false
    }

    fun getNodeAt(focus: Int): NodeInfo? {
        return null
    }

    /**
     * Expects value to be a View, as in the kind-5 wrapper that the View constructor makes below
     * API 30. A null value does nothing.
     */
    fun hideKeyboard() {
        val view = value as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Codes other than 1-8, 10 and 11, such as 9, get an empty message. Codes 6, 7 and 8 go to
     * Logs.error with data cast to Throwable, so callers must pass a Throwable or null for those;
     * for example, 7 logs RESULT_IO_EXCEPTION as an error. Every code is then handed to the
     * receiver.
     */
    override fun reportResult(code: Int, data: Serializable?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Logs.error("ProfileInstaller", message, data as Throwable?)
        }
        (value as ProfileInstallReceiver).setResultCode(code)
    }

    override fun logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Adds and removes reach the wrapped SortedNodeSet only after an unattached node has been
     * reported through Checks.fail.
     */
    fun removeNode(node: TokenKey): Boolean {
        if (!node.isAttached()) {
            Checks.fail("DepthSortedSet.remove called on an unattached node")
        }
        return (value as SortedNodeSet).remove(node)
    }

    fun addNode(node: TokenKey) {
        if (!node.isAttached()) {
            Checks.fail("DepthSortedSet.add called on an unattached node")
        }
        (value as SortedNodeSet).add(node)
    }

    // Focuses the wrapped view (or the focused/content view of its window) and
    // posts a task on it once it has window focus.
    fun restoreFocus() {
        val root = value as View?
        if (root != null) {
            // A view that is neither in edit mode nor a text editor does not take focus itself.
            // The hierarchy's currently focused view is used instead, falling back to the content
            // view.
            var view: View?
            if (!root.isInEditMode && !root.onCheckIsTextEditor()) {
                view = root.rootView.findFocus()
            } else {
                root.requestFocus()
                view = root
            }
            if (view == null) {
                view = root.rootView.findViewById(android.R.id.content)
            }
            // Nothing is posted unless the chosen view's window has focus.
            if (view != null && view.hasWindowFocus()) {
                view.post(ViewTask(view, 18))
            }
        }
    }

    override fun onFailure(call: ApiRepository, e: IOException) {
        (value as PollRequest).emit("error", e)
    }

    /**
     * The response is stored and its headers are emitted before the status check, so listeners get
     * the headers even on failure. A body read error emits error instead of success. An
     * unsuccessful status emits error with the code as the message, for example "404". The finally
     * block closes the response on every path, even when a listener throws.
     */
    override fun handleResponse(call: ApiRepository, response: HttpResponse) {
        val request = value as PollRequest
        request.response = response
        request.emit("responseHeaders", response.headers.toMultimap())
        try {
            if (response.isSuccessful()) {
                val body = response.body
                try {
                    request.emit("data", body.content())
                    request.emit("success")
                } catch (e: IOException) {
                    request.emit("error", e)
                }
            } else {
                request.emit("error", IOException(response.code.toString()))
            }
        } finally {
            response.close()
        }
    }

    // A non-null error means the reconnect attempt failed; otherwise the attempt count is reported and reset.
    fun onReconnect(err: ConnectError?) {
        // value must be a ValueHolder whose ObjectBox holds the Manager. On error, the
        // reconnecting flag is cleared and reconnect() is called before reconnect_error is
        // emitted.
        val box = (value as ValueHolder).value as ObjectBox
        if (err != null) {
            Manager.logger.fine("reconnect attempt error")
            val manager = box.value as Manager
            manager.reconnecting = false
            manager.reconnect()
            (box.value as Manager).emit("reconnect_error", err)
            return
        }
        Manager.logger.fine("reconnect success")
        val manager = box.value as Manager
        val backoff = manager.backoff
        // attempts is read before the reset. With 3 attempts, listeners get reconnect with 3 while
        // the counter goes back to 0.
        val attempts = backoff.attempts
        manager.reconnecting = false
        backoff.attempts = 0
        manager.emit("reconnect", attempts)
    }

    /**
     * Returns false only for close, which sets readyState 3 and emits close without forwarding the
     * packet. An open packet that arrives in state 1 moves the transport to state 2, makes it
     * writable and emits open, and the packet is still forwarded as packet.
     */
    fun handlePacket(packet: Packet): Boolean {
        val transport = value as Transport
        if (transport.readyState == 1 && "open" == packet.type) {
            transport.readyState = 2
            transport.writable = true
            transport.emit("open")
        }
        if ("close" == packet.type) {
            transport.readyState = 3
            transport.emit("close")
            return false
        }
        transport.emit("packet", packet)
        return true
    }

    /**
     * A collapsed range from updateSelection shows the cursor handle; any other range shows the
     * selection handles.
     */
    fun extendSelection(textValue: TextValue, position: Long, isStartOfSelection: Boolean, adjustment: Adjustment) {
        val state = if (TextRanges.isCollapsed(
                SelectionManager.updateSelection(value as SelectionManager, textValue, position, isStartOfSelection, false, adjustment, false)
            )
        ) HandleState.Cursor else HandleState.Selection
        (value as SelectionManager).setHandleState(state)
    }

    /**
     * Only kinds 0 and 4 print their wrapped value; every other kind uses Any.toString.
     */
    override fun toString(): String {
        return when (kind) {
            0 -> (value as SortedNodeSet).toString()
            4 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    constructor(element: Element?, settings: Settings?) : this(null, 20) {
        value = (element)
    }
    /**
     * Kind 6 holds a KeyboardController bound to the view from API 30. Below API 30 it holds a
     * kind-5 wrapper, whose hideKeyboard goes through InputMethodManager.
     */
    constructor(view: View?) : this(null, 6) {
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = KeyboardController(view, 5)
            controller.view = (view)
            value = controller
        } else value = (ReloadFunctionReference(view, 5))
    }
    /**
     * Kind 7 passes a kind-6 keyboard wrapper to an insets controller. The SDK checks run from the
     * highest level down, so the newest matching implementation wins.
     */
    constructor(window: Window, view: View?) : this(null, 7) {
        val w = ReloadFunctionReference((view))
        value = when {
            Build.VERSION.SDK_INT >= 35 -> InsetsControllerApi35(window, w, 1)
            Build.VERSION.SDK_INT >= 30 -> InsetsControllerImpl(window, w, 1)
            Build.VERSION.SDK_INT >= 26 -> InsetsControllerApi26(window, w, 0)
            else -> InsetsControllerImpl(window, w, 0)
        }
    }
    constructor(uri: Uri, description: ClipDescription, uri2: Uri?) : this(null, 18) {
        value = if (Build.VERSION.SDK_INT >= 25) InputContentApi25(uri, description, uri2)
        else InputContentData(uri, description, uri2, 14)
    }
    constructor(info: ContentInfo) : this(info, 4) { value = (info) }
    /**
     * Kind 3 holds a ContentInfo.Builder made from the clip and i. setLinkUri, setFlags, setExtras
     * and build all act on that builder.
     */
    constructor(info: ClipData, i: Int) : this(ContentInfoApi31.newBuilder(info, i), 3)

    override fun createSession(timeout: Long, request: Direction, source: ImageSource): ShapeOutline {
        return PathOutline(value as OutlinePath)
    }
    override fun getContentInfo(): ContentInfo { return value as ContentInfo }
    override fun getSource(): Int { return (value as ContentInfo).source }
    override fun getClip(): ClipData { return (value as ContentInfo).clip }
    override fun getFlags(): Int { return (value as ContentInfo).flags }
    /**
     * Each call finishes the builder into a new kind-4 wrapper, and that wrapper's getters read
     * the resulting ContentInfo.
     */
    override fun build(): ContentInfoWrapper {
        return ContentInfoWrapper(ReloadFunctionReference((value as ContentInfo.Builder).build()))
    }
    override fun setLinkUri(uri: Uri?) { ContentInfoApi31.setLinkUri(value as ContentInfo.Builder, uri) }
    override fun setFlags(flags: Int) { ContentInfoApi31.setFlags(value as ContentInfo.Builder, flags) }
    override fun setExtras(extras: Bundle?) { ContentInfoApi31.setExtras(value as ContentInfo.Builder, extras) }
    companion object {
        /**
         * Kind 13 wraps a collection item's row and column position, with heading passed as false.
         */
        @JvmStatic
        fun ofCollectionItem(selected: Boolean, rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int): ReloadFunctionReference =
            ReloadFunctionReference(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected), 13
            )
        @JvmStatic
        fun ofCollection(rowCount: Int, columnCount: Int, selectionMode: Int): ReloadFunctionReference =
            ReloadFunctionReference(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode), 12
            )
    }
    /**
     * Kinds 1, 8, 15, 23 and 26 get an ItemList, a CopyOnWriteArrayList, a node provider chosen by
     * SDK level and given this wrapper, a mutable state starting at false, and a
     * ConnectionRegistry. Kind 25 leaves value null. Any other kind, 0 included, gets the
     * SortedNodeSet that addNode, removeNode and toString expect.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            1  -> value = ItemList()
            8  -> value = CopyOnWriteArrayList<Any?>()
            15 -> value = if (Build.VERSION.SDK_INT >= 26) NodeProviderApi26(this) else NodeProviderBase(this)
            23 -> value = States.mutableOf(false)
            25 -> { /* no wrapped value */ }
            26 -> value = ConnectionRegistry(TaskQueueRunner.shared)
            else -> value = SortedNodeSet(Comparators.depth)
        }
    }
}
