/*
 * Gathers unrelated static helpers in the companion of an abstract class. The class's own members
 * are all abstract and are implemented by the curve fits that createSplineInterpolator returns.
 * The Compose helpers form one chain: computeLayoutMode turns screen size classes into a
 * LayoutMode, and the navigation bars, dialogs and subscription promo read LocalLayoutMode and
 * Dimensions to pick sizes and variants. Other groups keep no shared state: Kotlin descriptor and
 * ProtoBuf lookups, OkHttp header and error capture into Sentry events, Spannable span setters,
 * Lottie loading and decoder capability probing. Helpers call each other directly, as
 * captureClientError does with buildHeadersMap and MarkdownText with applyTextStyle.
 */
package app.ui.util

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.os.ParcelFileDescriptor
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import animation.preloadFontAssets
import animation.preloadImageAssets
import callbacks.ApiCallback
import codec.CodecSelector
import codec.CodecUtil
import codec.DecoderQueryException
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.valmeria.karaoke.mobile.ui.navigation.StingrayKaraokeTabScreen
import com.valmeria.karaoke.mobile.utils.FontSize
import com.valmeria.karaoke.mobile.utils.LayoutMode
import com.valmeria.karaoke.mobile.utils.WindowSizeClass
import compat.PerformancePoints
import components.ContentScaffold
import components.textSizeFor
import curvefit.ConstantCurveFit
import curvefit.LinearCurveFit
import curvefit.SplineCurveFit
import dialogs.AppDialog
import dialogs.ConfirmDialogContent
import dialogs.SongActionsContent
import dimensions.Dimensions
import fonts.FontResolver
import fonts.FontWeightAdjustment
import fonts.FontWeightInterceptor
import futures.CompletionListener
import futures.ResolvableFuture
import futures.WaiterNode
import graph.ApiException
import graph.ApiRequest
import graph.ParcelableResource
import graph.RequestMethod
import graph.SessionToken
import helpers.CollectionHelpers
import intl.TextLocaleList
import io.noties.markwon.Markwon
import io.sentry.I_2
import io.sentry.exception.SentryHttpClientException
import io.sentry.g1_2
import io.sentry.x_2
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.AbstractCollection
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.roundToInt
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeErrorReporter
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import layout.AspectRatioThresholds
import layout.LocalLayoutMode
import layout.ScreenSize
import layout.compactAwareDp
import layout.isCompactLayout
import layout.isNarrowLayout
import layout.isTallLayout
import layout.layoutDependentDp
import lists.BulletList
import loaders.ContextFontLoader
import markdown.MarkdownStylePlugin
import media.Format
import media.FormatBuilder
import media.MimeTypes
import modifiers.clickableNoIndication
import modifiers.noRippleClickable
import okhttp3.Headers
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import overrides.CollectingOverrideStrategy
import safety.CrashGuard
import screens.ScreenBody
import screens.ToolbarState
import setters.SizeSetter
import theme.AppColors
import theme.appColors
import typography.LocalAppTypography
import viewmodel.ScreenViewModel
import widgets.PrimaryButton
import widgets.ScreenFrame
import widgets.SecondaryButton

abstract class PaddingHelper {

