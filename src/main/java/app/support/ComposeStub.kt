/*
 * Gathers unrelated static helpers in one companion so Java callers reach them through @JvmStatic
 * and @JvmField. Rect helpers for the four View focus directions feed each other:
 * overlapsInDirection and distanceBetweenRects decide isBetterCandidate, with
 * isCandidateInDirection and getCenterDistance alongside. Login bundles and batched JSON replies
 * become token and response objects, with handleBatchResponse passing each array element to
 * handleSingleResult. Header checks, JSON cache files under an "instrument" directory and subtitle
 * entry emission (dispatchCues driving emitCueAtIndex) sit beside them. The UI functions that take
 * a composer share one protocol: build a changed bitmask from their flags, then skip or emit, then
 * store a restart lambda built from the caller's original flags.
 */
package app.support

import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Base64
import android.widget.Toast
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.account.NavigationViewModel
import app.account.settings.ComposableLambdaAdapter
import app.account.settings.ConstraintMeasurePolicy
import app.account.settings.ContentLambda
import app.account.settings.DimensionLambda
import app.account.settings.ListUpdate
import app.account.settings.MeasurePolicyLambda
import app.account.settings.ScreenContent
import app.account.settings.SectionTitleRestartLambda
import app.account.settings.SemanticsLambda
import app.account.settings.SettingsItem
import app.ui.compose.SongListComposable
import app.browse.BrowseViewModel
import app.dimens.Dimensions
import app.karaoke.lambdas.PlayerContentLambda
import app.karaoke.lambdas.PlayerNavGraph
import app.karaoke.lambdas.PlayerViewModel
import app.karaoke.songs.ItemsProvider
import app.layout.LayoutModes
import app.list.SavedListStateFactory
import app.search.SearchResults
import app.share.ShareViewModel
import app.theme.AppTheme
import app.account.settings.ToggleLambda
import app.typography.AppTypography
import app.typography.TypographyLocals
import app.ui.content.ActionCardContent
import app.ui.content.ComposeActionLambda
import app.ui.content.ComposeIdLambda
import app.ui.content.ComposeIdRestartLambda
import app.ui.content.ComposeListLambda
import app.ui.content.ComposeMixedLambda
import app.ui.content.ComposeTextLambda
import app.ui.content.DismissRestartLambda
import app.ui.content.RouteScreenContent
import app.ui.account.PointerEventLambda
import app.ui.input.UpdateStatusRestartLambda
import app.ui.layout.LayoutLambda
import app.ui.compose2.FloatForwardingLambda
import app.ui.screen.ScreenConfig
import app.update.UpdatePanelRestartLambda
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.karaoke.mobile.ui.player.PlayerSideMenuRoute
import com.valmeria.karaoke.mobile.ui.viewmodel.base.LoadingInterface
import com.valmeria.karaoke.mobile.updater.UpdateState
import com.valmeria.karaoke.mobile.utils.FontSize
import com.valmeria.karaoke.mobile.utils.LayoutMode
import com.valmeria.karaoke.mobile.utils.ToastToggleType

import io.sentry.S0_2

import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

abstract class ComposeStub {