    companion object {
        const val FLAG_NONE: Int = 0
        const val FLAG_DEFAULT: Int = 0
        const val FLAG_ALT: Int = 0
        const val FLAG_EXTRA: Int = 0

        /**
         * Throws a NullPointerException carrying message when o is null and returns normally
         * otherwise, so a caller can guard an argument with a readable error in one call.
         */
        @JvmStatic
        fun requireNonNull(o: Any?, message: String) {
            if (null == o) {
                throw NullPointerException(message)
            }
        }

        /**
         * Walks the classifiers of scope and adds to descriptors every class that directly extends
         * sealedClass, recursing into inner class scopes when checkAll is true. Results build up
         * in the caller's LinkedHashSet, so the same class found twice is kept once, in
         * first-found order.
         */
        @JvmStatic
        fun collectMatchingDescriptors(
            sealedClass: ClassDescriptor,
            descriptors: LinkedHashSet<ClassDescriptor>,
            scope: MemberScope,
            checkAll: Boolean,
        ) {
            for (descriptor in scope.getContributedDescriptors(DescriptorKindFilter.CLASSIFIERS)) {
                if (descriptor !is ClassDescriptor) {
                    continue
                }
                // An expect declaration is swapped for whatever classifier the scope resolves
                // under the same name: a class is used as is, a type alias gives its underlying
                // class, and anything else, or null, skips the entry through the elvis continue.
                val resolvedDescriptor = if (descriptor.isExpect) {
                    when (val resolved = scope.getContributedClassifier(
                        descriptor.name,
                        NoLookupLocation.WHEN_GET_ALL_DESCRIPTORS,
                    )) {
                        is ClassDescriptor -> resolved
                        is TypeAliasDescriptor -> resolved.classDescriptor
                        else -> null
                    }
                } else {
                    descriptor
                } ?: continue
                // Only direct subclasses match. A class that extends a subclass of sealedClass is
                // not added here, though the recursion below can still reach it if it is nested.
                if (DescriptorUtils.isDirectSubclass(resolvedDescriptor, sealedClass)) {
                    descriptors.add(resolvedDescriptor)
                }
                // The recursion runs for every resolved class, not just matching ones, so
                // subclasses nested inside unrelated classes of this scope are found too.
                if (checkAll) {
                    collectMatchingDescriptors(
                        sealedClass,
                        descriptors,
                        resolvedDescriptor.unsubstitutedInnerClassesScope,
                        checkAll,
                    )
                }
            }
        }

        /**
         * Copies every byte from inStream to outStream through an 8 KB buffer until end of stream.
         * Neither stream is flushed or closed here, so the caller owns both, and any IOException
         * from reading or writing goes straight to the caller.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(inStream: InputStream, outStream: OutputStream) {
            val arr = ByteArray(8192)
            var len = 0
            // read returns -1 at end of stream, which stops the loop. A read of 0 bytes still
            // passes the check and just writes nothing.
            while (0 <= inStream.read(arr).also {
                    len = it
                }
            ) {
                outStream.write(arr, 0, len)
            }
        }

        /**
         * Builds a FontResolver from a context-backed font loader and an interceptor that applies
         * the system font weight adjustment.
         */
        @JvmStatic
        fun createFontFamilyResolver(context: Context): FontResolver {
            val loader = ContextFontLoader(context, 4)
            // Configuration.fontWeightAdjustment only exists from API 31, so older devices use an
            // adjustment of 0, which leaves weights unchanged.
            val weightAdjustment = if (Build.VERSION.SDK_INT >= 31) FontWeightAdjustment.fromContext(context) else 0
            val interceptor = FontWeightInterceptor(weightAdjustment)
            return FontResolver(loader, interceptor)
        }

        /**
         * Rates decoder support for H.264 video as 2, 1 or 0. It returns 2 when a decoder's
         * performance points cover the default performance point, 1 when that decoder lists points
         * but none cover it, and 0 when no decoder reports any points or the query throws
         * DecoderQueryException.
         */
        @JvmStatic
        fun selectVideoDecoderLevel(av1DecoderSupported: Boolean): Int {
            try {
                val formatBuilder = FormatBuilder().apply { sampleMimeType = MimeTypes.normalize("video/avc") }
                val codecFormat = Format(formatBuilder)
                // A null sampleMimeType here means the normalized type was not accepted, and the
                // method falls through to 0 without querying decoders.
                if (codecFormat.sampleMimeType != null) {
                    val mediaCodecInfos =
                        CodecUtil.getDecoderInfos(CodecSelector.DEFAULT, codecFormat, av1DecoderSupported, false)
                    // The first decoder that has a non-empty performance point list decides the
                    // result; decoders after it are never checked, even if one of them would cover
                    // the desired point.
                    for (i in 0 until mediaCodecInfos.count) {
                        val capabilities = mediaCodecInfos[i].capabilities
                        if (capabilities != null && capabilities.videoCapabilities != null) {
                            val performancePoints = capabilities.videoCapabilities.supportedPerformancePoints
                            if (performancePoints != null && performancePoints.isNotEmpty()) {
                                // PerformancePoints is initialized before defaultPerformancePoint
                                // is read, so the desired point is ready before comparison.
                                PerformancePoints.initialize()
                                val desiredPerformancePoint = PerformancePoints.defaultPerformancePoint()
                                for (j in performancePoints.indices) {
                                    if (performancePoints[j].covers(desiredPerformancePoint)) {
                                        return 2
                                    }
                                }
                                // Reached when this decoder lists points but none covers the
                                // desired one; the loop does not move on to the next decoder.
                                return 1
                            }
                        }
                    }
                }
            } catch (e: DecoderQueryException) {
            }
            // Also reached when getDecoderInfos returns an empty list or no decoder exposes video
            // capabilities.
            return 0
        }

        /**
         * Maps an ALPN-style protocol string to an OkHttp Protocol by exact, case-sensitive match;
         * for example "h2" gives HTTP_2 and "H2" throws IOException, as does any other unknown
         * string.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun parseProtocol(protocol: String): Protocol {
            return when (protocol) {
                "http/1.0" -> Protocol.HTTP_1_0
                "http/1.1" -> Protocol.HTTP_1_1
                "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
                "h2" -> Protocol.HTTP_2
                "spdy/3.1" -> Protocol.SPDY_3
                "quic" -> Protocol.QUIC
                else -> throw IOException("Unexpected protocol: $protocol")
            }
        }

        /**
         * Builds a curve fit over sample times x and value rows y and returns it as a
         * PaddingHelper subclass. Type 0 gives a spline, type 2 a constant, and any other value a
         * linear fit. For types other than 0, y needs at least one row, because y[0] is read
         * unconditionally.
         */
        @JvmStatic
        fun createSplineInterpolator(type: Int, x: DoubleArray, y: Array<DoubleArray>): PaddingHelper {
            // With a single sample, no spline or line can be fitted, so the type is forced to 2
            // whatever was asked; for example type 0 with x = [3.0] yields a constant.
            val t = if (x.size == 1) 2 else type
            return when (t) {
                0 -> SplineCurveFit(x, y)
                // The constant fit keeps only the first time and the first value row; any further
                // samples are ignored.
                2 -> ConstantCurveFit().also { constant ->
                    constant.time = x[0]
                    constant.value = y[0]
                }
                else -> LinearCurveFit().also { m ->
                    val dim = y[0].size
                    // The buffer matches the row width. The times and values fields share the
                    // caller's arrays, so later changes the caller makes to x or y show through
                    // the fit.
                    m.buffer = DoubleArray(dim)
                    m.times = x
                    m.values = y
                    if (dim > 2) {
                        var previous = 0.0
                        for (i in x.indices) {
                            val current = y[i][0]
                            if (i > 0) {
                                Math.hypot(current - previous, current - previous)
                            }
                            previous = current
                        }
                    }
                }
            }
        }

        /**
         * Finds a value parameter called name on the sole constructor of annotationClass. It
         * returns null when there are zero or several constructors, or when no parameter matches.
         */
        @JvmStatic
        fun getAnnotationParameterByName(name: Name, annotationClass: ClassDescriptor): ValueParameterDescriptor? {
            val constructors = annotationClass.constructors
            if (constructors.size != 1) {
                return null
            }
            for (parameter in constructors.iterator().next().valueParameters) {
                if (parameter.name == name) {
                    return parameter
                }
            }
            return null
        }

        /**
         * Returns the request or response headers to attach to a Sentry event, or null when
         * hub.r().isSendDefaultPii is false, so no headers are recorded at all in that case.
         */
        @JvmStatic
        fun buildHeadersMap(
            hub: I_2,
            requestHeaders: Headers,
        ): LinkedHashMap<String, String>? {
            if (!hub.r().isSendDefaultPii) return null
            val headersMap = LinkedHashMap<String, String>()
            for (i in 0 until requestHeaders.size) {
                val headerKey = requestHeaders.name(i)
                // Names are uppercased with Locale.ROOT before the lookup so the check is
                // case-insensitive and does not vary with the device locale. Any header whose
                // uppercased name is in that set is dropped.
                if (!io.sentry.util.a_2.a.contains(headerKey.uppercase(Locale.ROOT))) {
                    // OkHttp Headers can repeat a name. A later value replaces an earlier one
                    // here, so for two Accept headers only the last value survives.
                    headersMap[headerKey] = requestHeaders.value(i)
                }
            }
            return headersMap
        }

        /**
         * Classifies the screen into one of nine LayoutModes. The ratio of width to height picks
         * wide, narrow or square, and the size classes then pick ultra, compact or normal. Branch
         * order matters: ultra-wide is tested first, and inside each branch the ultra test runs
         * before the compact one.
         */
        @JvmStatic
        fun computeLayoutMode(screenSize: ScreenSize, aspectRatioThreshold: AspectRatioThresholds): LayoutMode {
            // For example, 1200 by 800 gives a ratio of 1.5. Which branch that hits depends on the
            // thresholds passed in.
            val aspectRatio = screenSize.width / screenSize.height
            return when {
                // WIDE_ULTRA needs both a ratio above ultraWide and an ultra size class. A wide
                // screen failing either check drops to the wide branch below, which never yields
                // an ultra mode.
                aspectRatio > aspectRatioThreshold.ultraWide && isUltraScreen(screenSize) -> LayoutMode.WIDE_ULTRA
                // Between wide and ultraWide, only compact or normal is possible. For example,
                // 1000 by 400 has a compact height and becomes WIDE_COMPACT.
                aspectRatio > aspectRatioThreshold.wide -> {
                    if (isCompactScreen(screenSize)) {
                        LayoutMode.WIDE_COMPACT
                    } else {
                        LayoutMode.WIDE_NORMAL
                    }
                }

                // Narrow and square screens test ultra before compact. A screen that is ultra in
                // one dimension and compact in the other, such as 2000 by 400, is therefore
                // reported as ultra in these branches.
                aspectRatio < aspectRatioThreshold.narrow -> {
                    when {
                        isUltraScreen(screenSize) -> LayoutMode.NARROW_ULTRA
                        isCompactScreen(screenSize) -> LayoutMode.NARROW_COMPACT
                        else -> LayoutMode.NARROW_NORMAL
                    }
                }

                else -> {
                    when {
                        isUltraScreen(screenSize) -> LayoutMode.SQUARE_ULTRA
                        isCompactScreen(screenSize) -> LayoutMode.SQUARE_COMPACT
                        else -> LayoutMode.SQUARE_NORMAL
                    }
                }
            }
        }

        /**
         * Returns the root view of the activity's window decor, or null when the activity or its
         * window is missing, CrashGuard has flagged this class, or the lookup throws.
         */
        @JvmStatic
        fun getRootView(activity: Activity?): View? {
            // Once CrashGuard reports this class as crashing, every call returns null at once
            // without touching the activity.
            if (CrashGuard.isObjectCrashing(PaddingHelper::class.java)) {
                return null
            }
            if (activity == null) {
                return null
            }
            try {
                val window = activity.window ?: return null
                return window.decorView.rootView
            } catch (e: Exception) {
                // Falls through to return null.
            } catch (e: Throwable) {
                // Ordinary exceptions are swallowed by the branch above, so only Errors and other
                // non-Exception throwables reach CrashGuard before null is returned.
                CrashGuard.handleThrowable(e, PaddingHelper::class.java)
            }
            return null
        }

        /**
         * Picks the text direction at offset. When a neighbouring character sits on the same line,
         * it returns the bidi run direction there; otherwise, and always for empty text, it
         * returns the paragraph direction.
         */
        @JvmStatic
        fun getSelectionOffset(layoutResult: TextLayoutResult, offset: Int): ResolvedTextDirection {
            val textLength = layoutResult.layoutInput.text.text.length
            if (textLength != 0) {
                val paragraphs = layoutResult.multiParagraph
                val line = paragraphs.getLineForOffset(offset)
                // A character is judged by its neighbours on the same line. For example, in a
                // two-line text where offset is the only character of its line, both neighbours
                // lie on other lines, so the paragraph direction is used.
                if (offset != 0 && line == paragraphs.getLineForOffset(offset - 1) ||
                    offset != textLength && line == paragraphs.getLineForOffset(offset + 1)
                ) {
                    return layoutResult.getBidiRunDirection(offset)
                }
            }
            return layoutResult.getParagraphDirection(offset)
        }

        /**
         * Buckets the height into four classes with inclusive upper bounds: up to 480 is COMPACT,
         * up to 900 MEDIUM, up to 1600 EXPANDED, and anything above ULTRA. For example, a height
         * of 900 is still MEDIUM and 900.5 is EXPANDED.
         */
        @JvmStatic
        fun getHeightSizeClass(screenSize: ScreenSize): WindowSizeClass =
            when {
                screenSize.height <= 480f -> WindowSizeClass.COMPACT

                screenSize.height <= 900f -> WindowSizeClass.MEDIUM

                screenSize.height <= 1600f -> WindowSizeClass.EXPANDED

                else -> WindowSizeClass.ULTRA
            }

        /**
         * Buckets the width the same way with bounds 600, 840 and 1500. For example, a width of
         * 700 is MEDIUM and 1501 is ULTRA.
         */
        @JvmStatic
        fun getWidthSizeClass(screenSize: ScreenSize): WindowSizeClass =
            when {
                screenSize.width <= 600f -> WindowSizeClass.COMPACT

                screenSize.width <= 840f -> WindowSizeClass.MEDIUM

                screenSize.width <= 1500f -> WindowSizeClass.EXPANDED

                else -> WindowSizeClass.ULTRA
            }

        /**
         * A screen counts as compact when either dimension is compact, so a wide but short 1200 by
         * 400 screen is compact.
         */
        @JvmStatic
        fun isCompactScreen(screenSize: ScreenSize): Boolean =
            getWidthSizeClass(screenSize) == WindowSizeClass.COMPACT ||
                getHeightSizeClass(screenSize) == WindowSizeClass.COMPACT

        /**
         * Guesses whether the app runs on an emulator by matching several Build fields against
         * known patterns. Any single match returns true, so a real device whose fingerprint starts
         * with "generic" also counts as an emulator.
         */
        @JvmStatic
        fun isEmulator(): Boolean {
            val fingerprint = Build.FINGERPRINT
            val model = Build.MODEL
            return fingerprint.startsWith("generic") ||
                fingerprint.startsWith("unknown") ||
                model.contains("google_sdk") ||
                model.contains("Emulator") ||
                model.contains("Android SDK built for x86") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                "google_sdk" == Build.PRODUCT
        }

        /**
         * Forwards items, both content slots and contentPadding to ContentScaffold, with a Spacer
         * padded by the same contentPadding as its trailing content.
         */
        @JvmStatic
        @Composable
        fun PaddedContentScaffold(
            modifier: Modifier = Modifier,
            items: List<*>,
            topContent: @Composable () -> Unit,
            bottomContent: @Composable () -> Unit,
            contentPadding: PaddingValues,
        ) {
            ContentScaffold(items, topContent, bottomContent, null, contentPadding) {
                Spacer(Modifier.padding(contentPadding))
            }
        }

        /**
         * A screen counts as ultra when either dimension is ULTRA, so 2000 by 400 is ultra and
         * compact at once.
         */
        @JvmStatic
        fun isUltraScreen(screenSize: ScreenSize): Boolean =
            getWidthSizeClass(screenSize) == WindowSizeClass.ULTRA ||
                getHeightSizeClass(screenSize) == WindowSizeClass.ULTRA

        /**
         * Shows a ScreenFrame whose toolbar state and body are both built from the same view
         * model.
         */
        @JvmStatic
        @Composable
        fun ToolbarScreen(viewModel: ScreenViewModel) {
            ScreenFrame(toolbar = ToolbarState(viewModel)) {
                ScreenBody(viewModel)
            }
        }

        /**
         * Starts loading a Lottie composition from a raw resource. The library's sentinel cache
         * key selects the overload without a key.
         */
        @JvmStatic
        fun loadLottieComposition(
            context: Context,
            spec: LottieCompositionSpec.RawRes,
            cacheKey: String?,
        ): LottieTask<LottieComposition> {
            if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                // The factory derives its own cache key from the resource and the night mode.
                return LottieCompositionFactory.fromRawRes(context, spec.resId)
            }
            return LottieCompositionFactory.fromRawRes(context, spec.resId, cacheKey)
        }

        /**
         * Draws one bottom-bar tab as an icon over a one-line label. Tapping anywhere in the
         * column calls onClick, and both colours animate when selected changes.
         */
        @JvmStatic
        @Composable
        fun NavTabItem(
            modifier: Modifier,
            iconId: Int,
            label: String,
            selected: Boolean,
            onClick: () -> Unit,
        ) {
            // animateColorAsState fades between the two theme colours instead of switching at
            // once; the label strings name the animations for tooling.
            val iconColor by animateColorAsState(
                if (selected) appColors().textPrimary else appColors().inactive,
                label = "navtab_icon_color",
            )
            val underlineColor by animateColorAsState(
                if (selected) appColors().accent else appColors().inactive,
                label = "navtab_underline_color",
            )
            Column(
                modifier = modifier.clickable { onClick() },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon size comes from layoutDependentDp, which picks one of four sizes from
                // 30 to 38 dp for the current layout.
                val iconSize = layoutDependentDp(30.dp, 34.dp, 38.dp, 38.dp)
                Icon(painterResource(iconId), label, Modifier.size(iconSize), tint = iconColor)
                // The label uses the accent-or-inactive animated colour, so a selected tab shows
                // its icon in textPrimary and its text in accent.
                Text(
                    text = label,
                    color = underlineColor,
                    fontSize = textSizeFor(FontSize.Subtitle1),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalAppTypography.current.label,
                )
            }
        }