    companion object {

        @JvmField
        val FLAG_A: Int = 0

        @JvmField
        val FLAG_B: Int = 0

        @JvmField
        val FLAG_F: Int = 0

        @JvmField
        var toast: Toast? = null

        @JvmField
        var toastId: Int? = null

        @JvmField
        var toastToggleType: ToastToggleType? = null

        /**
         * Compares the count elements of array starting at start with list, element by element,
         * using equals. A size mismatch returns false before any indexing. The caller must keep
         * start + count within array, or indexing throws. Example: array [a, b, c] with start 1
         * and count 2 matches list [b, c] but not [b].
         */
        @JvmStatic
        fun arrayRegionEquals(array: Array<Any?>, start: Int, count: Int, list: List<Any?>): Boolean {
            if (count != list.size) {
                return false
            }
            for (i in 0 until count) {
                if (array[start + i] != list[i]) {
                    return false
                }
            }
            return true
        }

        /**
         * Renders the same kind of array region as a bracketed, comma-separated string. An element
         * identical (===) to self is written as "(this Collection)" instead of being appended,
         * which stops a collection that contains itself from formatting itself without end. The
         * builder is presized to count * 3 + 2, e.g. 8 for two items, and still grows if the items
         * print longer. Example: items 1 and 2 give "[1, 2]"; count 0 gives "[]".
         */
        @JvmStatic
        fun formatArrayRegion(array: Array<Any?>, start: Int, count: Int, self: kotlin.collections.l<*>): String {
            val sb = StringBuilder(count * 3 + 2)
            sb.append("[")
            for (i in 0 until count) {
                if (i > 0) {
                    sb.append(", ")
                }
                val item = array[start + i]
                if (item === self) {
                    sb.append("(this Collection)")
                } else {
                    sb.append(item)
                }
            }
            sb.append("]")
            return sb.toString()
        }

        /**
         * Chooses an R.n_2 for one end of a selection. state.e decides which of layout.b and
         * layout.c becomes item and which becomes targetReference. Both lazy values use
         * LazyThreadSafetyMode.NONE, so each is computed without locking, at most once, and only
         * on a path that reads it. A selection.c other than 1L returns boundary at once, and an
         * item equal to layout.d returns selection unchanged.
         */
        @JvmStatic
        fun adjustSelectionOffset(state: C0.i, layout: R.m_2, selection: R.n_2): R.n_2 {
            val isLtr = state.e
            val direction = layout.c
            val reference = layout.b
            val item: Int = if (isLtr) reference else direction
            val lazyItem = LazyThreadSafetyMode.NONE
            val itemHasLineBreak = lazy(lazyItem, R.r_2(item, 0, layout))
            val targetReference: Int = if (isLtr) direction else reference

            val boundary = lazy(lazyItem, R.q_2(layout, item, targetReference, state, itemHasLineBreak))

            if (1L != selection.c) {
                return boundary.value as R.n_2
            }
            val anchor = layout.d
            if (item == anchor) {
                return selection
            }
            // From here on layout.e must be a T0.J_2, or the cast throws.
            val holder = layout.e as T0.J_2
            val anchorLine = holder.b.d(anchor)
            // When the lazily computed value for item differs from anchorLine, the boundary result
            // is used without looking at baseOffset.
            if ((itemHasLineBreak.value as Number).toInt() != anchorLine) {
                return boundary.value as R.n_2
            }
            val baseOffset = selection.b
            val range = holder.j(baseOffset)
            // crossed is true only when reference > direction; equal values give COLLAPSED, which
            // counts as not crossed here.
            val crossed = (if (reference < direction) {
                R.j_2.NOT_CROSSED
            } else if (reference > direction) R.j_2.CROSSED else R.j_2.COLLAPSED) == R.j_2.CROSSED
            // An anchor of -1 always takes this branch. Otherwise item must lie on the side of
            // anchor chosen by crossed xor state.e: item < anchor when exactly one of them is
            // true, item > anchor when both or neither are. Example: crossed false, state.e true,
            // item 3, anchor 5 gives 3 < 5, so the branch is taken.
            if (anchor == -1 || item != anchor && (if (crossed xor isLtr) item < anchor else item > anchor)) {
                // range packs two ints in one Long, read as the high 32 bits (shr 32) and the low
                // 32 bits (mask 0xFFFFFFFF). A baseOffset equal to neither end returns
                // layout.b(item), and one sitting on either end returns boundary. Example: high 4,
                // low 9 and baseOffset 6 take layout.b(item).
                if (baseOffset != (range shr 32).toInt() && baseOffset != (0xFFFFFFFFL and range).toInt()) {
                    return layout.b(item)
                }
                return boundary.value as R.n_2
            }
            return layout.b(item)
        }

        /**
         * Removes only spans of span's class that cover exactly start to end with flag value 33
         * (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE), then attaches span with that same flag. getSpans
         * also returns spans that merely overlap the range, and matches subclasses, hence the
         * exact bounds and flag check. Spans with other bounds or flags stay in place. Calling
         * this twice with the same range leaves a single span of that class there rather than two.
         */
        @JvmStatic
        fun replaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            val spans = builder.getSpans(start, end, span.javaClass)
            for (existing in spans) {
                if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end && builder.getSpanFlags(existing) == 33) {
                    builder.removeSpan(existing)
                }
            }
            builder.setSpan(span, start, end, 33)
        }

        /**
         * Asks adjust.a for a packed Long built from layout and layout.b when p2 is true, or
         * layout.c when it is false. It then keeps the high 32 bits when exactly one of p1 and p2
         * is true, and the low 32 bits otherwise, and passes that half to layout.b. Example: p1
         * false and p2 true give xor true, so offset shr 32 is used.
         */
        @JvmStatic
        fun computeSelectionOffset(layout: R.m_2, p1: Boolean, p2: Boolean, adjust: R.i): R.n_2 {
            val offset = adjust.a(layout, if (p2) layout.b else layout.c)
            val srcOffset: Long
            if (p1 xor p2) {
                srcOffset = offset shr 32
            } else {
                srcOffset = 0xFFFFFFFFL and offset
            }
            return layout.b(srcOffset.toInt())
        }

        /**
         * Decides whether rect1 beats rect2 as the next focus target from sourceRect in direction,
         * where 17 is FOCUS_LEFT, 33 is FOCUS_UP, 66 is FOCUS_RIGHT and 130 is FOCUS_DOWN. rect1
         * must overlap the source on the cross axis and rect2 must not; otherwise the answer is
         * false. An unknown direction already throws IllegalArgumentException inside
         * overlapsInDirection.
         */
        @JvmStatic
        fun isBetterCandidate(direction: Int, sourceRect: Rect, rect1: Rect, rect2: Rect): Boolean {
            val inDirection = overlapsInDirection(direction, sourceRect, rect1)
            if (overlapsInDirection(direction, sourceRect, rect2) || !inDirection) {
                return false
            }
            // rect2 not lying wholly beyond the source's leading edge loses at once. For example,
            // with FOCUS_LEFT, a rect2.right greater than sourceRect.left makes rect1 win.
            when (direction) {
                17 -> if (sourceRect.left < rect2.right) {
                    return true
                }
                33 -> if (sourceRect.top < rect2.bottom) {
                    return true
                }
                66 -> if (sourceRect.right > rect2.left) {
                    return true
                }
                130 -> if (sourceRect.bottom > rect2.top) {
                    return true
                }
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // For left and right, a candidate in the beam beats one outside it at this point; only
            // up and down go on to compare distances.
            if (direction == 17 || direction == 66) {
                return true
            }

            // dist is rect1's gap from the source along direction. The compared value is how far
            // rect2's far edge lies from the source's matching edge, floored at 1. Example for
            // FOCUS_DOWN: source bottom 100, rect1 top 150 and rect2 bottom 300 give dist 50,
            // which is less than max(1, 300 - 100) = 200, so rect1 wins.
            val dist = distanceBetweenRects(direction, sourceRect, rect1)
            val center: Int
            val rectCenter: Int
            when (direction) {
                17 -> {
                    center = sourceRect.left
                    rectCenter = rect2.left
                }
                33 -> {
                    center = sourceRect.top
                    rectCenter = rect2.top
                }
                66 -> {
                    center = rect2.right
                    rectCenter = sourceRect.right
                }
                130 -> {
                    center = rect2.bottom
                    rectCenter = sourceRect.bottom
                }
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }

            return dist < kotlin.math.max(1, center - rectCenter)
        }

        /**
         * True when rect1 overlaps sourceRect on the axis across direction: vertical spans for
         * left and right, horizontal spans for up and down. Edges are inclusive, so rectangles
         * that only touch count, e.g. a rect1.bottom of 50 against a sourceRect.top of 50.
         */
        @JvmStatic
        fun overlapsInDirection(direction: Int, sourceRect: Rect, rect1: Rect): Boolean {
            return when (direction) {
                17, 66 -> {
                    rect1.bottom >= sourceRect.top && rect1.top <= sourceRect.bottom
                }
                33, 130 -> {
                    rect1.right >= sourceRect.left && rect1.left <= sourceRect.right
                }
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        /**
         * Returns a request for the "<appId>/app_indexing" path whose parameter bundle carries the
         * tree plus fixed platform and request-type values. A null tree returns null before
         * anything is built. Locale.US keeps the path formatting independent of the device locale.
         */
        @JvmStatic
        fun createAppIndexingRequest(tree: String?, accessToken: D4.a_2?, appId: String?): D4.I_2? {
            if (tree == null) {
                return null
            }
            val path = String.format(Locale.US, "%s/app_indexing", *arrayOf<Any?>(appId))
            val request = y6.e_2.M(accessToken, path, null, null)
            // request.d may already hold parameters; they are kept, the new keys are added, and
            // the bundle is written back in case a fresh one was created.
            val params = request.d ?: Bundle()
            params.putString("tree", tree)
            val context = D4.z_2.a()
            // A NameNotFoundException for the own package falls back to an empty version name
            // instead of failing the whole request.
            val versionName: String? = try {
                context.packageManager
                    .getPackageInfo(context.packageName, 0)
                    .versionName
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
            params.putString("app_version", versionName)
            params.putString("platform", "android")
            params.putString("request_type", "app_indexing")
            params.putString("device_session_id", H4.d_2.a())
            request.d = params
            request.j(D4.D_2(2))
            return request
        }

        /**
         * Returns a new R.n_2 for offset, taking its first value from (layout.e as
         * T0.J_2).a(offset) and keeping selection.c; selection itself is not changed. layout.e
         * must be a T0.J_2, or the cast throws.
         */
        @JvmStatic
        fun anchorForOffset(selection: R.n_2, layout: R.m_2, offset: Int): R.n_2 {
            val direction = (layout.e as T0.J_2).a(offset)
            val c = selection.c
            return R.n_2(direction, offset, c)
        }

        /**
         * Rejects an empty name and any character outside '!' (0x21) to '~' (0x7E), so spaces,
         * tabs, control characters and non-ASCII characters all fail. The message gives the
         * character code, its index and the whole name. Example: "Content Type" fails at index 7
         * with 0x20.
         */
        @JvmStatic
        fun checkHeaderName(name: String) {
            if (name.length <= 0) {
                throw IllegalArgumentException("name is empty")
            }
            val length = name.length
            for (i in 0 until length) {
                val char = name[i]
                if (char !in '\u0021'..'\u007e') {
                    val format = Qa.b_2.j("Unexpected char %#04x at %d in header name: %s", char.code, i, name)
                    throw IllegalArgumentException(format)
                }
            }
        }

        /**
         * Allows tab plus every character from space (0x20) to '~' (0x7E); anything else, such as
         * a newline or 'é', throws. The name always appears in the message, but the value is
         * appended only when Qa.b_2.r(name) returns false.
         */
        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            val length = value.length
            for (i in 0 until length) {
                val char = value[i]
                if (char != '\t' && (char < ' ' || char >= '\u007f')) {
                    val showValue = !Qa.b_2.r(name)
                    val format = Qa.b_2.j("Unexpected char %#04x at %d in %s value", Integer.valueOf(char.code), Integer.valueOf(i), name) +
                            if (showValue) ": $value" else ""
                    throw IllegalArgumentException(format)
                }
            }
        }

        /**
         * Produces one D4.L_2 per request, in the same order, each carrying the same connection
         * and an error built from the same exception. Every element must be a D4.I_2, or the cast
         * throws. An empty list gives an empty result.
         */
        @JvmStatic
        fun createErrorResponses(requests: java.util.AbstractList<*>, connection: HttpURLConnection?, exception: D4.t_2?): ArrayList<D4.L_2> {
            val responses = ArrayList<D4.L_2>(requests.size)
            for (request in requests) {
                responses.add(D4.L_2(request as D4.I_2, connection, D4.w_2(exception)))
            }
            return responses
        }

        /**
         * Wraps stream in Sentry's file instrumentation. io.sentry.util.f_2.a picks which of two
         * values from S0_2.b() serves as the parent; a child named "file.read" is opened from it
         * only when that parent is non-null, and null is passed on otherwise. The stream is not
         * opened here; file is only handed along to D9.G_2.
         */
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun instrumentedFileInputStream(stream: FileInputStream, file: File?): io.sentry.instrumentation.file.e_2 {
            val span = if (io.sentry.util.f_2.a) S0_2.b().i() else S0_2.b().b()
            val childSpan = span?.k("file.read")
            val options = S0_2.b().r()
            return io.sentry.instrumentation.file.e_2(
                D9.G_2(file, childSpan, stream, options, 19)
            )
        }

        /**
         * Same construction as instrumentedFileInputStream, except that no File exists: null goes
         * into D9.G_2, and descriptor is handed to the wrapper instead.
         */
        @JvmStatic
        fun instrumentedFileInputStreamFd(stream: FileInputStream, descriptor: FileDescriptor): io.sentry.instrumentation.file.e_2 {
            val span = if (io.sentry.util.f_2.a) S0_2.b().i() else S0_2.b().b()
            val childSpan = span?.k("file.read")
            val options = S0_2.b().r()
            return io.sentry.instrumentation.file.e_2(
                D9.G_2(null, childSpan, stream, options, 19),
                descriptor
            )
        }

        /**
         * Turns the extras of a native login result into a D4.a_2. It returns null when the access
         * token or the user id is missing or empty. Missing expiry extras default to Date(0), the
         * epoch, not to now, while the refresh date is set to the current Date(). Declined and
         * expired permission lists are null here, and the source is fixed to
         * FACEBOOK_APPLICATION_SERVICE.
         */
        @JvmStatic
        fun accessTokenFromNativeLogin(applicationId: String, bundle: Bundle): D4.a_2? {
            val source = D4.i.FACEBOOK_APPLICATION_SERVICE
            val expires = W4.I_2.n(
                bundle,
                "com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH",
                Date(0L)
            )
            val list = bundle.getStringArrayList("com.facebook.platform.extra.PERMISSIONS")
            val token = bundle.getString("com.facebook.platform.extra.ACCESS_TOKEN")
            val expired = W4.I_2.n(
                bundle,
                "com.facebook.platform.extra.EXTRA_DATA_ACCESS_EXPIRATION_TIME",
                Date(0L)
            )

            if (token.isNullOrEmpty()) {
                return null
            }

            val extra = bundle.getString("com.facebook.platform.extra.USER_ID")
            return if (extra.isNullOrEmpty()) {
                null
            } else {
                val graphDomain = bundle.getString("graph_domain")
                D4.a_2(token, applicationId, extra, list, null, null, source, expires, Date(), expired, graphDomain)
            }
        }

        /**
         * Builds a D4.a_2 from the bundle of a web login redirect, using input as the application
         * id and arg as the source. A missing access token, or one for which W4.I_2.D returns
         * true, yields null. A token without a usable signed_request throws D4.t_2 instead. Unlike
         * the native path, a missing expires_in defaults to the current Date(), while
         * data_access_expiration_time defaults to Date(0).
         */
        @JvmStatic
        fun tokenFromWebLogin(collection: Collection<String>?, bundle: Bundle, arg: D4.i?, input: String): D4.a_2? {
            val expires = W4.I_2.n(
                bundle,
                "expires_in",
                Date()
            )
            val token = bundle.getString("access_token")
            token ?: return null

            val expired = W4.I_2.n(
                bundle,
                "data_access_expiration_time",
                Date(0)
            )
            val string3 = bundle.getString("granted_scopes")
            // A non-empty granted_scopes replaces collection entirely rather than merging with it.
            // Example: "email,public_profile" gives [email, public_profile]. split does not trim,
            // so "a, b" keeps " b" with its space.
            var scopes = collection
            if (!string3.isNullOrEmpty()) {
                scopes = arrayListOf(*string3.split(",").toTypedArray())
            }
            // An absent or empty denied_scopes or expired_scopes stays null rather than becoming
            // an empty list.
            val string1 = bundle.getString("denied_scopes")
            val deniedScopes = if (!string1.isNullOrEmpty()) {
                arrayListOf(*string1.split(",").toTypedArray())
            } else {
                null
            }

            val string2 = bundle.getString("expired_scopes")
            val expiredScopes = if (!string2.isNullOrEmpty()) {
                arrayListOf(*string2.split(",").toTypedArray())
            } else {
                null
            }

            val hasToken = !W4.I_2.D(token)
            if (!hasToken) {
                return null
            }

            val graphDomain = bundle.getString("graph_domain")
            val signedRequest = bundle.getString("signed_request")
            if (signedRequest.isNullOrEmpty()) {
                throw D4.t_2("Authorization response does not contain the signed_request")
            }

            // The user id comes from a signed_request of exactly two dot-separated parts. The
            // second part is Base64-decoded with flags 0, read as UTF-8 JSON, and its "user_id" is
            // taken. Three parts, a missing key or bad JSON all give null, which the next check
            // turns into a thrown D4.t_2.
            val userId: String? = try {
                val parts = signedRequest.split(".").toTypedArray()
                if (parts.size != 2) {
                    null
                } else {
                    val data = Base64.decode(parts[1], 0)
                    val json = String(data, Charsets.UTF_8)
                    JSONObject(json).getString("user_id")
                }
            } catch (e: UnsupportedEncodingException) {
                null
            } catch (e: JSONException) {
                null
            }
            if (userId == null) {
                throw D4.t_2("Failed to retrieve user_id from signed_request")
            }
            return D4.a_2(token, input, userId, scopes, deniedScopes, expiredScopes, arg, expires, Date(), expired, graphDomain)
        }

        /**
         * Returns null unless both the bundle's id_token and s are non-empty. Any exception from
         * constructing D4.j_2 is rethrown as D4.t_2 with the same message and the original as its
         * cause, so callers only need to handle D4.t_2.
         */
        @JvmStatic
        fun authenticationToken(s: String?, bundle: Bundle): D4.j_2? {
            val value = bundle.getString("id_token")
            return if (value.isNullOrEmpty() || s.isNullOrEmpty()) {
                null
            } else {
                try {
                    D4.j_2(value, s)
                } catch (e: Exception) {
                    throw D4.t_2(e.message, e)
                }
            }
        }

        /**
         * Turns one element of a batch reply into a D4.L_2. A JSONObject element is read as a code
         * and body pair. JSONObject.NULL goes straight to a response with the text "null", and any
         * other type throws D4.t_2. origin is handed to every error built here.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun handleSingleResult(request: D4.I_2, connection: HttpURLConnection?, obj: Any, origin: Any?): D4.L_2 {
            var result: Any = obj

            if (obj is JSONObject) {
                val json = obj
                var error: D4.w_2? = null
                try {
                    // Without a "code" key no error is built, and the body is treated as a success
                    // further down.
                    if (json.has("code")) {
                        val responseCode = json.getInt("code")
                        val bodyStr = W4.I_2.w(json, "body", "FACEBOOK_NON_JSON_RESULT")
                        var hasError = false

                        // A body error comes in one of two shapes: a nested "error" object, or
                        // flat error_code, error_msg and error_reason keys at the body's top
                        // level. A body with neither is not an error by itself; the HTTP code
                        // decides that below. Numeric fields that are absent read as -1.
                        if (bodyStr != null && bodyStr is JSONObject) {
                            var subcode = -1
                            var isTransient = false
                            val code: Int
                            val type: String?
                            val message: String?
                            val userTitle: String?
                            val userMessage: String?
                            if (bodyStr.has("error")) {
                                // A null errObj leaves type, message and the user texts null, code
                                // and subcode -1 and isTransient false, but hasError is still set,
                                // so an error carrying only responseCode is built.
                                val errObj = W4.I_2.w(bodyStr, "error", null) as JSONObject?
                                type = errObj?.optString("type", null)
                                message = errObj?.optString("message", null)
                                code = errObj?.optInt("code", -1) ?: -1
                                if (errObj != null) {
                                    subcode = errObj.optInt("error_subcode", -1)
                                }
                                userMessage = errObj?.optString("error_user_msg", null)
                                userTitle = errObj?.optString("error_user_title", null)
                                if (errObj != null) {
                                    isTransient = errObj.optBoolean("is_transient", false)
                                }
                                hasError = true
                            } else if (!bodyStr.has("error_code") && !bodyStr.has("error_msg") && !bodyStr.has("error_reason")) {
                                code = -1
                                type = null
                                message = null
                                userTitle = null
                                userMessage = null
                            } else {
                                type = bodyStr.optString("error_reason", null)
                                message = bodyStr.optString("error_msg", null)
                                code = bodyStr.optInt("error_code", -1)
                                subcode = bodyStr.optInt("error_subcode", -1)
                                userTitle = null
                                userMessage = null
                                hasError = true
                            }
                            if (hasError) {
                                error = D4.w_2(responseCode, code, subcode, type, message, userTitle, userMessage, origin, null, isTransient)
                            }
                        }

                        // With no body error, a code outside 200..299, e.g. 404, still becomes an
                        // error with -1 codes; 200 to 299 means success.
                        if (!hasError) {
                            if (responseCode > 299 || 200 > responseCode) {
                                if (json.has("body")) {
                                    W4.I_2.w(json, "body", "FACEBOOK_NON_JSON_RESULT") as JSONObject?
                                }
                                error = D4.w_2(responseCode, -1, -1, null, null, null, null, origin, null, false)
                            } else {
                                error = null
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // A JSONException while reading the fields discards any error found so far,
                    // and the element is then treated as a success.
                    error = null
                }

                if (error != null) {
                    io.sentry.config.a_2.B("D4.L", error.toString())

                    // Only an error.e of 190, for a request whose token equals the current one
                    // from E4.n_2.L(), touches the stored token; every other error is just
                    // returned. For any subcode except 493, manager.E().c(null, true) is called.
                    // For 493, a current token whose d is not yet past leads to the refreshed copy
                    // below, and only if manager.E().c is non-null.
                    if (error.e == 190) {
                        val reqToken = request.a
                        if (reqToken != null && reqToken == E4.n_2.L()) {
                            val subcode = error.i
                            val manager = D4.h_2.f

                            if (subcode != 493) {
                                manager.E().c(null, true)
                            } else {
                                val currentToken = E4.n_2.L()
                                if (currentToken != null && !Date().after(currentToken.d)) {
                                    val cached = manager.E().c
                                    if (cached != null) {
                                        // Same token with fresh expiration dates
                                        val refreshed = D4.a_2(cached.q, cached.t, cached.u, cached.e, cached.i_2, cached.p, cached.r, Date(), Date(), cached.v)
                                        manager.E().c(refreshed, true)
                                    }
                                }
                            }
                        }
                    }

                    return D4.L_2(request, connection, error)
                }
                // On the success path, a JSONObject body yields both its text and the object, and
                // a JSONArray body yields the array alone with no text. Any other body falls
                // through as JSONObject.NULL and becomes a response with the text "null".
                val bodyStr = W4.I_2.w(json, "body", "FACEBOOK_NON_JSON_RESULT")
                if (bodyStr is JSONObject) {
                    val jsonString = bodyStr.toString()
                    return D4.L_2(request, connection, jsonString, bodyStr)
                }
                if (bodyStr is JSONArray) {
                    val jsonArrayString = bodyStr.toString()
                    return D4.L_2(request, connection, null, bodyStr, null)
                }
                result = JSONObject.NULL
            }
            // Only JSONObject.NULL gets past this check, whether it was passed in as obj or set
            // above; a bare string or number element, for example, throws.
            if (result !== JSONObject.NULL) {
                throw D4.t_2("Got unexpected object type in response, class: " + result.javaClass.simpleName)
            }
            val resultString = result.toString()
            return D4.L_2(request, connection, resultString, null)
        }

        /**
         * Reads the whole stream as text, parses it once with JSONTokener, and returns one D4.L_2
         * per request in batch, in batch order. A parse failure of the text as a whole throws
         * JSONException to the caller. A failure inside one element instead becomes that element's
         * error response, so one bad entry does not sink the rest.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun handleBatchResponse(stream: InputStream?, connection: HttpURLConnection?, batch: D4.K_2): ArrayList<D4.L_2> {
            // W4.I_2.L produces the text. M5.g_2.I gets its length and the raw text under the
            // INCLUDE_RAW_RESPONSES key, and later the batch id and responses under REQUESTS.
            val responseString = W4.I_2.L(stream)

            M5.g_2.I(D4.N_2.INCLUDE_RAW_RESPONSES, "Response", "Response (raw)\n  Size: %d\n  Response:\n%s\n", *arrayOf<Any?>(responseString.length, responseString))

            val nextValue = JSONTokener(responseString).nextValue()
            val batchSize = batch.i.size
            val responseList = ArrayList<D4.L_2>(batchSize)

            var results = nextValue

            // A single request's reply is not an array of code and body entries, so it is wrapped
            // into one here, taking code from connection.responseCode; the loop below then treats
            // both cases alike. connection must be non-null in this case, or !! throws. Example: a
            // reply {"id":"1"} with HTTP 200 becomes [{"body":{"id":"1"},"code":200}].
            if (batchSize == 1) {
                val originalRequest = batch[0] as D4.I_2
                try {
                    val localJSONObject = JSONObject()
                    localJSONObject.put("body", nextValue)
                    localJSONObject.put("code", connection!!.responseCode)

                    val localJSONArray1 = JSONArray()
                    results = localJSONArray1
                    localJSONArray1.put(localJSONObject)
                } catch (exception: JSONException) {
                    responseList.add(D4.L_2(originalRequest, connection, D4.w_2(exception)))
                    results = nextValue
                } catch (exception: IOException) {
                    responseList.add(D4.L_2(originalRequest, connection, D4.w_2(exception)))
                    results = nextValue
                }
            }

            // The reply must be an array with exactly one entry per request. For example, three
            // requests with a two-element array throw "Unexpected number of results".
            if (results is JSONArray && results.length() == batchSize) {
                val array = results
                val arrayLength = array.length()

                for (i in 0 until arrayLength) {
                    val requestForResponse = batch[i] as D4.I_2
                    try {
                        val `object` = array.get(i)
                        responseList.add(handleSingleResult(requestForResponse, connection, `object`, nextValue))
                    } catch (exception: JSONException) {
                        responseList.add(D4.L_2(requestForResponse, connection, D4.w_2(exception)))
                    } catch (exception: D4.t_2) {
                        responseList.add(D4.L_2(requestForResponse, connection, D4.w_2(exception)))
                    }
                }

                val requestIdString = batch.e
                val responseCount = responseString.length
                M5.g_2.I(D4.N_2.REQUESTS, "Response", "Response\n  Id: %s\n  Size: %d\n  Responses:\n%s\n", *arrayOf<Any?>(requestIdString, responseCount, responseList))

                return responseList
            } else {
                throw D4.t_2("Unexpected number of results")
            }
        }

        /**
         * Deletes fileName from the instrument cache directory. It does nothing when the directory
         * is unavailable or fileName is null, and it ignores the result of delete, so a missing
         * file is not an error.
         */
        @JvmStatic
        fun deleteCachedFile(fileName: String?) {
            val cacheDir = getInstrumentCacheDir()
            if (cacheDir != null && fileName != null) {
                val file = File(cacheDir, fileName)
                file.delete()
            }
        }

        /**
         * Returns a J9.d_2 wrapper for the first annotation whose J9.c_2.a(...).b() value,
         * computed through app.ui3.H_2, equals fqName. It returns null when nothing matches or the
         * array is empty.
         */
        @JvmStatic
        fun findAnnotation(annotations: Array<Annotation>, fqName: ba.c_2): J9.d_2? {
            val depthAnnotation = annotations.find { a -> J9.c_2.a(app.ui3.H_2.b0(app.ui3.H_2.Y(a))).b() == fqName }
            return depthAnnotation?.let { J9.d_2(it) }
        }

        /**
         * Unwraps holders until it reaches an object implementing C8.a_2. A C8.b_2 is asked for
         * c() and checked again, so nested holders unwrap recursively, and an object implementing
         * both interfaces is cast directly. The final cast throws ClassCastException if the
         * component is not a componentClass. Anything implementing neither interface throws
         * IllegalStateException naming its class and both interfaces.
         */
        @JvmStatic
        fun castComponent(componentOrHolder: Any, componentClass: Class<*>): Any? {
            if (componentOrHolder is C8.a_2) {
                return componentClass.cast(componentOrHolder)
            } else if (componentOrHolder is C8.b_2) {
                return castComponent(componentOrHolder.c(), componentClass)
            } else {
                val message = StringBuilder().apply {
                    append("Given component holder "); append(componentOrHolder.javaClass.toString())
                    append(" does not implement "); append(C8.a_2::class.java.toString())
                    append(" or "); append(C8.b_2::class.java.toString())
                }.toString()
                throw IllegalStateException(message)
            }
        }

        /**
         * Wraps every annotation in a J9.d_2, keeping array order, in a list presized to the array
         * length.
         */
        @JvmStatic
        fun wrapAnnotations(array: Array<Annotation>): ArrayList<J9.d_2> {
            val wrapped = ArrayList<J9.d_2>(array.size)
            for (annotation in array) {
                wrapped.add(J9.d_2(annotation))
            }
            return wrapped
        }

        /**
         * UI function that hands id and a ComposeIdLambda content built with variant 0 to H4.i.a.
         * Its restart lambda uses tag 0.
         */
        @JvmStatic
        fun ErrorMessageBanner(id: String, composer: W.o_2, flags: Int) {
            composer.X(-456252979)
            var changedFlags = flags

            // The first 3-bit slot of flags (mask 6) describes id. When the caller left it at 0,
            // it is filled from composer.f(id): 4 when that returns true, 2 otherwise.
            if ((flags and 6) == 0) {
                val condition = composer.f(id)
                changedFlags = changedFlags or (if (condition) 4 else 2)
            }

            // Skipping happens only when the low two bits equal 2, meaning bit 0 is clear and id's
            // slot reads 2, and composer.x() is also true.
            val hasBooleanParam = (changedFlags and 3) == 2
            if (!hasBooleanParam || !composer.x()) {
                // (changedFlags and 14) forwards id's slot unchanged as H4.i.a's first slot, and
                // 0x180000 is ORed in. ComposeIdLambda's variant is 0 here, 1 in
                // ErrorMessageDismissable, 2 in ErrorNotice and 3 in WarningMessage; the restart
                // tags for the same four are 0, 3, 1 and 2.
                H4.i.a(id, false, false, false, false, false, e0.i.d(369329203, ComposeIdLambda(id, 0), composer), composer, (changedFlags and 14) or 0x180000, 62)
            } else {
                composer.Q()
            }

            // The restart lambda is stored whenever composer.r() is non-null, on both the skip and
            // emit paths. It gets the caller's original flags rather than changedFlags, a pattern
            // every UI function here follows.
            val scope = composer.r()
            scope?.d = ComposeIdRestartLambda(id, flags, 0)
        }

        /**
         * Returns the "instrument" folder inside the cache directory of D4.z_2.a(), creating it
         * and its parents when missing. null means it neither existed nor could be created;
         * readJsonFile, writeCacheFile and deleteCachedFile then quietly do nothing.
         */
        @JvmStatic
        fun getInstrumentCacheDir(): File? {
            val cacheDir = D4.z_2.a().cacheDir
            val file = File(cacheDir, "instrument")
            if (!file.exists() && !file.mkdirs()) {
                return null
            }
            return file
        }

        /**
         * UI function whose id, subtitle, label and onRetry hold slots 0 to 3 of flags. subtitle
         * and label are never compared: when the caller left their slots at 0, they are simply
         * marked 16 and 128.
         */
        @JvmStatic
        fun RetryErrorView(id: String, subtitle: String?, label: String?, onRetry: () -> Unit, composer: W.o_2, flags: Int) {
            composer.X(-1978384765)
            var allFlags = flags

            if ((flags and 6) == 0) {
                val changed = composer.f(id)
                allFlags = allFlags or (if (changed) 4 else 2)
            }

            if ((flags and 48) == 0) {
                allFlags = allFlags or 16
            }

            if ((flags and 384) == 0) {
                allFlags = allFlags or 128
            }

            if ((flags and 3072) == 0) {
                val shouldRetry = composer.h(onRetry)
                allFlags = allFlags or (if (shouldRetry) 2048 else 1024)
            }

            val text: String?
            val label2: String?
            if ((allFlags and 1171) == 1170 && composer.x()) {
                composer.Q()
                text = subtitle
                label2 = label
            } else {
                composer.S()

                val restFlags: Int
                // With bit 0 of flags set and composer.w() false, the caller's subtitle and label
                // are kept. Otherwise both are replaced by X5.e_2.j0 strings for fixed resource
                // ids, whatever the caller passed. Either way, restFlags clears bits 4 to 9 (mask
                // 1008), the slots of subtitle and label.
                if ((flags and 1) != 0 && !composer.w()) {
                    composer.Q()
                    restFlags = allFlags and 1008.inv()
                    text = subtitle
                    label2 = label
                } else {
                    text = X5.e_2.j0(2131820719, composer)
                    label2 = X5.e_2.j0(2131820665, composer)
                    restFlags = allFlags and 1008.inv()
                }
                composer.q()

                H4.i.a(id, false, false, false, false, false, e0.i.d(-1152802583, ComposeTextLambda(id, text, label2, onRetry), composer), composer, (restFlags and 14) or 0x180000, 62)
            }

            val scope = composer.r()
            // The restart lambda receives text and label2, so after the emit path it holds the
            // resolved strings rather than the caller's arguments.
            scope?.d = ComposeActionLambda(id, text, label2, onRetry, flags, 0)
        }

        /**
         * Returns e.a() when e.b(functionDescriptor) is false, and null when it is true.
         */
        @JvmStatic
        fun checkFailureDescription(e: za.e_2, functionDescriptor: O9.f_2): String? {
            val failed = !e.b(functionDescriptor)
            if (failed) {
                return e.a()
            } else {
                return null
            }
        }

        /**
         * UI function that lays out a column in which SearchResults always appears and SongList
         * only when arg is blank. flags packs ten 3-bit slots: modifier (forced to 6), then list,
         * list2, arg, loadingState and the four lambdas, with provider at bits 28 to 30. The
         * passed modifier is not applied on the emit path; j0.o_2.a is used there instead, and it
         * is also what the restart lambda receives.
         */
        @JvmStatic
        fun ContentPanel(modifier: j0.o_2?, list: List<Any?>, list2: List<Any?>, arg: String, loadingState: LoadingInterface.LoadingState, lambda1: (Any?, Any?) -> Any?, lambda2: (Any?, Any?) -> Any?, lambda3: (Any?, Any?) -> Any?, lambda4: (Any?, Any?) -> Any?, provider: ItemsProvider, paddingValues: E.T_2, composer: W.o_2, changed: Int, changed1: Int) {
            composer.X(-1044084608)
            val flags = changed or 6 or (if (composer.h(list)) 32 else 16) or (if (composer.h(list2)) 256 else 128) or
                    (if (composer.f(arg)) 2048 else 1024) or (if (composer.f(loadingState)) 16384 else 8192) or
                    (if (composer.h(lambda1)) 131072 else 65536) or (if (composer.h(lambda2)) 1048576 else 524288) or
                    (if (composer.h(lambda3)) 8388608 else 4194304) or (if (composer.h(lambda4)) 67108864 else 33554432) or
                    (if (composer.h(provider)) 536870912 else 268435456)
            // Ten slots plus bit 0 already use bits 0 to 30, so an eleventh would not fit in an
            // Int. paddingValues therefore takes slot 0 of changed1 and is compared only when the
            // caller left that slot at 0.
            val combinedFlags = if ((changed1 and 6) == 0) {
                changed1 or (if (composer.f(paddingValues)) 4 else 2)
            } else {
                changed1
            }

            val currentModifier: j0.o_2?
            if ((0x12492493 and flags) == 306783378 && (combinedFlags and 3) == 2 && composer.x()) {
                composer.Q()
                currentModifier = modifier
            } else {
                currentModifier = j0.o_2.a
                // The object from composer.j(J0.u0_2.i) keys the cached PointerEventLambda. The
                // lambda is rebuilt when composer.h(focusManager) returns true or the slot still
                // holds the W.k_2.a sentinel, all inside V(1295498038) and p(false).
                val focusManager = composer.j(J0.u0_2.i) as o0.i
                val fillWidth = androidx.compose.foundation.layout.c_2.d(currentModifier, 1.0f)
                composer.V(1295498038)
                val focusChanged = composer.h(focusManager)
                var initialized = composer.I()
                if (focusChanged || initialized === W.k_2.a) {
                    initialized = PointerEventLambda(focusManager, 2)
                    composer.g0(initialized)
                }
                val handler = initialized as PointerInputEventHandler
                composer.p(false)
                val pointerEvent = C0.H_2.a(fillWidth, Unit, handler)
                val columnPolicy = E.x_2.a(E.k_2.g(Dimensions.current.A0(composer)), j0.c_2.z, composer, 48)
                // Node emission sequence used by every layout in this file: capture composer.P and
                // composer.l(), build the modifier with j0.a_2.c, and call Z. Then k(I0.i.b) runs
                // when composer.O is true and j0 otherwise. Next, policy, locals and modifier are
                // written through W.b_2.x with the I0.i setters, with w.a_2.h rewriting the hash
                // only when O is true or the stored value differs. Each Z here is matched by a
                // later p(true).
                val compositeHash = composer.P
                val frameModifier = composer.l()
                val modifiers = j0.a_2.c(composer, pointerEvent)
                val defaultEvaluator = I0.i.b
                composer.Z()
                if (composer.O) {
                    composer.k(defaultEvaluator)
                } else {
                    composer.j0()
                }
                W.b_2.x(composer, columnPolicy, I0.i.e)
                W.b_2.x(composer, frameModifier, I0.i.d)
                val setCompositeHash = I0.i.f
                if (composer.O || composer.I() != compositeHash) {
                    w.a_2.h(compositeHash, composer, compositeHash, setCompositeHash)
                }
                W.b_2.x(composer, modifiers, I0.i.c)
                val shifted3 = flags shr 3
                val shifted6 = flags shr 6
                // Flag slots are moved to the callee's parameter positions by shifting. arg sits
                // in slot 3 (bits 10 to 12), and (flags shr 9) and 0xe puts it in slot 0. list2
                // moves from slot 2 to slot 1 via shr 3 and 0x70. loadingState through provider
                // drop two slots via shr 6. paddingValues moves from slot 0 of combinedFlags to
                // slot 8 via shl 24 and 0xe000000.
                SearchResults(arg, list2, loadingState, lambda1, lambda2, lambda3, lambda4, provider, paddingValues, composer,
                    ((flags shr 9) and 0xe) or (shifted3 and 0x70) or (shifted6 and 0x380) or (shifted6 and 0x1c00) or
                            (shifted6 and 0xe000) or (0x70000 and shifted6) or (0x380000 and shifted6) or
                            (shifted6 and 0x1c00000) or ((combinedFlags shl 24) and 0xe000000))

                composer.V(826443677)
                // Only a blank arg, which includes whitespace-only text such as "  ", shows
                // SongList. Its mask takes list from slot 1, lambda2 from slot 6, lambda4 from
                // slot 8, provider from slot 9 and paddingValues from combinedFlags, each shifted
                // down to SongList's slots 0 to 4.
                if (arg.isBlank()) {
                    val shifted18 = flags shr 18
                    SongList(list, lambda2, lambda4, provider, paddingValues, composer,
                        (shifted3 and 0xe) or ((flags shr 15) and 0x70) or (shifted18 and 0x380) or
                                (shifted18 and 0x1c00) or ((combinedFlags shl 12) and 0xe000))
                }

                composer.p(false)
                composer.p(true)
            }

            val scope = composer.r()
            scope?.d = ListUpdate(currentModifier, list, list2, arg, loadingState, lambda1, lambda2, lambda3, lambda4, provider, paddingValues, changed, changed1)
        }

        /**
         * True when candidate lies further along direction than sourceRect. For FOCUS_LEFT, the
         * source must either extend further right than candidate or start at or past candidate's
         * right edge, and its left edge must lie strictly right of candidate's left. Example:
         * source left 100, right 200 and candidate left 0, right 150 give 200 > 150 and 100 > 0,
         * so true. The other directions mirror this, and unknown directions throw.
         */
        @JvmStatic
        fun isCandidateInDirection(direction: Int, sourceRect: Rect, candidate: Rect): Boolean {
            when (direction) {
                17 -> {
                    return (sourceRect.right > candidate.right || sourceRect.left >= candidate.right) && sourceRect.left > candidate.left
                }
                33 -> {
                    return (sourceRect.bottom > candidate.bottom || sourceRect.top >= candidate.bottom) && sourceRect.top > candidate.top
                }
                66 -> {
                    return (sourceRect.left < candidate.left || sourceRect.right <= candidate.left) && sourceRect.right < candidate.right
                }
                130 -> {
                    return (sourceRect.top < candidate.top || sourceRect.bottom <= candidate.top) && sourceRect.bottom < candidate.bottom
                }
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        /**
         * UI function. Bit 1 of defaults (mask 2) marks flag as omitted: its slot is then set to
         * 48 without comparison, and the emit path uses false. viewModel is always compared,
         * whatever the caller's slot holds.
         */
        @JvmStatic
        fun SettingsToggleSection(viewModel: BrowseViewModel, flag: Boolean, composer: W.o_2, flags: Int, defaults: Int) {
            composer.X(-4618572)
            var combinedFlags = (if (composer.h(viewModel)) 4 else 2) or flags
            val defaultFlag = defaults and 2
            if (defaultFlag != 0) {
                combinedFlags = combinedFlags or 48
            } else if ((flags and 48) == 0) {
                combinedFlags = combinedFlags or (if (composer.g(flag)) 32 else 16)
            }

            var finalFlag = flag
            if ((combinedFlags and 19) == 18 && composer.x()) {
                composer.Q()
            } else {
                if (defaultFlag != 0) {
                    finalFlag = false
                }
                composer.V(58992425)
                // A true finalFlag puts an X5.e_2.j0 string into the ScreenConfig, and false puts
                // null there. The content is ScreenContent with variant 14, and the restart lambda
                // receives finalFlag.
                val stringValue = if (finalFlag) X5.e_2.j0(2131820905, composer) else null
                composer.p(false)

                app.ui3.H_2.z(null, ScreenConfig(viewModel, stringValue, false, null, 60), e0.i.d(1273684406, ScreenContent(viewModel, 14), composer), composer, 384, 1)
            }

            val scope = composer.r()
            scope?.d = ToggleLambda(viewModel, finalFlag, flags, defaults)
        }

        /**
         * True for frames whose class name starts with "com.facebook" or "com.meta", tested as a
         * plain prefix on the name. Example: "com.facebook.x.Y" matches, while "android.view.View"
         * does not.
         */
        @JvmStatic
        fun isFacebookStackFrame(element: StackTraceElement): Boolean {
            val condition1 = element.className.startsWith("com.facebook")
            if (condition1) {
                return true
            }
            val condition2 = element.className.startsWith("com.meta")
            if (condition2) {
                return true
            }
            return false
        }

        /**
         * UI function that shows list through E.c_2.a with a SongListComposable content lambda,
         * and adds nothing there when list is null or empty. Five slots are checked: the mask 9363
         * covers bits 0, 1, 4, 7, 10 and 13, and skipping needs them to equal 9362.
         */
        @JvmStatic
        fun SongList(list: List<Any?>?, lambda1: (Any?, Any?) -> Any?, lambda2: (Any?, Any?) -> Any?, provider: ItemsProvider, paddingValues: E.T_2, composer: W.o_2, flags: Int) {
            composer.X(-323701361)
            var flags2 = if ((flags and 6) == 0) (if (composer.h(list)) 4 else 2) or flags else flags
            if ((flags and 48) == 0) {
                val condition2 = composer.h(lambda1)
                flags2 = flags2 or (if (condition2) 32 else 16)
            }
            if ((flags and 384) == 0) {
                val condition4 = composer.h(lambda2)
                flags2 = flags2 or (if (condition4) 256 else 128)
            }
            if ((flags and 3072) == 0) {
                val condition6 = composer.h(provider)
                flags2 = flags2 or (if (condition6) 2048 else 1024)
            }
            if ((flags and 24576) == 0) {
                val condition8 = composer.f(paddingValues)
                flags2 = flags2 or (if (condition8) 16384 else 8192)
            }

            if ((flags2 and 9363) == 9362 && composer.x()) {
                composer.Q()
            } else {
                val scrollParams = arrayOfNulls<Any>(0)
                composer.V(127000056)
                // SavedListStateFactory(24) is created once and cached against the W.k_2.a
                // sentinel. H4.i.G then receives it with an empty key array and returns the W.e0_2
                // that SongListComposable gets. This runs even when list turns out empty.
                var scrollState3 = composer.I()
                if (scrollState3 === W.k_2.a) {
                    scrollState3 = SavedListStateFactory(24)
                    composer.g0(scrollState3)
                }
                val initializer = scrollState3 as () -> Any?
                composer.p(false)

                val rememberedScrollState = H4.i.G(scrollParams, null, initializer, composer, 3072, 6) as W.e0_2
                if (list != null && !list.isEmpty()) {
                    E.c_2.a(null, null, e0.i.d(-1937733120, SongListComposable(list, rememberedScrollState, lambda2, paddingValues, lambda1, provider), composer), composer, 3072, 7)
                }
            }

            val scope = composer.r()
            scope?.d = ComposeListLambda(list, lambda1, lambda2, provider, paddingValues, flags)
        }

        /**
         * Scans the thread's current stack for a frame that isFacebookStackFrame accepts but that
         * is not a click handler, ignoring all other frames. Such a frame outside the
         * appevents.codeless and appevents.suggestedevents packages returns true at once. Inside
         * those packages, methods starting with onClick, onItemClick or onTouch are passed over,
         * and any other method returns true. Example: codeless.X.onClick is skipped, while
         * codeless.X.perform returns true.
         */
        @JvmStatic
        fun hasNonClickStackFrame(thread: Thread): Boolean {
            val stackTrace = thread.stackTrace ?: return false
            for (element in stackTrace) {
                if (!isFacebookStackFrame(element)) {
                    continue
                }
                val className = element.className
                val className2 = "com.facebook.appevents.codeless"
                val condition1 = className.startsWith(className2)
                if (!condition1) {
                    val className3 = element.className
                    val className4 = "com.facebook.appevents.suggestedevents"
                    val condition2 = className3.startsWith(className4)
                    if (!condition2) {
                        return true
                    }
                }
                val methodName1 = element.methodName
                val onClick = methodName1.startsWith("onClick")
                if (onClick) {
                    continue
                }
                val methodName2 = element.methodName
                val onItemClick = methodName2.startsWith("onItemClick")
                if (onItemClick) {
                    continue
                }
                val methodName3 = element.methodName
                val onTouch = methodName3.startsWith("onTouch")
                if (onTouch) {
                    continue
                }
                return true
            }
            return false
        }

        /**
         * Same steps as ErrorMessageBanner, except that it passes true as H4.i.a's second
         * argument, ORs 0x180030 instead of 0x180000, and passes 60 instead of 62 as the last
         * value. Its content variant is 1 and its restart tag is 3.
         */
        @JvmStatic
        fun ErrorMessageDismissable(id: String, composer: W.o_2, flags: Int) {
            composer.X(481483852)
            var allFlags = flags
            if ((flags and 6) == 0) {
                val changed = composer.f(id)
                allFlags = allFlags or (if (changed) 4 else 2)
            }

            val hasRecompose = (allFlags and 3) == 2
            if (!hasRecompose || !composer.x()) {
                val lambda = e0.i.d(742587814, ComposeIdLambda(id, 1), composer)
                H4.i.a(id, true, false, false, false, false, lambda, composer, (allFlags and 14) or 0x180030, 60)
            } else {
                composer.Q()
            }

            val scope = composer.r()
            scope?.d = ComposeIdRestartLambda(id, flags, 3)
        }

        /**
         * True when radius.e holds the same 32-bit pattern in its high and low halves and
         * radius.f, g and h all equal e exactly. The comparison is on raw bits. For example,
         * halves holding 1.0f and 2.0f fail, and a p0.d_2 built by cornerRadiusFromPacked from
         * equal halves passes.
         */
        @JvmStatic
        fun hasUniformRadius(radius: p0.d_2): Boolean {
            val topLeft = radius.e
            return (topLeft ushr 32) == (0xFFFFFFFFL and topLeft) &&
                topLeft == radius.f &&
                topLeft == radius.g &&
                topLeft == radius.h
        }

        /**
         * UI function showing a column with a label from X5.e_2.j0 above a bar driven by a
         * progress lambda. modifier (slot 0) and progress (slot 1, through composer.c) are always
         * compared. Skipping needs (allFlags and 19) == 18: bit 0 clear and bits 1 and 4 set.
         */
        @JvmStatic
        fun LinearProgressRow(modifier: j0.r_2, progress: Float, composer: W.o_2, flags: Int) {
            composer.X(-711110180)
            val allFlags = flags or (if (composer.f(modifier)) 4 else 2) or (if (composer.c(progress)) 32 else 16)

            if ((allFlags and 19) == 18 && composer.x()) {
                composer.Q()
            } else {
                val sizeModifier = androidx.compose.foundation.layout.a_2.n(modifier, E.N_2.Max)
                val alignment = j0.c_2.z
                val dimensions = Dimensions.current
                val rowHorizontalArrangement = E.x_2.a(E.k_2.g(dimensions.I(composer) * 3), alignment, composer, 48)

                val compositeHash = composer.P
                val composite = composer.l()
                val composedModifier = j0.a_2.c(composer, sizeModifier)
                val defaultUpdatable = I0.i.b

                composer.Z()
                if (composer.O) {
                    composer.k(defaultUpdatable)
                } else {
                    composer.j0()
                }

                W.b_2.x(composer, rowHorizontalArrangement, I0.i.e)
                W.b_2.x(composer, composite, I0.i.d)
                val setCompositeHash = I0.i.f
                if (composer.O || composer.I() != compositeHash) {
                    w.a_2.h(compositeHash, composer, compositeHash, setCompositeHash)
                }
                W.b_2.x(composer, composedModifier, I0.i.c)

                val depth = j0.o_2.a
                val labelModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.d(depth, 1.0f), dimensions.H(composer), 0.0f, 2)
                T.b1_2.b(X5.e_2.j0(2131820924, composer), labelModifier, AppTheme.colors(composer).textPrimary, O4.u_2.I(FontSize.H6, composer), null, 0L, e1.k_2(3), 0L, 0, false, 0, 0, null, composer, 0, 0, 130544)
                val progressModifier = androidx.compose.foundation.layout.c_2.d(depth, 1.0f)

                val primaryColor = AppTheme.colors(composer).accent
                val bgColor = AppTheme.colors(composer).textPrimary
                composer.V(1415708663)
                // The cached { progress } lambda captures the value it was built with, so it must
                // be rebuilt when the progress slot reads exactly 32, which composer.c(progress)
                // returning true produces; otherwise it would keep reporting an old value. It is
                // also built on the first pass, while the slot still holds W.k_2.a.
                val progressChanged = (allFlags and 112) == 32
                var valueHealth = composer.I()
                if (progressChanged || valueHealth === W.k_2.a) {
                    val callback: () -> Float = { progress }
                    valueHealth = callback
                    composer.g0(valueHealth)
                }

                val progressValue = valueHealth as () -> Float
                composer.p(false)
                T.Q_2.b(progressValue, progressModifier, primaryColor, bgColor, 1, 0.0f, null, composer, 48)

                composer.p(true)
            }

            val scope = composer.r()
            scope?.d = FloatForwardingLambda(modifier, progress, flags)
        }

        /**
         * Gap along direction between sourceRect's leading edge and candidate's near edge, never
         * negative. Example: FOCUS_RIGHT with source right 200 and candidate left 260 gives 60,
         * while overlapping rectangles give 0. Unknown directions throw.
         */
        @JvmStatic
        fun distanceBetweenRects(direction: Int, sourceRect: Rect, candidate: Rect): Int {
            val targetEdgeRight: Int
            val candidateEdgeRight: Int

            when (direction) {
                17 -> {
                    targetEdgeRight = sourceRect.left
                    candidateEdgeRight = candidate.right
                }
                33 -> {
                    targetEdgeRight = sourceRect.top
                    candidateEdgeRight = candidate.bottom
                }
                66 -> {
                    targetEdgeRight = candidate.left
                    candidateEdgeRight = sourceRect.right
                }
                130 -> {
                    targetEdgeRight = candidate.top
                    candidateEdgeRight = sourceRect.bottom
                }
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }

            return kotlin.math.max(0, targetEdgeRight - candidateEdgeRight)
        }

        /**
         * UI function that fills in defaults and forwards to O4.u_2.f with true as its fourth
         * argument; LazyHorizontalList passes false there. flags2 is a defaults mask: 1 for
         * modifier, 2 for listState, 4 for contentPadding, 8 for the constant false compared in
         * slot 3, and 16 for arrangement. A defaulted parameter has its slot marked without
         * comparison; for example, mask 4 ORs 384 into allFlags.
         */
        @JvmStatic
        fun LazyVerticalList(modifier: j0.r_2?, listState: G.E_2?, contentPadding: E.T_2?, arrangement: E.i?, alignment: j0.h_2?, flingBehavior: A.r_2?, scrollEnabled: Boolean, overscroll: y.m_2?, content: (Any?) -> Unit, composer: W.o_2, flags: Int, flags2: Int) {
            composer.X(53695811)
            val defaultModifier = flags2 and 1
            var allFlags: Int
            var currentModifier: j0.r_2? = modifier
            if (defaultModifier != 0) {
                allFlags = flags or 6
            } else if ((flags and 6) == 0) {
                allFlags = (if (composer.f(modifier)) 4 else 2) or flags
            } else {
                allFlags = flags
            }

            var currentState: G.E_2? = listState
            if ((flags and 48) == 0) {
                val stateFlags = if ((flags2 and 2) == 0) {
                    if (composer.f(listState)) 32 else 16
                } else {
                    16
                }
                allFlags = allFlags or stateFlags
            }

            val defaultPadding = flags2 and 4
            var currentPadding: E.T_2? = contentPadding
            if (defaultPadding != 0) {
                allFlags = allFlags or 384
            } else if ((flags and 384) == 0) {
                allFlags = allFlags or (if (composer.f(contentPadding)) 256 else 128)
            }

            if ((flags2 and 8) != 0) {
                allFlags = allFlags or 3072
            } else if ((flags and 3072) == 0) {
                allFlags = allFlags or (if (composer.g(false)) 2048 else 1024)
            }

            var currentArrangement: E.i? = arrangement
            if ((flags and 24576) == 0) {
                val arrangementFlags = if ((flags2 and 16) == 0) {
                    if (composer.f(arrangement)) 16384 else 8192
                } else {
                    8192
                }
                allFlags = allFlags or arrangementFlags
            }

            // alignment, flingBehavior, scrollEnabled and overscroll are never compared. Fixed bit
            // patterns (0x30000, 0xb0000, 0xc00000, 0x2c00000) are ORed in for them instead. Only
            // content, in slot 9, is compared, with composer.h.
            var alignmentFlags = 0x30000 or allFlags
            if ((0x180000 and flags) == 0) {
                alignmentFlags = 0xb0000 or allFlags
            }
            var fullFlags = 0xc00000 or alignmentFlags
            if ((0x6000000 and flags) == 0) {
                fullFlags = 0x2c00000 or alignmentFlags
            }
            if ((0x30000000 and flags) == 0) {
                fullFlags = fullFlags or (if (composer.h(content)) 536870912 else 268435456)
            }

            var enabled = scrollEnabled
            val currentFling: A.r_2?
            val currentOverscroll: y.m_2?
            val currentAlignment: j0.h_2?
            if (composer.N(fullFlags and 1, (0x12492493 and fullFlags) != 306783378)) {
                composer.S()
                val recomposedFlags: Int
                // Bit 0 of flags set with composer.w() false keeps every caller value. This path
                // still clears the listState slot (0x70) when it was defaulted, and the
                // arrangement slot (0xe000) when that was.
                if ((flags and 1) != 0 && !composer.w()) {
                    composer.Q()
                    if ((flags2 and 2) != 0) {
                        fullFlags = fullFlags and 0x70.inv()
                    }
                    currentOverscroll = overscroll
                    recomposedFlags = (if ((flags2 and 16) != 0) fullFlags and 0xe000.inv() else fullFlags) and 0x0e380000.inv()
                    currentAlignment = alignment
                    currentFling = flingBehavior
                } else {
                    // Otherwise defaults are created as flags2 marks them: j0.o_2.a, a G.H_2.a(0,
                    // 0, …) state, all-zero padding and E.k_2.c. alignment always becomes
                    // j0.c_2.y, fling a cached A.r_2 rebuilt when the decay from w.V_2.a changes,
                    // overscroll y.p0_2.a, and enabled true. On this path the caller's alignment,
                    // flingBehavior, overscroll and scrollEnabled go unused.
                    currentModifier = if (defaultModifier != 0) j0.o_2.a else currentModifier
                    if ((flags2 and 2) != 0) {
                        currentState = G.H_2.a(0, 0, composer, 3)
                        fullFlags = fullFlags and 0x70.inv()
                    }
                    if (defaultPadding != 0) {
                        val zero = 0f
                        currentPadding = E.T_2(zero, zero, zero, zero)
                    }
                    if ((flags2 and 16) != 0) {
                        fullFlags = fullFlags and 0xe000.inv()
                        currentArrangement = E.k_2.c
                    }
                    currentAlignment = j0.c_2.y
                    val decay = w.V_2.a(composer)
                    val decayChanged = composer.f(decay)
                    var recomposed = composer.I()
                    if (decayChanged || recomposed === W.k_2.a) {
                        recomposed = A.r_2(decay)
                        composer.g0(recomposed)
                    }
                    currentFling = recomposed as A.r_2
                    currentOverscroll = y.p0_2.a(composer)
                    // Both paths clear 0x0e380000, i.e. bits 19 to 21 and 25 to 27, the slots of
                    // flingBehavior and overscroll, before the bits are remapped into the two ints
                    // passed on.
                    recomposedFlags = fullFlags and 0x0e380000.inv()
                    enabled = true
                }
                composer.q()
                O4.u_2.f(currentModifier, currentState, currentPadding, true, currentFling, enabled, currentOverscroll, currentAlignment, currentArrangement, null, null, content, composer,
                    ((recomposedFlags shl 12) and 0x70000000) or ((recomposedFlags and 0xe) or 0x6000 or (recomposedFlags and 0x70) or
                            (recomposedFlags and 0x380) or (recomposedFlags and 0x1c00) or ((recomposedFlags shr 3) and 0x380000)),
                    ((recomposedFlags shr 12) and 0xe) or ((recomposedFlags shr 18) and 0x1c00), 6400)
            } else {
                composer.Q()
                currentAlignment = alignment
                currentOverscroll = overscroll
                currentFling = flingBehavior
            }

            val scope = composer.r()
            scope?.d = G.b_2(currentModifier, currentState, currentPadding, currentArrangement, currentAlignment, currentFling, enabled, currentOverscroll, content, flags, flags2)
        }

        /**
         * Distance between the centers of sourceRect and candidate across direction: vertical
         * centers for FOCUS_LEFT and FOCUS_RIGHT, horizontal centers for FOCUS_UP and FOCUS_DOWN.
         * Halving uses integer division, so a width of 5 adds 2. Example for FOCUS_LEFT: source
         * top 0 and height 100 give 50, candidate top 80 and height 40 give 100, and the result is
         * 50.
         */
        @JvmStatic
        fun getCenterDistance(direction: Int, sourceRect: Rect, candidate: Rect): Int {
            val top: Int
            val bottom: Int

            if (direction != 17) {
                if (direction != 33) {
                    if (direction != 66) {
                        if (direction != 130) {

                            throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                        }
                        top = sourceRect.left + sourceRect.width() / 2
                        bottom = candidate.left + candidate.width() / 2
                    } else {
                        top = sourceRect.top + sourceRect.height() / 2
                        bottom = candidate.top + candidate.height() / 2
                    }
                } else {
                    top = sourceRect.left + sourceRect.width() / 2
                    bottom = candidate.left + candidate.width() / 2
                }
            } else {
                top = sourceRect.top + sourceRect.height() / 2
                bottom = candidate.top + candidate.height() / 2
            }

            return Math.abs(top - bottom)
        }

        /**
         * Takes alternating names and values, trims each one, validates every pair with
         * checkHeaderName and checkHeaderValue, and wraps the array in Pa.v_2. An odd count, or
         * any null, throws IllegalArgumentException before any pair is checked. The varargs array
         * is cloned first, so the caller's array is not trimmed in place. Example: ("Accept", "
         * text/html ") stores "text/html", while ("Accept") alone throws.
         */
        @JvmStatic
        fun headersOf(vararg namesAndValues: String?): Pa.v_2 {
            if (namesAndValues.size % 2 != 0) {
                throw IllegalArgumentException("Expected alternating header names and values")
            }
            @Suppress("UNCHECKED_CAST")
            val values = namesAndValues.clone() as Array<String?>
            for (index in values.indices) {
                val value = values[index] ?: throw IllegalArgumentException("Headers cannot be null")
                values[index] = value.trim()
            }
            for (index in values.indices step 2) {
                val name = values[index] as String
                val value = values[index + 1] as String
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }
            @Suppress("UNCHECKED_CAST")
            return Pa.v_2(values as Array<String>)
        }

        /**
         * Horizontal counterpart of LazyVerticalList with no defaults mask, so every argument is
         * passed as given. On the emit path, alignment, fling and overscroll are replaced by
         * j0.c_2.v, a cached A.r_2 from w.V_2.a and y.p0_2.a, unless bit 0 of flags is set and
         * composer.w() is false. Unlike the vertical version, scrollEnabled is kept as passed and
         * compared through composer.g.
         */
        @JvmStatic
        fun LazyHorizontalList(modifier: j0.r_2?, listState: G.E_2?, contentPadding: E.T_2?, arrangement: E.f_2?, alignment: j0.i?, flingBehavior: A.r_2?, scrollEnabled: Boolean, overscroll: y.m_2?, content: (Any?) -> Unit, composer: W.o_2, flags: Int) {
            composer.X(-1884325601)
            val newFlags = flags or (if (composer.f(listState)) 32 else 16) or (if (composer.f(contentPadding)) 256 else 128) or 0xc00 or
                    (if (composer.f(arrangement)) 16384 else 8192) or 0xb0000 or (if (composer.g(scrollEnabled)) 8388608 else 4194304) or
                    0x2000000 or (if (composer.h(content)) 536870912 else 268435456)

            val currentOverscroll: y.m_2?
            val currentAlignment: j0.i?
            val currentFling: A.r_2?
            if (composer.N(newFlags and 1, (0x12492493 and newFlags) != 306783378)) {
                composer.S()
                val recomposedFlags: Int
                if ((flags and 1) != 0 && !composer.w()) {
                    composer.Q()
                    recomposedFlags = newFlags and 0x0e380000.inv()
                    currentAlignment = alignment
                    currentFling = flingBehavior
                    currentOverscroll = overscroll
                } else {
                    currentAlignment = j0.c_2.v
                    val decay = w.V_2.a(composer)
                    val decayChanged = composer.f(decay)
                    var recomposed = composer.I()
                    if (decayChanged || recomposed === W.k_2.a) {
                        recomposed = A.r_2(decay)
                        composer.g0(recomposed)
                    }
                    currentFling = recomposed as A.r_2
                    currentOverscroll = y.p0_2.a(composer)
                    recomposedFlags = newFlags and 0x0e380000.inv()
                }
                composer.q()
                O4.u_2.f(modifier, listState, contentPadding, false, currentFling, scrollEnabled, currentOverscroll, null, null, currentAlignment, arrangement, content, composer,
                    (recomposedFlags and 0x70) or 0x6006 or (recomposedFlags and 0x380) or 0xc00 or ((recomposedFlags shr 3) and 0x380000),
                    ((recomposedFlags shr 6) and 0x380) or 0x30 or ((recomposedFlags shr 18) and 0x1c00), 1792)
            } else {
                composer.Q()
                currentAlignment = alignment
                currentFling = flingBehavior
                currentOverscroll = overscroll
            }

            val scope = composer.r()
            scope?.d = G.c_2(modifier, listState, contentPadding, arrangement, currentAlignment, currentFling, scrollEnabled, currentOverscroll, content, flags)
        }

        /**
         * Same steps as ErrorMessageBanner: false as H4.i.a's second argument, 0x180000 ORed in,
         * and 62 as the last value. Its content variant is 2 and its restart tag is 1.
         */
        @JvmStatic
        fun ErrorNotice(id: String, composer: W.o_2, flags: Int) {
            composer.X(-1268505694)
            var changedFlags = flags
            if ((flags and 6) == 0) {
                val condition = composer.f(id)
                changedFlags = changedFlags or (if (condition) 4 else 2)
            }
            val skippable = (changedFlags and 3) == 2
            if (!skippable || !composer.x()) {
                val lambda = e0.i.d(-131055876, ComposeIdLambda(id, 2), composer)
                H4.i.a(id, false, false, false, false, false, lambda, composer, (changedFlags and 14) or 0x180000, 62)
            } else {
                composer.Q()
            }
            val scope = composer.r()
            scope?.d = ComposeIdRestartLambda(id, flags, 1)
        }

        /**
         * Emits one m3.a_2 to consumer for the store entry at index mediaDurationUs. The m3.a_2
         * gets store.d(index), the difference store.d(index + 1) - store.d(index), and the list
         * store.e returns for store.d(index). An empty list emits nothing. A non-empty list at the
         * last index, store.g() - 1, throws IllegalStateException, because there is no index + 1.
         * Example: 1000 and 1500 give an entry at 1000 of length 500; a zero or negative
         * difference emits nothing.
         */
        @JvmStatic
        fun emitCueAtIndex(store: m3.d_2, mediaDurationUs: Int, consumer: v2.f_2) {
            val paddingDuration = store.d(mediaDurationUs)
            val paddedStart = store.e(paddingDuration)
            if (paddedStart.isEmpty()) {
                return
            }

            val mediaDuration = store.g() - 1
            if (mediaDurationUs == mediaDuration) {
                throw IllegalStateException()
            }

            val paddingStart = store.d(mediaDurationUs + 1) - store.d(mediaDurationUs)
            if (paddingStart > 0L) {
                val manager = m3.a_2(paddingDuration, paddingStart, paddedStart)
                consumer.accept(manager)
            }
        }

        /**
         * UI function that hands id and ActionCardContent(id, onDismiss, 0) to H4.i.a, with true
         * as its second argument. Skipping needs bit 0 clear and the lowest bits of id's and
         * onDismiss's slots set (mask 19, value 18).
         */
        @JvmStatic
        fun DismissableDialog(id: String, onDismiss: () -> Unit, composer: W.o_2, flags: Int) {
            composer.X(387200905)
            var newFlags = flags
            if ((flags and 6) == 0) {
                newFlags = newFlags or (if (composer.f(id)) 4 else 2)
            }
            if ((flags and 48) == 0) {
                newFlags = newFlags or (if (composer.h(onDismiss)) 32 else 16)
            }
            if ((newFlags and 19) == 18 && composer.x()) {
                composer.Q()
            } else {
                H4.i.a(id, true, false, false, false, false, e0.i.d(-797271953, ActionCardContent(id, onDismiss, 0), composer), composer, (newFlags and 14) or 0x180030, 60)
            }
            val composedScope = composer.r()
            composedScope?.d = DismissRestartLambda(id, onDismiss, flags, 0)
        }

        /**
         * Same steps with RouteScreenContent(0, id, playerViewModel) as content and false as
         * H4.i.a's second argument. id is compared with composer.f and playerViewModel with
         * composer.h.
         */
        @JvmStatic
        fun ViewModelSection(id: String, playerViewModel: PlayerViewModel, composer: W.o_2, flags: Int) {
            composer.X(-492263465)
            var newFlags = flags
            if ((flags and 6) == 0) {
                newFlags = newFlags or (if (composer.f(id)) 4 else 2)
            }
            if ((flags and 48) == 0) {
                newFlags = newFlags or (if (composer.h(playerViewModel)) 32 else 16)
            }
            if ((newFlags and 19) == 18 && composer.x()) {
                composer.Q()
            } else {
                H4.i.a(id, false, false, false, false, false, e0.i.d(-1367381059, RouteScreenContent(0, id, playerViewModel), composer), composer, (newFlags and 14) or 0x180000, 62)
            }
            val composedScope = composer.r()
            composedScope?.d = ComposeMixedLambda(id, playerViewModel, flags, 0)
        }

        /**
         * Stores key with an explicit null value, so bundle contains the key even though its value
         * is null. The String? cast fixes the type of the null literal.
         */
        @JvmStatic
        fun putNullString(key: String, bundle: Bundle) {
            bundle.putString(key, null as String?)
        }

        /**
         * UI function that passes navController and the value of PlayerSideMenuRoute.SongQueue to
         * a.a_2.d, together with a cached PlayerNavGraph builder. All six parameters are compared
         * unconditionally. Skipping needs (newFlags and 74899) == 74898, meaning bit 0 is clear
         * and the lowest bit of each of the six slots is set.
         */
        @JvmStatic
        fun PlayerSideMenu(navController: F3.C_2, status: PlayerStatus, onClose: () -> Unit, onSubscribe: () -> Unit, onCloseMenu: (() -> Unit)?, navigateBack: () -> Unit, composer: W.o_2, flags: Int) {
            composer.X(-511755863)
            val baseFlags = flags or (if (composer.h(navController)) 4 else 2) or (if (composer.f(status)) 32 else 16) or
                    (if (composer.h(onClose)) 256 else 128) or (if (composer.h(onSubscribe)) 2048 else 1024) or
                    (if (composer.h(onCloseMenu)) 16384 else 8192)
            val newFlags = (if (composer.h(navigateBack)) 131072 else 65536) or baseFlags

            if ((newFlags and 74899) == 74898 && composer.x()) {
                composer.Q()
            } else {
                val itemId = PlayerSideMenuRoute.SongQueue.value
                composer.V(-393295135)
                // The cached builder captures status, navController and the four callbacks. It is
                // rebuilt when a slot holds the value written after its comparison returned true:
                // 32 for status, 256 for onClose, 2048 for onSubscribe, 16384 for onCloseMenu and
                // 131072 for navigateBack. It is also rebuilt when composer.h(navController) is
                // true. Example: a new onClose lambda leaves 256 in its slot and forces a rebuild.
                val invalidate = ((newFlags and 458752) == 131072) or ((newFlags and 896) == 256) or
                        ((newFlags and 7168) == 2048) or ((newFlags and 57344) == 16384) or
                        ((newFlags and 112) == 32) or composer.h(navController)
                var navGraphLambda = composer.I()
                if (invalidate || navGraphLambda === W.k_2.a) {
                    val cActionLambda = PlayerNavGraph(status, navController, navigateBack, onClose, onSubscribe, onCloseMenu)
                    composer.g0(cActionLambda)
                    navGraphLambda = cActionLambda
                }
                val finalActionLambda = navGraphLambda as (Any?) -> Unit
                composer.p(false)

                // (newFlags and 14) forwards navController's slot, and 48 sets bits 4 and 5 in the
                // slot of the route argument.
                a.a_2.d(navController, itemId, null, null, null, null, null, null, finalActionLambda, composer, (newFlags and 14) or 48)
            }

            val composedScope = composer.r()
            composedScope?.d = PlayerContentLambda(navController, status, onClose, onSubscribe, onCloseMenu, navigateBack, flags)
        }

        /**
         * Stores value under key; a later put with the same key replaces it.
         */
        @JvmStatic
        fun putBundleValue(bundle: Bundle, key: String, value: Bundle) {
            bundle.putBundle(key, value)
        }

        /**
         * Builds a p0.d_2 for the rectangle left, top, right, bottom with the same packed radius
         * on all four corners. The high 32 bits of packedValue are read as one Float and the low
         * 32 bits as another, then packed back the same way, so ordinary values round-trip
         * unchanged. Example: high bits of 4.0f and low bits of 2.0f give 4.0f and 2.0f on every
         * corner.
         */
        @JvmStatic
        fun cornerRadiusFromPacked(left: Float, top: Float, right: Float, bottom: Float, packedValue: Long): p0.d_2 {
            val radiusX = Float.fromBits((packedValue shr 32).toInt())
            val radiusY = Float.fromBits((packedValue and 4294967295L).toInt())
            val radius = (radiusX.toRawBits().toLong() shl 32) or (radiusY.toRawBits().toLong() and 4294967295L)

            return p0.d_2(left, top, right, bottom, radius, radius, radius, radius)
        }

        /**
         * Bundle.putStringArrayList accepts only an ArrayList, so any other List is copied into a
         * new one first; an ArrayList is passed as is.
         */
        @JvmStatic
        fun putStringArrayListValue(bundle: Bundle, key: String, value: List<String>) {
            bundle.putStringArrayList(key, if (value is ArrayList) value else ArrayList(value))
        }

        /**
         * UI function that lays out a column of two buttons labelled with X5.e_2.j0 strings. The
         * one from app.ui3.H_2.p runs function and the one from H_2.o runs function2. Both get a
         * modifier built from Dimensions.current.A and the FontSize.H9 style.
         */
        @JvmStatic
        fun ActionRow(function: () -> Unit, function2: () -> Unit, composer: W.o_2, flags: Int) {
            composer.X(-1921960319)
            var newFlags = flags
            if ((flags and 6) == 0) {
                val condition = composer.h(function)
                newFlags = newFlags or (if (condition) 4 else 2)
            }
            if ((flags and 48) == 0) {
                val condition = composer.h(function2)
                newFlags = newFlags or (if (condition) 32 else 16)
            }
            if ((newFlags and 19) == 18 && composer.x()) {
                composer.Q()
            } else {
                val depth = j0.o_2.a
                val alignment = j0.c_2.z
                val arranged = Dimensions.current
                val width = arranged.D(composer)
                val arrangement = E.k_2.g(width)
                val columnPolicy = E.x_2.a(arrangement, alignment, composer, 48)
                val compositeHash = composer.P
                val frameUpdater = composer.l()
                val layoutModifier = j0.a_2.c(composer, depth)
                val composition = I0.i.b
                composer.Z()
                if (composer.O) {
                    composer.k(composition)
                } else {
                    composer.j0()
                }
                W.b_2.x(composer, columnPolicy, I0.i.e)
                W.b_2.x(composer, frameUpdater, I0.i.d)
                val setter = I0.i.f
                if (composer.O || composer.I() != compositeHash) {
                    w.a_2.h(compositeHash, composer, compositeHash, setter)
                }
                W.b_2.x(composer, layoutModifier, I0.i.c)

                val spacerModifier = androidx.compose.foundation.layout.c_2.o(depth, arranged.A(composer))
                val titleText = X5.e_2.j0(2131820712, composer)
                val size = FontSize.H9
                val titleTextSpec = O4.u_2.I(size, composer)
                // newFlags shl 9 moves function's slot (bits 1 to 3) to bits 10 to 12, kept by
                // 0x1c00, and function2's slot (bits 4 to 6) to bits 13 to 15, kept by 0xe000.
                // Example: a function slot of 4 becomes 2048.
                val shiftedFlags = newFlags shl 9

                app.ui3.H_2.p(spacerModifier, null, false, titleText, 0L, 0.0f, titleTextSpec, null, null, null, null, false, 0.0f, function, composer, 0, shiftedFlags and 0x1c00, 8118)

                app.ui3.H_2.o(androidx.compose.foundation.layout.c_2.o(depth, arranged.A(composer)), null, false, X5.e_2.j0(2131820871, composer), 0L,
                    O4.u_2.I(size, composer), 0L, 0.0f, null, false, null, null, false, 0.0f, function2, composer, 0, shiftedFlags and 0xe000, 16342)

                composer.p(true)
            }
            val composedScope = composer.r()
            composedScope?.d = ComposeMixedLambda(function, function2, flags, 3)
        }

        /**
         * UI function that picks LayoutPhone when LayoutModes.isWide returns true for the
         * LocalLayoutMode value, and LayoutTablet otherwise, each under its own V key. The
         * modifier slot is forced to 6, and the passed modifier is not used in layout; j0.o_2.a
         * goes to the restart lambda on the emit path.
         */
        @JvmStatic
        fun AdaptiveLayout(modifier: j0.o_2?, lambda: () -> Unit, lambda2: () -> Unit, paddingValues: E.T_2, composer: W.o_2, flags: Int) {
            composer.X(997795699)
            var newFlags = flags or 6
            if ((flags and 48) == 0) {
                newFlags = newFlags or (if (composer.h(lambda)) 32 else 16)
            }
            if ((flags and 384) == 0) {
                newFlags = newFlags or (if (composer.h(lambda2)) 256 else 128)
            }
            if ((flags and 3072) == 0) {
                newFlags = newFlags or (if (composer.f(paddingValues)) 2048 else 1024)
            }
            var currentModifier = modifier
            if ((newFlags and 1171) == 1170 && composer.x()) {
                composer.Q()
            } else {
                currentModifier = j0.o_2.a
                if (LayoutModes.isWide(composer.j(LayoutModes.LocalLayoutMode) as LayoutMode)) {
                    composer.V(-544482459)
                    // newFlags and 0x1ffe passes slots 0 to 3 (bits 1 to 12) without bit 0. This
                    // matches the callee's slot 0 for its own j0.o_2.a and slots 1 to 3 for
                    // lambda, lambda2 and paddingValues.
                    LayoutPhone(lambda, lambda2, paddingValues, composer, newFlags and 0x1ffe)
                    composer.p(false)
                } else {
                    composer.V(-544245402)
                    LayoutTablet(lambda, lambda2, paddingValues, composer, newFlags and 0x1ffe)
                    composer.p(false)
                }
            }
            val finalModifier = currentModifier
            val composedScope = composer.r()
            composedScope?.d = ComposeActionLambda(finalModifier, lambda, lambda2, paddingValues, flags, 3)
        }

        /**
         * Reads fileName from the instrument cache directory through the instrumented stream and
         * parses it as a JSONObject. Any exception, whether a missing file, a read error or
         * invalid JSON, deletes the file and returns null, so the next read finds no file at all.
         * null also comes back when the directory is unavailable or fileName is null.
         */
        @JvmStatic
        fun readJsonFile(fileName: String?): JSONObject? {
            val cacheDir = getInstrumentCacheDir()
            if (cacheDir != null && fileName != null) {
                val file = File(cacheDir, fileName)
                return try {
                    val fileStream = FileInputStream(file)
                    val instrumentedStream = instrumentedFileInputStream(fileStream, file)
                    val stream = W4.I_2.L(instrumentedStream)
                    JSONObject(stream)
                } catch (e: Exception) {
                    deleteCachedFile(fileName)
                    null
                }
            } else {
                return null
            }
        }

        /**
         * UI function that draws the drawable from R4.f_2.U with a modifier derived from size.
         * size, compared with composer.c, fills the only slot, so skipping needs the low two bits
         * to equal 2.
         */
        @JvmStatic
        fun LogoIcon(size: Float, composer: W.o_2, flags: Int) {
            composer.X(101199143)
            val newFlags = (if (composer.c(size)) 4 else 2) or flags
            if ((newFlags and 3) == 2 && composer.x()) {
                composer.Q()
            } else {
                val size2 = androidx.compose.foundation.layout.c_2.p(j0.o_2.a, Float.NaN, size)
                val depth = androidx.compose.foundation.layout.a_2.c(size2, 1.0f, false)
                val icon = R4.f_2.U(2131231435, composer, 0)
                X5.e_2.d(icon, "", depth, null, null, 0.0f, null, composer, 48, 120)
            }
            val composedScope = composer.r()
            composedScope?.d = DimensionLambda(flags, size)
        }

        /**
         * Returns the g0.f_2 cached by H4.i.G with no keys, inside V(-796079677) and p(false).
         * holder.c is overwritten with composer.j(g0.k_2.a) on every call, not only when the
         * holder is first created.
         */
        @JvmStatic
        fun rememberSaveableHolder(composer: W.o_2): g0.f_2 {
            composer.V(-796079677)

            val varargs = arrayOfNulls<Any>(0)
            val holder = H4.i.G(varargs, g0.f_2.e, g0.g_2.e, composer, 3072, 4) as g0.f_2
            holder.c = composer.j(g0.k_2.a) as g0.i

            composer.p(false)

            return holder
        }

        /**
         * UI function whose root box, built from c_2.c, Ya.d_2.Y and paddingValues, holds a row.
         * The row contains a box on E.a0_2.b(depth, 0.75f) with LogoIcon, and a column on
         * E.a0_2.b(depth, 1.0f) holding SectionTitle in a box, a spacer and ActionRow in a box.
         * Slot 0 of flags describes j0.o_2.a, compared like a parameter, while lambda, lambda2 and
         * paddingValues occupy slots 1 to 3.
         */
        @JvmStatic
        fun LayoutPhone(lambda: () -> Unit, lambda2: () -> Unit, paddingValues: E.T_2, composer: W.o_2, flags: Int) {
            val depth = j0.o_2.a
            composer.X(-1849792540)
            var newFlags = flags
            if ((flags and 6) == 0) {
                val condition = composer.f(depth)
                newFlags = newFlags or (if (condition) 4 else 2)
            }
            if ((flags and 48) == 0) {
                val condition = composer.h(lambda)
                newFlags = newFlags or (if (condition) 32 else 16)
            }
            if ((flags and 384) == 0) {
                val condition = composer.h(lambda2)
                newFlags = newFlags or (if (condition) 256 else 128)
            }
            if ((flags and 3072) == 0) {
                val condition = composer.f(paddingValues)
                newFlags = newFlags or (if (condition) 2048 else 1024)
            }
            if ((newFlags and 1171) == 1170 && composer.x()) {
                composer.Q()
            } else {
                val modifier = androidx.compose.foundation.layout.a_2.h(Ya.d_2.Y(androidx.compose.foundation.layout.c_2.c(depth, 1.0f), Ya.d_2.X(composer), true), paddingValues)
                val topStart = j0.c_2.q
                val rootPolicy = E.r_2.d(topStart, false)
                val rootHash = composer.P
                val rootLocals = composer.l()
                val rootModifier = j0.a_2.c(composer, modifier)
                val alignmentLineBlock = I0.i.b
                composer.Z()
                if (composer.O) {
                    composer.k(alignmentLineBlock)
                } else {
                    composer.j0()
                }
                val setPolicy = I0.i.e
                W.b_2.x(composer, rootPolicy, setPolicy)
                val setLocals = I0.i.d
                W.b_2.x(composer, rootLocals, setLocals)
                val setHash = I0.i.f
                if (composer.O || composer.I() != rootHash) {
                    w.a_2.h(rootHash, composer, rootHash, setHash)
                }
                val setModifier = I0.i.c
                W.b_2.x(composer, rootModifier, setModifier)

                val verticalAlignment = j0.c_2.w
                val rowPolicy = E.X_2.a(E.k_2.a, verticalAlignment, composer, 48)
                val rowHash = composer.P
                val rowLocals = composer.l()
                val rowModifier = j0.a_2.c(composer, depth)
                composer.Z()
                if (composer.O) {
                    composer.k(alignmentLineBlock)
                } else {
                    composer.j0()
                }
                W.b_2.x(composer, rowPolicy, setPolicy)
                W.b_2.x(composer, rowLocals, setLocals)
                if (composer.O || composer.I() != rowHash) {
                    w.a_2.h(rowHash, composer, rowHash, setHash)
                }
                W.b_2.x(composer, rowModifier, setModifier)

                val logoWeight = E.a0_2.b(depth, 0.75f)
                val logoPolicy = E.r_2.d(topStart, false)
                val logoHash = composer.P
                val logoLocals = composer.l()
                val logoModifier = j0.a_2.c(composer, logoWeight)
                composer.Z()
                if (composer.O) {
                    composer.k(alignmentLineBlock)
                } else {
                    composer.j0()
                }
                W.b_2.x(composer, logoPolicy, setPolicy)
                W.b_2.x(composer, logoLocals, setLocals)
                if (composer.O || composer.I() != logoHash) {
                    w.a_2.h(logoHash, composer, logoHash, setHash)
                }
                W.b_2.x(composer, logoModifier, setModifier)
                val dimensions = Dimensions.current
                LogoIcon(dimensions.m0(composer), composer, 0)
                composer.p(true)

                val columnWeight = E.a0_2.b(depth, 1.0f)
                val horizontalAlignment = j0.c_2.z
                val columnPolicy = E.x_2.a(E.k_2.g(dimensions.I(composer)), horizontalAlignment, composer, 48)
                val columnHash = composer.P
                val columnLocals = composer.l()
                val columnModifier = j0.a_2.c(composer, columnWeight)
                composer.Z()
                if (composer.O) {
                    composer.k(alignmentLineBlock)
                } else {
                    composer.j0()
                }
                W.b_2.x(composer, columnPolicy, setPolicy)
                W.b_2.x(composer, columnLocals, setLocals)
                if (composer.O || composer.I() != columnHash) {
                    w.a_2.h(columnHash, composer, columnHash, setHash)
                }
                W.b_2.x(composer, columnModifier, setModifier)

                val titlePolicy = E.r_2.d(j0.c_2.t, false)
                val titleHash = composer.P
                val titleLocals = composer.l()
                val titleModifier = j0.a_2.c(composer, depth)
                composer.Z()
                if (composer.O) {
                    composer.k(alignmentLineBlock)
                } else {
                    composer.j0()
                }
                W.b_2.x(composer, titlePolicy, setPolicy)
                W.b_2.x(composer, titleLocals, setLocals)
                if (composer.O || composer.I() != titleHash) {
                    w.a_2.h(titleHash, composer, titleHash, setHash)
                }
                W.b_2.x(composer, titleModifier, setModifier)
                SectionTitle(null, composer, 0, 1)
                composer.p(true)

                E.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(depth, dimensions.I(composer)))

                val actionsPolicy = E.r_2.d(j0.c_2.e, false)
                val actionsHash = composer.P
                val actionsLocals = composer.l()
                val actionsModifier = j0.a_2.c(composer, depth)
                composer.Z()
                if (composer.O) {
                    composer.k(alignmentLineBlock)
                } else {
                    composer.j0()
                }
                W.b_2.x(composer, actionsPolicy, setPolicy)
                W.b_2.x(composer, actionsLocals, setLocals)
                if (composer.O || composer.I() != actionsHash) {
                    w.a_2.h(actionsHash, composer, actionsHash, setHash)
                }
                W.b_2.x(composer, actionsModifier, setModifier)

                // (newFlags shr 3) and 126 moves lambda and lambda2 from slots 1 and 2 (bits 4 to
                // 9) into ActionRow's slots 0 and 1 (bits 1 to 6). Example: a lambda slot of 32
                // becomes 4.
                ActionRow(lambda, lambda2, composer, (newFlags shr 3) and 126)

                // These four p(true) calls close, innermost first, the actions box, the column,
                // the row and the root box; the logo and title boxes were already closed right
                // after their content.
                composer.p(true)
                composer.p(true)
                composer.p(true)
                composer.p(true)
            }

            val composedScope = composer.r()
            composedScope?.d = ContentLambda(lambda, lambda2, paddingValues, flags, 0)
        }

        /**
         * Sets the entries from startIndex up to, but not including, endIndex to null. When
         * startIndex is not below endIndex, nothing changes; indexes outside array throw.
         */
        @JvmStatic
        fun fillNulls(array: Array<Any?>, startIndex: Int, endIndex: Int) {
            for (i in startIndex until endIndex) {
                array[i] = null
            }
        }

        /**
         * UI function that stacks everything in one column inside the same kind of root box as
         * LayoutPhone. The column holds SectionTitle with a modifier from dimensions.A(composer) *
         * 1.5f, a spacer, LogoIcon, another spacer and then ActionRow, using the same slot layout
         * and shift as LayoutPhone.
         */
        @JvmStatic
        fun LayoutTablet(lambda: () -> Unit, lambda2: () -> Unit, paddingValues: E.T_2, composer: W.o_2, flags: Int) {
            val depth = j0.o_2.a
            composer.X(-1837730002)
            var newFlags = flags
            if ((flags and 6) == 0) {
                val condition = composer.f(depth)
                newFlags = newFlags or (if (condition) 4 else 2)
            }
            if ((flags and 48) == 0) {
                val condition = composer.h(lambda)
                newFlags = newFlags or (if (condition) 32 else 16)
            }
            if ((flags and 384) == 0) {
                val condition = composer.h(lambda2)
                newFlags = newFlags or (if (condition) 256 else 128)
            }
            if ((flags and 3072) == 0) {
                val condition = composer.f(paddingValues)
                newFlags = newFlags or (if (condition) 2048 else 1024)
            }
            if ((newFlags and 1171) == 1170 && composer.x()) {
                composer.Q()
            } else {
                val modifier = androidx.compose.foundation.layout.a_2.h(Ya.d_2.Y(androidx.compose.foundation.layout.c_2.c(depth, 1.0f), Ya.d_2.X(composer), true), paddingValues)
                val layoutWeightModifier = E.r_2.d(j0.c_2.q, false)
                val baselineOffset = composer.P
                val composedElement = composer.l()
                val modifierResult = j0.a_2.c(composer, modifier)
                val alignmentLineBlock = I0.i.b
                composer.Z()
                if (composer.O) {
                    composer.k(alignmentLineBlock)
                } else {
                    composer.j0()
                }

                val initializer = I0.i.e
                W.b_2.x(composer, layoutWeightModifier, initializer)
                val applier = I0.i.d
                W.b_2.x(composer, composedElement, applier)
                val setter = I0.i.f
                if (composer.O || composer.I() != baselineOffset) {
                    w.a_2.h(baselineOffset, composer, baselineOffset, setter)
                }
                val drawModifier = I0.i.c
                W.b_2.x(composer, modifierResult, drawModifier)

                val horizontalAlignment = j0.c_2.z
                val dimensions = Dimensions.current
                val width = E.k_2.g(dimensions.I(composer))
                val alignmentLineBlock2 = E.x_2.a(width, horizontalAlignment, composer, 48)

                val baselineOffset2 = composer.P
                val composedElement2 = composer.l()
                val modifierResult2 = j0.a_2.c(composer, depth)

                composer.Z()
                if (composer.O) {
                    composer.k(alignmentLineBlock)
                } else {
                    composer.j0()
                }

                W.b_2.x(composer, alignmentLineBlock2, initializer)
                W.b_2.x(composer, composedElement2, applier)
                if (composer.O || composer.I() != baselineOffset2) {
                    w.a_2.h(baselineOffset2, composer, baselineOffset2, setter)
                }
                W.b_2.x(composer, modifierResult2, drawModifier)

                SectionTitle(androidx.compose.foundation.layout.c_2.o(depth, dimensions.A(composer) * 1.5f), composer, 0, 0)

                E.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(depth, dimensions.I(composer)))

                LogoIcon(dimensions.m0(composer), composer, 0)

                E.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(depth, dimensions.I(composer)))

                ActionRow(lambda, lambda2, composer, (newFlags shr 3) and 126)

                // These two p(true) calls close the column first and then the root box.
                composer.p(true)
                composer.p(true)
            }

            val composedScope = composer.r()
            composedScope?.d = ContentLambda(lambda, lambda2, paddingValues, flags, 1)
        }

        /**
         * Does nothing for an empty array. Otherwise the whole array is stored under key as one
         * JSON string rather than a nested array, and the entries of W4.I_2.o() are merged in,
         * replacing key if a name clashes. The body then goes with callback to y6.e_2.M for the
         * "<D4.z_2.b()>/instruments" path, and request.d() is called. A JSONException while
         * building the body drops the reports without any request.
         */
        @JvmStatic
        fun sendInstrumentReports(key: String?, reports: JSONArray, callback: D4.C_2?) {
            if (reports.length() != 0) {
                val body = JSONObject()

                try {
                    body.put(key, reports.toString())
                    val extraParams = W4.I_2.o()
                    if (extraParams != null) {
                        val keys = extraParams.keys()

                        while (keys.hasNext()) {
                            val name = keys.next()
                            body.put(name, extraParams.get(name))
                        }
                    }
                } catch (e: JSONException) {
                    return
                }

                val request = y6.e_2.M(null, String.format("%s/instruments", *arrayOf<Any?>(D4.z_2.b())), body, callback)
                request.d()
            }
        }

        /**
         * UI function that builds a screen through app.ui3.H_2.z from a ScreenConfig holding
         * viewModel and an X5.e_2.j0 string, with ScreenContent variant 6. viewModel is its only
         * compared slot, so skipping needs the low two bits to equal 2.
         */
        @JvmStatic
        fun NetworkErrorView(viewModel: NavigationViewModel, composer: W.o_2, flags: Int) {
            composer.X(1975472049)
            val newFlags = (if (composer.h(viewModel)) 4 else 2) or flags

            if ((newFlags and 3) != 2 || !composer.x()) {
                val requestState = X5.e_2.j0(2131820749, composer)
                app.ui3.H_2.z(null, ScreenConfig(viewModel, requestState, false, null, 60), e0.i.d(1292737843, ScreenContent(viewModel, 6), composer), composer, 384, 1)
            } else {
                composer.Q()
            }

            val scope = composer.r()
            scope?.d = ComposableLambdaAdapter(flags, 8, viewModel)
        }

        /**
         * Emits entries of store to consumer starting from period.a, and when period.b is true,
         * continues from the start of store up to that point. A period.a of -9223372036854775807
         * (Long.MIN_VALUE + 1) is handled as no starting value: output begins at index 0, and no
         * partial head or tail piece is produced.
         */
        @JvmStatic
        fun dispatchCues(store: m3.d_2, period: m3.k_2, consumer: v2.f_2) {
            val duration = period.a
            val firstIndex: Int

            if (duration == -9223372036854775807L) {
                firstIndex = 0
            } else {
                // A store.a(duration) of -1 maps to store.g(), one past the last index. If the
                // entry just before then equals duration exactly, firstIndex steps back to it.
                // Example: store.a returns 3 and store.d(2) equals duration, so firstIndex is 2.
                val durationIndex = store.a(duration)
                val adjustedDurationIndex = if (durationIndex == -1) store.g() else durationIndex
                firstIndex = if (adjustedDurationIndex > 0 && store.d(adjustedDurationIndex - 1) == duration) {
                    adjustedDurationIndex - 1
                } else {
                    adjustedDurationIndex
                }
            }

            // a2 records that a head piece was emitted. That happens when store.e(duration) is
            // non-empty and duration lies before store.d(firstIndex); an m3.a_2 covering duration
            // up to store.d(firstIndex) then goes out first. Example: duration 1500 and
            // store.d(firstIndex) of 2000 give a piece at 1500 of length 500.
            val a2 = if (duration != -9223372036854775807L && firstIndex < store.g()) {
                val paddedDuration = store.e(duration)
                val durationStart = store.d(firstIndex)
                if (!paddedDuration.isEmpty()) {
                    val sessionStart = period.a
                    if (sessionStart < durationStart) {
                        val cue = m3.a_2(sessionStart, durationStart - sessionStart, paddedDuration)
                        consumer.accept(cue)
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }

            // Every index from firstIndex to the last goes through emitCueAtIndex, so the last
            // index must have an empty list there, or that call throws.
            for (mediaTime in firstIndex until store.g()) {
                emitCueAtIndex(store, mediaTime, consumer)
            }

            if (!period.b) {
                return
            }

            // On the wrap-around, a2 means the entry before firstIndex was cut at duration. The
            // loop therefore stops one index earlier, and the rest of that entry, from
            // store.d(firstIndex - 1) up to duration, is emitted last with the list
            // store.e(duration). Example: store.d(firstIndex - 1) of 1000 and duration 1500 give a
            // piece at 1000 of length 500.
            val remainingDurationIndex = if (a2) firstIndex - 1 else firstIndex
            for (paddedCurrentTime in 0 until remainingDurationIndex) {
                emitCueAtIndex(store, paddedCurrentTime, consumer)
            }
            if (a2) {
                val durationUs = store.e(duration)
                val durationPadding = store.d(remainingDurationIndex)
                val currentTime = duration - store.d(remainingDurationIndex)
                val durationDuration = m3.a_2(durationPadding, currentTime, durationUs)
                consumer.accept(durationDuration)
            }
        }

        /**
         * UI function that shows text from X5.e_2.j0 in the theme accent color, with the
         * FontSize.H6 style from O4.u_2.I and the body style of LocalTypography. Bit 0 of
         * modifierFlags marks modifier as omitted: its slot is set to 6 without comparison, and
         * j0.o_2.a is used on the emit path.
         */
        @JvmStatic
        fun SectionTitle(modifier: j0.r_2?, composer: W.o_2, flags: Int, modifierFlags: Int) {
            composer.X(-2006850826)
            val defaultModifier = modifierFlags and 1
            val newFlags: Int
            var currentModifier: j0.r_2?
            if (defaultModifier != 0) {
                newFlags = flags or 6
                currentModifier = modifier
            } else {
                currentModifier = modifier
                newFlags = flags or (if (composer.f(modifier)) 4 else 2)
            }

            if ((newFlags and 3) == 2 && composer.x()) {
                composer.Q()
            } else {
                if (defaultModifier != 0) {
                    currentModifier = j0.o_2.a
                }
                val title = X5.e_2.j0(2131820872, composer)
                val textColor = AppTheme.colors(composer).accent
                val heading = O4.u_2.I(FontSize.H6, composer)
                val paragraphHeading = (composer.j(TypographyLocals.LocalTypography) as AppTypography).body

                // newFlags shl 3 masked with 0x70 moves modifier's slot (bits 1 to 3) to bits 4 to
                // 6, the slot of T.b1_2.b's second argument, which is where the modifier is
                // passed. Example: 4 becomes 32.
                val textAlign = newFlags shl 3
                T.b1_2.b(title, currentModifier, textColor, heading, null, 0L, e1.k_2(3), 0L, 0, false, 0, 0, paragraphHeading, composer, textAlign and 0x70, 0, 65008)
            }

            val composedScope = composer.r()
            composedScope?.d = SectionTitleRestartLambda(currentModifier, flags, modifierFlags)
        }

        /**
         * Writes fileContent as UTF-8 to fileName in the instrument cache directory;
         * FileOutputStream opens without append, so earlier content is replaced. A null directory,
         * name or content skips the write. Any exception is swallowed, so the caller cannot tell
         * whether the file was written.
         */
        @JvmStatic
        fun writeCacheFile(fileName: String?, fileContent: String?) {
            val cacheDir = getInstrumentCacheDir()
            if (cacheDir != null && fileName != null && fileContent != null) {
                val file = File(cacheDir, fileName)
                try {
                    val fileOutStream = FileOutputStream(file)
                    val stream = O4.u_2.B(fileOutStream, file)
                    val bytesContent = fileContent.toByteArray(Charsets.UTF_8)
                    stream.write(bytesContent)
                    stream.close()
                } catch (e: Exception) {
                    return
                }
            }
        }

        /**
         * UI function that lays out its content with a ConstraintMeasurePolicy built from cached
         * helpers. modifier's slot is forced to 6, the other eight parameters fill slots 1 to 8,
         * and skipping needs (newFlags and 4793491) == 4793490. On the emit path, j0.o_2.a
         * replaces the passed modifier, both in layout and in the restart lambda.
         */
        @JvmStatic
        fun UpdateStatusPanel(modifier: j0.o_2?, state: LoadingInterface.LoadingState, state2: UpdateState, progress: Float, lambda: () -> Unit, onDismissed: () -> Unit, lambda3: () -> Unit, paddingValues: E.T_2, composer: W.o_2, flags: Int) {
            composer.X(-1408941736)
            var newFlags = flags or 6
            if ((flags and 48) == 0) {
                val condition = composer.f(state)
                newFlags = newFlags or (if (condition) 32 else 16)
            }
            if ((flags and 384) == 0) {
                val condition = composer.f(state2)
                newFlags = newFlags or (if (condition) 256 else 128)
            }
            if ((flags and 3072) == 0) {
                val condition = composer.c(progress)
                newFlags = newFlags or (if (condition) 2048 else 1024)
            }
            if ((flags and 24576) == 0) {
                val condition = composer.h(lambda)
                newFlags = newFlags or (if (condition) 16384 else 8192)
            }
            if ((flags and 196608) == 0) {
                val condition = composer.h(onDismissed)
                newFlags = newFlags or (if (condition) 131072 else 65536)
            }
            if ((flags and 1572864) == 0) {
                val condition = composer.h(lambda3)
                newFlags = newFlags or (if (condition) 1048576 else 524288)
            }
            if ((flags and 12582912) == 0) {
                val condition = composer.f(paddingValues)
                newFlags = newFlags or (if (condition) 8388608 else 4194304)
            }
            val currentModifier: j0.o_2?
            if ((newFlags and 4793491) == 4793490 && composer.x()) {
                composer.Q()
                currentModifier = modifier
            } else {
                currentModifier = j0.o_2.a
                val modifierLet = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c(currentModifier, 1.0f), AppTheme.colors(composer).background, q0.I_2.a), paddingValues)

                composer.V(-1003410150)
                composer.V(212064437)
                composer.p(false)
                val density = composer.j(J0.u0_2.h) as f1.c_2
                val empty = W.k_2.a

                // Five values are cached by the same read-then-store steps against the W.k_2.a
                // sentinel, each created only on the first pass: l1.p_2 from the density, l1.h_2,
                // a W.b_2.t(false) value, an l1.k_2 built on that l1.h_2, and a W.h0_2 holding
                // Unit. Later steps cast each value by its position, so the order of these steps
                // must stay fixed.
                var remembered = composer.I()
                if (remembered === empty) {
                    remembered = l1.p_2(density)
                    composer.g0(remembered)
                }
                val measurer = remembered as l1.p_2

                remembered = composer.I()
                if (remembered === empty) {
                    remembered = l1.h_2()
                    composer.g0(remembered)
                }
                val layoutScope = remembered as l1.h_2

                remembered = composer.I()
                if (remembered === empty) {
                    remembered = W.b_2.t(false)
                    composer.g0(remembered)
                }
                val remeasureRequest = remembered as W.Z_2

                remembered = composer.I()
                if (remembered === empty) {
                    remembered = l1.k_2(layoutScope)
                    composer.g0(remembered)
                }
                val constraintSet = remembered as l1.k_2

                remembered = composer.I()
                if (remembered === empty) {
                    val trackerState = W.h0_2(Unit, W.T_2.i)
                    composer.g0(trackerState)
                    remembered = trackerState
                }
                val contentTracker = remembered as W.Z_2

                // Only the measure policy and the SemanticsLambda are ever rebuilt, and only when
                // composer.h(measurer) is true; the policy is also rebuilt when composer.d(257) is
                // true. MeasurePolicyLambda is built once.
                val policyChanged = composer.h(measurer) or composer.d(257)
                remembered = composer.I()
                if (policyChanged || remembered === empty) {
                    remembered = ConstraintMeasurePolicy(contentTracker, measurer, constraintSet, remeasureRequest, 4)
                    composer.g0(remembered)
                }
                val measurePolicy = remembered as G0.K_2

                remembered = composer.I()
                if (remembered === empty) {
                    remembered = MeasurePolicyLambda(remeasureRequest, constraintSet, 4)
                    composer.g0(remembered)
                }
                val onHelpersChanged = remembered as () -> Unit

                val measurerChanged = composer.h(measurer)
                remembered = composer.I()
                if (measurerChanged || remembered === empty) {
                    remembered = SemanticsLambda(measurer, 4)
                    composer.g0(remembered)
                }

                // G0.f0.a receives three things: the modifier wrapped by Q0.i.a with false and the
                // cached SemanticsLambda, a LayoutLambda content that captures the tracker, the
                // l1.h_2, the helper callback and every state and callback parameter, and
                // measurePolicy.
                G0.f0.a(Q0.i.a(modifierLet, false, remembered as (Any?) -> Unit), e0.i.d(1200550679, LayoutLambda(contentTracker, layoutScope, onHelpersChanged, state, lambda3, state2, lambda, onDismissed, progress), composer), measurePolicy, composer, 48)

                composer.p(false)
            }

            val scope = composer.r()
            scope?.d = UpdateStatusRestartLambda(currentModifier, state, state2, progress, lambda, onDismissed, lambda3, paddingValues, flags)
        }

        /**
         * UI function that builds a screen through app.ui3.H_2.z with ScreenConfig(viewModel,
         * null, false, null, 46) and ScreenContent variant 20. Unlike NetworkErrorView it passes
         * j0.o_2.a as the modifier, ORing 6 into the 384 the other screens pass and giving 0 as
         * the last value. The caller's modifier reaches only the restart lambda, and only on the
         * skip path.
         */
        @JvmStatic
        fun FeedbackScreen(modifier: j0.o_2?, viewModel: ShareViewModel, composer: W.o_2, flags: Int) {
            composer.X(-1823989114)
            val newFlags = flags or 6 or (if (composer.h(viewModel)) 32 else 16)

            val currentModifier: j0.o_2?
            if ((newFlags and 19) == 18 && composer.x()) {
                composer.Q()
                currentModifier = modifier
            } else {
                currentModifier = j0.o_2.a
                app.ui3.H_2.z(currentModifier, ScreenConfig(viewModel, null, false, null, 46), e0.i.d(-900569336, ScreenContent(viewModel, 20), composer), composer, 390, 0)
            }

            val scope = composer.r()
            scope?.d = SettingsItem(currentModifier, viewModel, flags, 8)
        }

        /**
         * Same steps as ErrorMessageDismissable (true as H4.i.a's second argument, 0x180030 and
         * 60), with content variant 3 and restart tag 2.
         */
        @JvmStatic
        fun WarningMessage(id: String, composer: W.o_2, flags: Int) {
            composer.X(238518711)
            var changedFlags = flags
            if ((flags and 6) == 0) {
                val condition = composer.f(id)
                changedFlags = changedFlags or (if (condition) 4 else 2)
            }
            val skippable: Boolean = (changedFlags and 3) == 2
            if (skippable && composer.x()) {
                composer.Q()
            } else {
                val lambda = e0.i.d(1139724701, ComposeIdLambda(id, 3), composer)
                H4.i.a(id, true, false, false, false, false, lambda, composer, (changedFlags and 14) or 0x180030, 60)
            }
            val scope = composer.r()
            scope?.d = ComposeIdRestartLambda(id, flags, 2)
        }

        /**
         * UI function that lays out an E.k_2.c column with a title text, then a button from
         * app.ui3.H_2.p that runs onUpdate. A second button from H_2.o, which runs onPostpone,
         * follows only when updateState is UpdateState.Available. All four parameters are compared
         * unconditionally.
         */
        @JvmStatic
        fun UpdateAvailablePanel(modifier: j0.r_2, updateState: UpdateState, onUpdate: () -> Unit, onPostpone: () -> Unit, composer: W.o_2, flags: Int) {
            composer.X(86131668)
            val newFlags = flags or (if (composer.f(modifier)) 4 else 2) or (if (composer.f(updateState)) 32 else 16) or
                    (if (composer.h(onUpdate)) 256 else 128) or (if (composer.h(onPostpone)) 2048 else 1024)
            if ((newFlags and 1171) == 1170 && composer.x()) {
                composer.Q()
            } else {
                val alignment = j0.c_2.z
                val cAlignmentLineBlock = E.x_2.a(E.k_2.c, alignment, composer, 48)

                val compositeHash = composer.P
                val composedElement = composer.l()
                val modifierResult = j0.a_2.c(composer, modifier)
                val alignmentLineBlock = I0.i.b

                composer.Z()
                if (composer.O) {
                    composer.k(alignmentLineBlock)
                } else {
                    composer.j0()
                }

                W.b_2.x(composer, cAlignmentLineBlock, I0.i.e)
                W.b_2.x(composer, composedElement, I0.i.d)
                val setter = I0.i.f
                if (composer.O || composer.I() != compositeHash) {
                    w.a_2.h(compositeHash, composer, compositeHash, setter)
                }
                W.b_2.x(composer, modifierResult, I0.i.c)

                val layoutModifier = j0.o_2.a
                val dimensions = Dimensions.current
                val verticalPadding = androidx.compose.foundation.layout.a_2.m(layoutModifier, 0.0f, 0.0f, 0.0f, dimensions.I(composer) * 3, 7)

                T.b1_2.b(X5.e_2.j0(2131820927, composer), verticalPadding, AppTheme.colors(composer).textPrimary, O4.u_2.I(FontSize.H7, composer), null, 0L, e1.k_2(3), 0L, 0, false, 0, 0, null, composer, 0, 0, 130544)

                val paddingApplier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.d(layoutModifier, dimensions.s0(composer)), 0.0f, 0.0f, 0.0f, dimensions.D(composer), 7)

                val postponeLabel = X5.e_2.j0(2131820926, composer)
                // newFlags shl 3 moves onUpdate's slot 2 (bits 7 to 9) to bits 10 to 12, kept by
                // 0x1c00, and onPostpone's slot 3 (bits 10 to 12) to bits 13 to 15, kept by
                // 0xe000. Example: onUpdate's 256 becomes 2048.
                val shiftedFlags = newFlags shl 3
                app.ui3.H_2.p(paddingApplier, null, false, postponeLabel, 0L, 0.0f, 0L, null, null, null, null, false, 0.0f, onUpdate, composer, 0, shiftedFlags and 0x1c00, 8182)

                // The second button sits inside V(1598870558) and p(false), and that pair runs
                // whether or not the button is shown.
                composer.V(1598870558)
                if (updateState == UpdateState.Available) {
                    app.ui3.H_2.o(androidx.compose.foundation.layout.c_2.d(layoutModifier, dimensions.s0(composer)), null, false, X5.e_2.j0(2131820925, composer), 0L, 0L, 0L, 0.0f, null, false, null, null, false, 0.0f, onPostpone, composer, 0, shiftedFlags and 0xe000, 16374)
                }

                composer.p(false)
                composer.p(true)
            }

            val scope = composer.r()
            scope?.d = UpdatePanelRestartLambda(modifier, updateState, onUpdate, onPostpone, flags, 2)
        }

        /**
         * Builds an R.o_2 from two computeSelectionOffset calls on state.p as an R.m_2, the first
         * with p2 true and the second with p2 false, plus whether state.d() is CROSSED. Because
         * computeSelectionOffset keeps the high half when p1 xor p2, a non-crossed state takes the
         * high half for the first end and the low half for the second, and a crossed state the
         * reverse.
         */
        @JvmStatic
        fun computeTextSelectionState(state: C0.i, sel: R.i): R.o_2 {
            val crossed = state.d() == R.j_2.CROSSED
            val layout = state.p as R.m_2
            return R.o_2(computeSelectionOffset(layout, crossed, true, sel), computeSelectionOffset(layout, crossed, false, sel), crossed)
        }
    }

    /**
     * The three compareAndSwap overloads differ only in the types of their second and third
     * parameters: k1.c_2, Any? or k1.f_2. A call picks among them by the static types of its
     * arguments, so arguments typed Any? select the middle one.
     */
    abstract fun compareAndSwap(p0: k1.g_2, p1: k1.c_2?, p2: k1.c_2?): Boolean

    abstract fun compareAndSwap(p0: k1.g_2, p1: Any?, p2: Any?): Boolean

    abstract fun compareAndSwap(p0: k1.g_2, p1: k1.f_2?, p2: k1.f_2?): Boolean

    abstract fun putNext(p0: k1.f_2?, p1: k1.f_2?)

    abstract fun putThread(p0: k1.f_2?, p1: Thread?)

}