        /**
         * Builds a POST to me/staging_resources that uploads the image at imageUri under the
         * "file" key. file Uris are opened read-only from their path, content Uris are handed over
         * as is, and any other scheme throws ApiException.
         */
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun buildStagingResourceRequest(
            accessToken: SessionToken?,
            imageUri: Uri,
            callback: ApiCallback?,
        ): ApiRequest {
            val path = imageUri.path
            return if ("file".equals(imageUri.scheme, ignoreCase = true) && null != path) {
                // Opening throws FileNotFoundException for a missing file, which is why the method
                // declares it. The descriptor is handed to the resource and is not closed here.
                val descriptor =
                    ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)

                val resource = ParcelableResource(descriptor)
                val request =
                    ApiRequest(
                        accessToken,
                        "me/staging_resources",
                        Bundle(1).apply { putParcelable("file", resource) },
                        RequestMethod.POST,
                        callback,
                    )

                request
            } else if ("content".equals(imageUri.scheme, ignoreCase = true)) {
                // A content Uri is passed on without being opened here, so a bad Uri can only fail
                // later, when the resource is read.
                val resource = ParcelableResource(imageUri)
                ApiRequest(
                    accessToken,
                    "me/staging_resources",
                    Bundle(1).apply { putParcelable("file", resource) },
                    RequestMethod.POST,
                    callback,
                )
            } else {
                throw ApiException(
                    "The image Uri must be either a file:// or content:// Uri",
                )
            }
        }

        @JvmStatic
        @Composable
        fun MarkdownText(
            modifier: Modifier,
            markdown: String,
            color: Color,
            fontSize: TextUnit,
            textAlign: TextAlign = TextAlign.Unspecified,
            maxLines: Int = Int.MAX_VALUE,
            style: TextStyle = LocalTextStyle.current,
        ) {
            val context = LocalContext.current
            // The Markwon instance is built once per composition and reused across recompositions,
            // so the plugin setup is not repeated for each new markdown string.
            val markwon = remember {
                Markwon.builder(context)
                    .usePlugin(MarkdownStylePlugin())
                    .build()
            }
            // The factory styles the TextView when it is created, and update restyles it and
            // renders the markdown on every recomposition. Styling first lets colour, size, line
            // limit and alignment apply to the freshly set text.
            AndroidView(
                factory = { viewContext ->
                    TextView(viewContext).also { applyTextStyle(it, color, style, fontSize, maxLines, textAlign) }
                },
                modifier = modifier,
                update = { view ->
                    applyTextStyle(view, color, style, fontSize, maxLines, textAlign)
                    markwon.setMarkdown(view, markdown)
                },
            )
        }

        /**
         * Resolves the outer type of a ProtoBuf type. An inline outerType wins over an id lookup
         * in typeTable, and null means the type has no outer type.
         */
        @JvmStatic
        fun ProtoBuf.Type.getOuterTypeOrNull(typeTable: TypeTable): ProtoBuf.Type? = when {
            hasOuterType() -> outerType
            hasOuterTypeId() -> typeTable.get(outerTypeId)
            else -> null
        }

        /**
         * Lays out one NavTabItem per screen in a full-width row, marking the one equal to
         * currentScreen as selected and passing taps to onTabSelected.
         */
        @JvmStatic
        @Composable
        fun BottomTabBar(
            modifier: Modifier,
            allScreens: List<StingrayKaraokeTabScreen>,
            onTabSelected: (StingrayKaraokeTabScreen) -> Unit,
            currentScreen: StingrayKaraokeTabScreen,
        ) {
            val dimens = Dimensions.current
            Row(
                // Taps on the bar itself do not reach the content below it.
                modifier = modifier.clickableNoIndication {}.fillMaxWidth().height(dimens.N()),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weights share the row's width. With four tabs the total is 4.5, so each tab gets
                // about 22 percent and each side spacer about 5.6 percent.
                Spacer(Modifier.weight(0.25f))
                for (screen in allScreens) {
                    NavTabItem(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .padding(horizontal = compactAwareDp(1.dp, 2.dp)),
                        iconId = screen.iconId,
                        label = stringResource(screen.labelId),
                        selected = currentScreen == screen,
                        onClick = { onTabSelected(screen) },
                    )
                }
                Spacer(Modifier.weight(0.25f))
            }
        }

        /**
         * Draws a side rail that widens on tap to show labels, behind a scrim gradient that grows
         * to 40 percent of the width. expanded drives both: the rail, its toggle icon and a tab
         * tap change it, and a tap on the scrim collapses it.
         */
        @JvmStatic
        @Composable
        fun NavRail(
            modifier: Modifier = Modifier,
            allScreens: List<StingrayKaraokeTabScreen>,
            onTabSelected: (StingrayKaraokeTabScreen) -> Unit,
            currentScreen: StingrayKaraokeTabScreen,
        ) {
            // The expanded flag lives only in this composition, so it resets to collapsed when the
            // rail leaves the composition.
            val expanded = remember { mutableStateOf(false) }
            // The scrim's width fraction animates linearly between 0 and 0.4 over 200 ms. At 0 the
            // scrim has no width, so it cannot intercept taps.
            val scrimWidthFraction by animateFloatAsState(
                if (expanded.value) 0.4f else 0f,
                tween(durationMillis = 200, easing = LinearEasing),
                label = "NavTabExpand",
            )
            val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
            // Stops run from scrimStart at the leading edge through scrimMiddle at 60 percent to
            // transparent at the far edge.
            var colorStops = listOf(
                0f to appColors().scrimStart,
                0.6f to appColors().scrimMiddle,
                1f to Color.Transparent,
            )
            // For example, the stops (0, start), (0.6, middle) and (1, transparent) become (0,
            // transparent), (0.4, middle) and (1, start), so the dark edge stays on the right.
            if (isRtl) {
                // Mirrors the gradient for right-to-left layouts.
                colorStops = colorStops.map { (fraction, color) -> (1f - fraction) to color }.reversed()
            }
            val scrimBrush = Brush.horizontalGradient(*colorStops.toTypedArray())
            // Both the scrim Box and the rail Column receive the caller's modifier and are emitted
            // one after the other, so how they overlap depends on the parent layout.
            Box(
                modifier
                    .background(scrimBrush)
                    .fillMaxHeight()
                    .fillMaxWidth(scrimWidthFraction)
                    .clickableNoIndication { expanded.value = false },
            )
            val dimens = Dimensions.current
            // IntrinsicSize.Min keeps the column as narrow as its widest child, so the rail widens
            // when expanded labels appear. A tap anywhere on it expands the rail.
            Column(
                modifier = modifier
                    .fillMaxHeight()
                    .width(IntrinsicSize.Min)
                    .clickableNoIndication { expanded.value = true },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The toggle flips expanded both ways, while the column tap behind it only
                // expands.
                Icon(
                    painterResource(2131231013),
                    "menu_toggle",
                    Modifier
                        .padding(start = dimens.x0(), top = dimens.A0(), bottom = dimens.I() * 1.5f)
                        .size(dimens.y0())
                        .noRippleClickable { expanded.value = !expanded.value },
                    tint = appColors().textPrimary,
                )
                Spacer(Modifier.weight(1f))
                // Each item is followed by a weight-1 spacer, and a weight-5 spacer closes the
                // list. With four tabs the free height splits into 1 + 4 + 5 = 10 parts, so the
                // items sit toward the upper half.
                for (screen in allScreens) {
                    NavRailItem(
                        modifier = Modifier.fillMaxWidth(),
                        iconId = screen.iconId,
                        label = stringResource(screen.labelId),
                        expanded = expanded.value,
                        selected = currentScreen == screen,
                        onClick = {
                            onTabSelected(screen)
                            expanded.value = false
                        },
                    )
                    Spacer(Modifier.weight(1f))
                }
                Spacer(Modifier.weight(5f))
            }
        }

        /**
         * Shows ConfirmDialogContent inside an AppDialog identified by id.
         */
        @JvmStatic
        @Composable
        fun ConfirmDialog(id: String, onConfirm: () -> Unit) {
            AppDialog(id, true) {
                ConfirmDialogContent(id, onConfirm)
            }
        }

        /**
         * Resolves a function's receiver type. An inline type wins over an id lookup, and null
         * means the function has no receiver.
         */
        @JvmStatic
        fun ProtoBuf.Function.functionReceiverType(typeTable: TypeTable): ProtoBuf.Type? = when {
            hasReceiverType() -> receiverType
            hasReceiverTypeId() -> typeTable.get(receiverTypeId)
            else -> null
        }

        /**
         * Shows the song actions dialog, full screen on compact tall layouts and centred
         * otherwise, and passes the queue state and the three action callbacks to
         * SongActionsContent.
         */
        @JvmStatic
        @Composable
        fun SongActionsDialog(
            id: String,
            title: String,
            image: String,
            singNowEnabled: Boolean,
            singLastEnabled: Boolean,
            queuePosition: Int,
            queueSize: Int,
            onSingNow: () -> Unit,
            onSingLast: () -> Unit,
            onResetQueue: () -> Unit,
        ) {
            // fullScreen needs both a compact and a tall layout, so a compact wide screen still
            // gets a centred dialog.
            val fullScreen = isCompactLayout(LocalLayoutMode.current) && isTallLayout(LocalLayoutMode.current)
            AppDialog(id, true, centered = !fullScreen, fullScreen = fullScreen) {
                // Arguments are positional and their order differs from this function's own
                // parameters, with image before fullScreen and queueSize before queuePosition, so
                // the list must track SongActionsContent's parameter order.
                SongActionsContent(
                    id,
                    image,
                    fullScreen,
                    singNowEnabled,
                    singLastEnabled,
                    title,
                    queueSize,
                    queuePosition,
                    onSingNow,
                    onSingLast,
                    onResetQueue,
                )
            }
        }

        /**
         * Converts a line height to pixels for text drawn at contextFontSize pixels. It returns
         * NaN when the line height is neither sp nor em, for example TextUnit.Unspecified.
         */
        @JvmStatic
        fun resolveLineHeightInPx(lineHeight: TextUnit, contextFontSize: Float, density: Density): Float {
            val type = lineHeight.type
            val ratio: Float
            if (type == TextUnitType.Sp) {
                // Up to a font scale of 1.05, sp converts straight to pixels. Above that, the line
                // height is kept as a ratio of the font size so that the line grows with the text.
                if (!(density.fontScale > 1.05)) {
                    return with(density) { lineHeight.toPx() }
                }
                // For example, with density 2 and fontScale 2, a 24 sp line height and a 32 px
                // font give contextSp = 8, a ratio of 3 and a result of 96 px.
                val contextSp = with(density) { contextFontSize.toSp() }
                ratio = lineHeight.value / contextSp.value
            } else {
                if (type != TextUnitType.Em) {
                    return Float.NaN
                }
                // em is already a ratio of the font size; for example 1.5 em at 20 px gives 30 px.
                ratio = lineHeight.value
            }
            return ratio * contextFontSize
        }

        /**
         * Draws a themed Switch with an optional thumb icon above an optional one-line centred
         * label. The label is hidden when it is null or empty, which the default empty string
         * gives.
         */
        @JvmStatic
        @Composable
        fun LabeledSwitch(
            modifier: Modifier = Modifier,
            thumbIconId: Int? = null,
            label: AnnotatedString? = AnnotatedString(""),
            enabled: Boolean = true,
            checked: Boolean,
            onCheckedChange: (Boolean) -> Unit,
            fontSize: FontSize = FontSize.Body1,
            style: TextStyle = LocalAppTypography.current.body,
        ) {
            // The whole column drops to 30 percent opacity when disabled. The disabled Switch
            // colours match the enabled ones, so this alpha is the only visual sign of the
            // disabled state.
            Column(
                modifier = modifier.alpha(if (enabled) 1f else 0.3f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The thumb icon is tinted accent when checked and Muted otherwise; it appears
                // only when thumbIconId is not null.
                val thumbIconTint = if (checked) appColors().accent else AppColors.Muted
                Switch(
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                    thumbContent = {
                        if (thumbIconId != null) {
                            Icon(
                                painterResource(thumbIconId),
                                null,
                                Modifier.size(SwitchDefaults.IconSize),
                                tint = thumbIconTint,
                            )
                        }
                    },
                    enabled = enabled,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = AppColors.Neutral,
                        checkedTrackColor = appColors().accent,
                        checkedBorderColor = appColors().accent,
                        uncheckedThumbColor = AppColors.Neutral,
                        uncheckedTrackColor = appColors().outline,
                        uncheckedBorderColor = appColors().outline,
                        disabledCheckedThumbColor = AppColors.Neutral,
                        disabledCheckedTrackColor = appColors().accent,
                        disabledCheckedBorderColor = appColors().accent,
                        disabledUncheckedThumbColor = AppColors.Neutral,
                        disabledUncheckedTrackColor = appColors().outline,
                        disabledUncheckedBorderColor = appColors().outline,
                    ),
                )
                if (label != null && label.text.isNotEmpty()) {
                    Text(
                        label,
                        color = appColors().textPrimary,
                        fontSize = textSizeFor(fontSize),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = style,
                    )
                }
            }
        }

        /**
         * Runs override resolution for one function group named name and gathers every descriptor
         * that CollectingOverrideStrategy receives into a new LinkedHashSet, which is returned in
         * the order the strategy adds them.
         */
        @JvmStatic
        fun resolveOverrides(
            name: Name,
            membersFromSupertypes: Collection<CallableMemberDescriptor>,
            membersFromCurrent: Collection<CallableMemberDescriptor>,
            classDescriptor: ClassDescriptor,
            errorReporter: ErrorReporter,
            overridingUtil: OverridingUtil,
            isStaticContext: Boolean,
        ): LinkedHashSet<CallableMemberDescriptor> {
            val set = LinkedHashSet<CallableMemberDescriptor>()
            overridingUtil.generateOverridesInFunctionGroup(
                name,
                membersFromSupertypes,
                membersFromCurrent,
                classDescriptor,
                CollectingOverrideStrategy(errorReporter, set, isStaticContext),
            )
            return set
        }

        /**
         * Picks the promo variant from the layout: narrow layouts get the stacked
         * NarrowSubscriptionPromo with its image, and all others get the side-by-side wide one
         * with bottom padding.
         */
        @JvmStatic
        @Composable
        fun SubscriptionPromo(
            modifier: Modifier,
            onSubscribe: () -> Unit,
            onSecondaryAction: (() -> Unit)?,
        ) {
            if (!isNarrowLayout(LocalLayoutMode.current)) {
                WideSubscriptionPromo(
                    modifier.fillMaxWidth().padding(bottom = Dimensions.current.I()),
                    onSubscribe,
                    onSecondaryAction,
                )
            } else {
                NarrowSubscriptionPromo(modifier, painterResource(2131231446), onSubscribe, onSecondaryAction)
            }
        }

        /**
         * Calls resolveOverrides with the static flag set to false for instance members.
         */
        @JvmStatic
        fun resolveOverridesForNonStaticMembers(
            name: Name,
            membersFromSupertypes: AbstractCollection<CallableMemberDescriptor>,
            membersFromCurrent: Collection<CallableMemberDescriptor>,
            classDescriptor: ClassDescriptor,
            errorReporter: ErrorReporter,
            overridingUtil: OverridingUtil,
        ): LinkedHashSet<CallableMemberDescriptor> = resolveOverrides(
            name,
            membersFromSupertypes,
            membersFromCurrent,
            classDescriptor,
            errorReporter,
            overridingUtil,
            false,
        )

        /**
         * Lays out the wide promo as an optional image box beside a column of benefits and buttons
         * on a rounded surface. SQUARE_COMPACT drops the image box and gives the content start
         * padding instead.
         */
        @JvmStatic
        @Composable
        fun WideSubscriptionPromo(
            modifier: Modifier,
            onSubscribe: () -> Unit,
            onSecondaryAction: (() -> Unit)?,
        ) {
            val isSquareCompact = LocalLayoutMode.current == LayoutMode.SQUARE_COMPACT
            val dimens = Dimensions.current
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(dimens.j0()))
                    .background(appColors().surface, RectangleShape),
                horizontalArrangement = Arrangement.spacedBy(dimens.G()),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Square compact screens lack room for the artwork, so the image box and the logo
                // in it are left out. SubscriptionBenefits shows its own logo only in narrow
                // layouts, so no logo appears in this case.
                if (!isSquareCompact) {
                    Box(Modifier.weight(1.2f)) {
                        Image(
                            painterResource(2131231447),
                            null,
                            Modifier
                                .fillMaxWidth()
                                .heightIn(min = layoutDependentDp(300.dp, 350.dp, 400.dp, 450.dp))
                                .padding(top = dimens.A0())
                                .align(Alignment.BottomCenter),
                            alignment = Alignment.BottomCenter,
                        )
                        Image(
                            painterResource(2131230808),
                            null,
                            Modifier
                                .width(dimens.o0())
                                .padding(start = dimens.G() * 2f, top = dimens.I() * 2f),
                        )
                    }
                }
                // The column weight is 1.5 on WIDE_COMPACT and 1.7 otherwise. Beside the 1.2 image
                // box, that gives the text about 56 or 59 percent of the row, and the whole row
                // when the image is hidden.
                Column(
                    modifier = Modifier
                        .weight(if (LocalLayoutMode.current == LayoutMode.WIDE_COMPACT) 1.5f else 1.7f)
                        .padding(vertical = dimens.A0()),
                    verticalArrangement = Arrangement.spacedBy(dimens.I()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Start padding applies only when the image box is absent, so the content
                    // never touches the rounded edge.
                    val contentPadding = PaddingValues(
                        start = if (isSquareCompact) dimens.G() else 0.dp,
                        end = dimens.G(),
                    )
                    SubscriptionBenefits(Modifier.padding(contentPadding).padding(bottom = dimens.I()))
                    // BoxWithConstraints passes the padded width down as constraints to the button
                    // row.
                    BoxWithConstraints(Modifier.padding(contentPadding)) {
                        SubscribeButtonsRow(onSubscribe, onSecondaryAction)
                    }
                }
            }
        }

        /**
         * Calls resolveOverrides with the static flag set to true, for a lazy Java class with a
         * runtime error reporter.
         */
        @JvmStatic
        fun resolveOverridesForStaticMembers(
            name: Name,
            membersFromSupertypes: Collection<CallableMemberDescriptor>,
            membersFromCurrent: AbstractCollection<CallableMemberDescriptor>,
            classDescriptor: LazyJavaClassDescriptor,
            errorReporter: RuntimeErrorReporter,
            overridingUtil: OverridingUtil,
        ): LinkedHashSet<CallableMemberDescriptor> = resolveOverrides(
            name,
            membersFromSupertypes,
            membersFromCurrent,
            classDescriptor,
            errorReporter,
            overridingUtil,
            true,
        )

        /**
         * Stacks the promo image above full-width subscribe buttons, spaced by twice
         * Dimensions.current.I().
         */
        @JvmStatic
        @Composable
        fun NarrowSubscriptionPromo(
            modifier: Modifier,
            painter: Painter,
            onSubscribe: () -> Unit,
            onSecondaryAction: (() -> Unit)?,
        ) {
            Column(
                modifier,
                verticalArrangement = Arrangement.spacedBy(Dimensions.current.I() * 2),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                PromoImage(painter)
                SubscribeButtonsColumn(Modifier, onSubscribe, onSecondaryAction)
            }
        }

        /**
         * Resolves a function's return type, preferring an inline type over an id lookup. It
         * throws IllegalStateException when neither is present, since every function must have
         * one.
         */
        @JvmStatic
        fun ProtoBuf.Function.functionReturnType(typeTable: TypeTable): ProtoBuf.Type = when {
            hasReturnType() -> returnType
            hasReturnTypeId() -> typeTable.get(returnTypeId)
            else -> throw IllegalStateException("No returnType in ProtoBuf.Function")
        }

        /**
         * Draws the painter centred on a rounded surface box that fills the available width.
         */
        @JvmStatic
        @Composable
        fun PromoImage(painter: Painter) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(Dimensions.current.j0()))
                    .background(appColors().surface, RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                // A ConstraintLayout with a single reference centres the image on its parent.
                ConstraintLayout(Modifier) {
                    val image = createRef()
                    Image(painter, null, Modifier.constrainAs(image) { centerTo(parent) })
                }
            }
        }

        /**
         * Resolves a property's return type with the same inline-first rule, throwing
         * IllegalStateException when neither form is present.
         */
        @JvmStatic
        fun ProtoBuf.Property.propertyReturnType(typeTable: TypeTable): ProtoBuf.Type = when {
            hasReturnType() -> returnType
            hasReturnTypeId() -> typeTable.get(returnTypeId)
            else -> throw IllegalStateException("No returnType in ProtoBuf.Property")
        }

        /**
         * Centres the subscribe button, plus the secondary button when onSecondaryAction is not
         * null, in a full-width row.
         */
        @JvmStatic
        @Composable
        fun SubscribeButtonsRow(onSubscribe: () -> Unit, onSecondaryAction: (() -> Unit)?) {
            val dimens = Dimensions.current
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(dimens.x()),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Equal half-weight spacers on both sides absorb the leftover width and keep the
                // buttons centred.
                Spacer(Modifier.weight(0.5f))
                // The second argument is true only when there is no secondary action, so the
                // primary button can tell whether it stands alone.
                PrimaryButton(
                    Modifier,
                    onSecondaryAction == null,
                    PaddingValues(horizontal = dimens.x()),
                    FontSize.Subtitle2,
                ) { onSubscribe() }
                if (onSecondaryAction != null) {
                    SecondaryButton(
                        Modifier,
                        PaddingValues(horizontal = dimens.x()),
                        FontSize.Subtitle2,
                        onSecondaryAction,
                    )
                }
                Spacer(Modifier.weight(0.5f))
            }
        }

        /**
         * Applies a foreground colour to start..end; Color.Unspecified leaves the spannable
         * untouched.
         */
        @JvmStatic
        fun setColorSpan(spannable: Spannable, color: Color, start: Int, end: Int) {
            if (color != Color.Unspecified) {
                // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at start take the span, while text
                // inserted at end does not.
                spannable.setSpan(ForegroundColorSpan(color.toArgb()), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * Shows the benefits heading and a list of four bullet strings, with a logo on top only in
         * narrow layouts.
         */
        @JvmStatic
        @Composable
        fun SubscriptionBenefits(modifier: Modifier) {
            val showLogo = isNarrowLayout(LocalLayoutMode.current)
            val dimens = Dimensions.current
            Column(
                modifier,
                verticalArrangement = Arrangement.spacedBy(dimens.I()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (showLogo) {
                    Image(
                        painterResource(2131230808),
                        null,
                        Modifier.width(dimens.o0()).padding(bottom = dimens.I()),
                    )
                }
                // merge lets the typography heading style override any colour or size it
                // specifies, so accent and H7 apply only where the heading leaves them unset.
                Text(
                    stringResource(2131820934),
                    Modifier,
                    textAlign = TextAlign.Center,
                    style = TextStyle(color = appColors().accent, fontSize = textSizeFor(FontSize.H7))
                        .merge(LocalAppTypography.current.heading),
                )
                BulletList(
                    Modifier,
                    listOf(
                        stringResource(2131820930),
                        stringResource(2131820931),
                        stringResource(2131820932),
                        stringResource(2131820933),
                    ),
                    3,
                )
            }
        }

        /**
         * Sets a size span on start..end from a Compose TextUnit. sp becomes an absolute pixel
         * size, em becomes a relative size, and Unspecified adds nothing.
         */
        @JvmStatic
        fun setFontSizeSpan(spannable: Spannable, fontSize: TextUnit, density: Density, start: Int, end: Int) {
            val type = fontSize.type
            if (type == TextUnitType.Sp) {
                // For example, 16 sp at density 2.5 and font scale 1 gives 40 px. Passing false
                // makes AbsoluteSizeSpan read that value as pixels, not dp.
                spannable.setSpan(
                    AbsoluteSizeSpan(with(density) { fontSize.toPx() }.roundToInt(), false),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                )
                return
            }
            // For example, 1.5 em makes the range 1.5 times the surrounding text size.
            if (type == TextUnitType.Em) {
                spannable.setSpan(RelativeSizeSpan(fontSize.value), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * Stacks the subscribe buttons at full width on compact layouts and at 60 percent width
         * otherwise.
         */
        @JvmStatic
        @Composable
        fun SubscribeButtonsColumn(
            modifier: Modifier,
            onSubscribe: () -> Unit,
            onSecondaryAction: (() -> Unit)?,
        ) {
            Column(
                modifier.fillMaxWidth(if (isCompactLayout(LocalLayoutMode.current)) 1f else 0.6f),
                verticalArrangement = Arrangement.spacedBy(Dimensions.current.E()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The primary button receives true only when no secondary action exists, as in
                // SubscribeButtonsRow.
                PrimaryButton(Modifier.fillMaxWidth(), onSecondaryAction == null, onClick = onSubscribe)
                if (onSecondaryAction != null) {
                    SecondaryButton(Modifier.fillMaxWidth(), onClick = onSecondaryAction)
                }
            }
        }

        /**
         * Attaches a LocaleSpan built from each locale's platformLocale so text shaping can follow
         * the given languages. A null list adds no span.
         */
        @JvmStatic
        fun setLocaleSpan(spannable: Spannable, localeList: TextLocaleList?, start: Int, end: Int) {
            if (localeList != null) {
                val locales = localeList.locales.map { it.platformLocale }.toTypedArray()
                spannable.setSpan(LocaleSpan(LocaleList(*locales)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * Draws one rail entry: a tinted icon, with its label beside it only while the rail is
         * expanded.
         */
        @JvmStatic
        @Composable
        fun NavRailItem(
            modifier: Modifier,
            iconId: Int,
            label: String,
            expanded: Boolean,
            selected: Boolean,
            onClick: () -> Unit,
        ) {
            // The ripple shows only when the rail is expanded; collapsed items still take taps,
            // without visual feedback.
            val clickModifier = if (expanded) {
                Modifier.clickable { onClick() }
            } else {
                Modifier.noRippleClickable { onClick() }
            }
            val dimens = Dimensions.current
            Box(modifier.then(clickModifier).padding(horizontal = dimens.x0(), vertical = dimens.I())) {
                ConstraintLayout(Modifier.align(Alignment.TopStart)) {
                    val (icon, text) = createRefs()
                    val tint = if (selected) appColors().accent else appColors().inactive
                    Icon(
                        painterResource(iconId),
                        label,
                        Modifier.constrainAs(icon) {
                            start.linkTo(parent.start)
                            centerVerticallyTo(parent)
                        },
                        tint = tint,
                    )
                    // The label is linked to the icon's end, so expanding widens the item, and
                    // through IntrinsicSize.Min the whole rail.
                    if (expanded) {
                        Text(
                            label,
                            Modifier.constrainAs(text) {
                                start.linkTo(icon.end)
                                centerVerticallyTo(parent)
                            },
                            color = tint,
                            maxLines = 1,
                        )
                    }
                }
            }
        }

        /**
         * Shrinks both corner radii by value and clamps each at zero; for example, radius (8, 4)
         * shrunk by 5 becomes (3, 0).
         */
        @JvmStatic
        fun shrinkCornerRadius(value: Float, radius: CornerRadius): CornerRadius {
            val x = Math.max(0f, radius.x - value)
            val y = Math.max(0f, radius.y - value)
            return CornerRadius(x, y)
        }

        /**
         * Loads a composition from a raw resource, suspends until it arrives, then preloads its
         * image and font assets on the IO dispatcher before returning it.
         */
        @JvmStatic
        suspend fun loadComposition(
            context: Context,
            spec: LottieCompositionSpec.RawRes,
            imageAssetsFolder: String?,
            fontAssetsFolder: String?,
            fontFileExtension: String?,
            cacheKey: String?,
        ): LottieComposition {
            val task = loadLottieComposition(context, spec, cacheKey)
            // The task's success and failure listeners resume the coroutine, so a failed load is
            // rethrown from this function as its exception.
            val composition = suspendCancellableCoroutine<LottieComposition> { continuation ->
                task.addListener { continuation.resume(it) }
                task.addFailureListener { continuation.resumeWithException(it) }
            }
            // Each preload runs only when the composition has that kind of asset, so an animation
            // with neither skips both dispatcher switches.
            if (composition.images.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    preloadImageAssets(composition, context, imageAssetsFolder)
                }
            }
            if (composition.fonts.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    preloadFontAssets(composition, context, fontAssetsFolder, fontFileExtension)
                }
            }
            return composition
        }

        /**
         * Resolves a value parameter's type, preferring the inline type over an id lookup, and
         * throws IllegalStateException when neither is present.
         */
        @JvmStatic
        fun ProtoBuf.ValueParameter.valueParameterType(typeTable: TypeTable): ProtoBuf.Type = when {
            hasType() -> type
            hasTypeId() -> typeTable.get(typeId)
            else -> throw IllegalStateException("No type in ProtoBuf.ValueParameter")
        }

        /**
         * Draws a border of width along shape in one solid colour by wrapping the colour in a
         * SolidColor brush.
         */
        @JvmStatic
        fun Modifier.solidBorder(width: Dp, color: Color, shape: Shape): Modifier =
            border(width, SolidColor(color), shape)

        /**
         * Copies Compose text settings onto a platform TextView: text colour, size, line limit and
         * alignment. It is called by MarkdownText both when the view is created and on every
         * update.
         */
        @JvmStatic
        fun applyTextStyle(
            view: TextView,
            color: Color,
            style: TextStyle,
            fontSize: TextUnit,
            maxLines: Int,
            textAlign: TextAlign,
        ) {
            // An Unspecified fontSize keeps the style's own size, so the argument overrides only
            // when it is set.
            val mergedStyle = style.merge(
                TextStyle(
                    color = color,
                    fontSize = if (fontSize == TextUnit.Unspecified) style.fontSize else fontSize,
                    textAlign = textAlign,
                ),
            )
            // The colour argument is used directly, not the merged style's colour.
            view.setTextColor(color.toArgb())
            // The size's numeric value is passed in sp units; for example, 18 sp sets textSize to
            // 18 sp.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mergedStyle.fontSize.value)
            view.maxLines = maxLines
            // Left and Start map to TEXT_START, Right and End to TEXT_END, and Center to CENTER.
            // Any other value, such as Justify or Unspecified, also falls back to TEXT_START.
            var alignment = View.TEXT_ALIGNMENT_TEXT_START
            if (textAlign != TextAlign.Left && textAlign != TextAlign.Start) {
                if (textAlign == TextAlign.Right || textAlign == TextAlign.End) {
                    alignment = View.TEXT_ALIGNMENT_TEXT_END
                } else if (textAlign == TextAlign.Center) {
                    alignment = View.TEXT_ALIGNMENT_CENTER
                }
            }
            view.textAlignment = alignment
        }

        /**
         * Reports an HTTP response as a Sentry client error event. It builds a
         * SentryHttpClientException with the status code, fills request and response details, and
         * attaches both OkHttp objects as hints before sending. Cookies and headers go in only
         * when hub.r().isSendDefaultPii is true.
         */
        @JvmStatic
        fun captureClientError(
            hub: I_2,
            request: Request,
            response: Response,
        ) {
            // The request URL is parsed once, and its pieces are copied onto the event's request
            // object below.
            val urlDetails = io.sentry.util.j_2.a(request.url.toString())
            fun mechanism() =
                io.sentry.protocol.j_2().also { it.d = "SentryOkHttpInterceptor" }

            // For example, a 404 response produces the message "HTTP Client Error with status
            // code: 404".
            val throwable = SentryHttpClientException(
                "HTTP Client Error with status code: ${response.code}",
            )
            val exception = io.sentry.exception.a_2(
                mechanism(),
                throwable,
                Thread.currentThread(),
                true,
            )

            val event = g1_2(exception)
            // The raw request and response are stored in the hint under the okHttp:request and
            // okHttp:response keys.
            val hint =
                x_2().also { it.c(request, "okHttp:request"); it.c(response, "okHttp:response") }

            // Cookie and Set-Cookie values are read from raw headers, separate from
            // buildHeadersMap, so each carries its own isSendDefaultPii check.
            event.p =
                io.sentry.protocol.n_2().also {
                    it.d = urlDetails.e as String?
                    it.i = urlDetails.i_2 as String?
                    it.v = urlDetails.p as String?
                    it.q =
                        if (hub.r().isSendDefaultPii) request.headers["Cookie"] else null
                    it.e = request.method
                    // buildHeadersMap returns null when isSendDefaultPii is off, and that result
                    // goes straight into the concurrent map helper.
                    it.r = CollectionHelpers.newConcurrentHashMap(buildHeadersMap(hub, request.headers))

                    val requestBodySize = request.body?.contentLength()
                    val setBodySize = SizeSetter(it, 25)
                    // OkHttp reports -1 when a body's length is unknown, so the size is recorded
                    // only when it is known; a missing body gives null and is skipped as well.
                    requestBodySize.takeIf { size -> size != -1L }?.let { size -> setBodySize.invoke(size) }
                }

            // The response object carries the Set-Cookie value, filtered headers, status code and
            // known body size, mirroring the request side.
            event.e.e(
                io.sentry.protocol.p_2().also {
                    it.d =
                        if (hub.r().isSendDefaultPii) {
                            response.headers["Set-Cookie"]
                        } else {
                            null
                        }
                    it.e = CollectionHelpers.newConcurrentHashMap(buildHeadersMap(hub, response.headers))
                    it.i = response.code

                    val responseBodySize = response.body?.contentLength()
                    val setBodySize = SizeSetter(it, 26)
                    responseBodySize.takeIf { size -> size != -1L }?.let { size -> setBodySize.invoke(size) }
                },
            )

            // The event and hint go to hub.s only after both request and response details are
            // filled.
            hub.s(event, hint)
        }

        /**
         * Throws IllegalArgumentException with message s when the condition is false.
         */
        @JvmStatic
        fun requireCondition(s: String, it: Boolean) {
            if (!it) {
                throw IllegalArgumentException(s)
            }
        }

        /**
         * Throws IllegalArgumentException without a message for any negative maxSize; zero passes.
         */
        @JvmStatic
        fun requireNonNegative(maxSize: Int) {
            if (maxSize < 0) {
                throw IllegalArgumentException()
            }
        }
    }

    /**
     * Every curve fit returned by createSplineInterpolator is a concrete subclass, so each one
     * supplies bodies for these abstract members.
     */
    abstract fun takeListeners(p0: ResolvableFuture): CompletionListener

    abstract fun takeWaiters(p0: ResolvableFuture): WaiterNode

    abstract fun accessorFor(p0: Class<*>?, p1: Field?): Method

    abstract fun canonicalConstructor(p0: Class<*>?): Constructor<*>

    abstract fun positionAt(p0: Double): Double

    abstract fun positionsAt(p0: Double, p1: DoubleArray?)

    abstract fun positionsAtFloat(p0: Double, p1: FloatArray?)

    abstract fun componentNames(p0: Class<*>?): Array<String?>

    abstract fun slopesAt(p0: Double, p1: DoubleArray?)

    abstract fun timePoints(): DoubleArray?

    abstract fun isRecord(p0: Class<*>?): Boolean

    abstract fun setNext(p0: WaiterNode, p1: WaiterNode?)

    abstract fun setThread(p0: WaiterNode, p1: Thread?)

    abstract fun compareAndSetListeners(p0: ResolvableFuture, p1: CompletionListener?, p2: CompletionListener?): Boolean

    abstract fun compareAndSetValue(p0: ResolvableFuture, p1: Any?, p2: Any?): Boolean

    abstract fun compareAndSetWaiters(p0: ResolvableFuture, p1: WaiterNode?, p2: WaiterNode?): Boolean
}
