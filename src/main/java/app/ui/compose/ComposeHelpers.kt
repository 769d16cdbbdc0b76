/*
 * Provides composable screen pieces and standalone utilities as static members of one companion
 * object, so callers never need an instance. The composable functions share one protocol. Each
 * opens a restart group under a fixed key and merges the caller's changed bits with its own
 * comparisons into a dirty mask of three bits per parameter. It skips the body when every slot
 * reports unchanged; otherwise it emits layout nodes in nested startReusableNode and end(true)
 * pairs and finally attaches a restart block to the returned scope. Parents shift and mask their
 * dirty bits into each child's slot layout, so a child can trust those bits instead of comparing
 * again. The non-UI helpers are independent; shared state is limited to lazily filled feature
 * flags and the lock that the two synchronized event-persisting methods share.
 */
package app.ui.compose

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.view.View
import android.view.autofill.AutofillId
import android.widget.EdgeEffect
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import api.ApiClientHandle
import api.ConnectedCallbacks
import api.FailureListener
import branches.NoBranchMatched
import buttons.ActionButtonsRestartLambda
import callbacks.IntRestartLambda
import callbacks.StateUpdateLambda
import checker.SystemContextImpl
import checker.TypePreparatorImpl
import checker.TypeRefinerImpl
import checks.LayoutChecks
import com.valmeria.karaoke.mobile.player.LeadVocalState
import com.valmeria.karaoke.mobile.player.PlayerStatus
import com.valmeria.karaoke.mobile.utils.FontSize
import com.valmeria.karaoke.mobile.utils.LayoutMode
import common.CompositeKeys
import common.Transitions
import compat.ViewApi26
import composelambda.ComposableLambdas
import connection.ConnectionHandler
import content.ThemedContentLambda
import coroutines.ContinuationRef
import app.crash2.CrashShield
import datastore.Store
import debug.ApplyValueLambda
import debug.DebugPanelRestartLambda
import descriptors.ClassDesc
import descriptors.ClassKindValue
import dialogs.ContentViewModel
import dialogs.MessageViewModel
import dimens.Dimensions
import drawing.BrushDrawLambda
import errors.ErasureError
import extras.UiExtras
import fields.TextChangeLambda
import fitting.FitChecks
import font.FontWeights
import fonts.FontSizes
import foundation.AxisOrientation
import gms.ClientConfig
import graphics.ColorValue
import graphics.ShapeConstants
import helpers.ComposeOutlines
import http.CacheDirectives
import http.HeaderList
import httputil.HttpUtil
import info.InfoViewModel
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import java.io.Serializable
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import jvm.ReflectionSupport
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.ContentPadding
import layout.IntrinsicSize
import layout.RowPolicies
import layout.Spacers
import layout.Weights
import layoutmode.LayoutModeLocals
import layoutmode.ScreenSize
import lazy.MeasureScopeRef
import material.SwitchStyles
import material.TextFieldStyles
import material.TextFields
import material.Texts
import matrix.ByteGrid
import measure.ContentScales
import net.UrlCodec
import node.NodeSetters
import pager.ItemKeys
import pager.MeasuredItem
import pixels.QrPixel
import app.karaoke.lambdas.PlayerControlsContent
import player.PlayerControlsRestart
import app.karaoke.lambdas.PlayerLayoutContent
import player.PlayerLayoutRestart
import pointer.HistoryPoint
import pointer.InputChange
import pointer.InputChanges
import preferences.EditTransform
import qrcode.QrMatrix
import reflect.ClassRef
import reflect.ClassifierRef
import reflect.TypeParameterRef
import reflect.TypeRef
import reflect.UiComponents
import reflectimpl.TypeParameterRefImpl
import reflectimpl.TypeRefImpl
import res.Painters
import resources.ResourceComposables
import rows.DetailRestartLambda
import rows.OptionalActionRestartLambda
import rows.SubmitLambda
import rows.TimeInfoRestartLambda
import runtime.ComposerConstants
import runtime.GroupComposer
import runtime.RuntimeOps
import runtime.StateHolder
import scopes.ChainedScope
import scopes.EmptyScope
import scopes.IntersectionScope
import scopes.Scope
import screens.CenteredTextRestartLambda
import screens.DialogBodyLambda
import screens.IndexedRestartLambda
import screens.InvokeLambda
import screens.PaddedTextRestartLambda
import screens.RestartLambda
import settings.EditableFieldRestartLambda
import settings.ToggleRowRestartLambda
import shapes.RoundedShapes
import style.TextAlignment
import support.ApiBuilder
import support.EdgeEffectApi21
import support.EdgeEffectApi31
import tasks.LoggingRunnable
import text.TextStyling
import theme.AppTheme
import types.CheckerState
import types.TypeModel
import typography.AppFonts
import typography.TypographyLocals
import ui.AlignmentConstants
import ui.EmptyModifier
import ui.HorizontalAlign
import ui.HorizontalAlignSpec
import ui.ModifierMaterializer
import ui.UiModifier
import ui.VerticalAlign
import unit.Direction
import units.TextUnits
import util.Helpers
import velocity.VelocityTracking
import web.RemoteImages
import web.Scrolling
import widgets.DialogConfig
import widgets.DialogContentLambda
import widgets.LabelValueRestartLambda
import widgets.LayoutRestartLambda
import widgets.TextPairRestartLambda
import widgets.TextRestartLambda
import widgets.ToggleLambda
import widgets.UrlSectionRestartLambda
import widgets.ViewModelContentLambda
import widgets.ViewModelRestartLambda

/**
 * Implements ApiBuilder by casting the listener arguments and delegating to an overridable
 * buildClientImpl. Every other member lives in the companion, so none of it depends on an
 * instance.
 */
abstract class ComposeHelpers : ApiBuilder {

    /**
     * Holds the static helpers. The nullable Boolean fields start null and are filled on first use
     * by isCnGoogleDevice, then reused for the rest of the process.
     */
    companion object {
        const val DEFAULT_FLAGS = 0

        @JvmField
        var isWatch: Boolean? = null

        /**
         * Null until the first isCnGoogleDevice call; after that the cached answer is returned
         * without asking the package manager again.
         */
        @JvmField
        var hasCnGoogle: Boolean? = null

        @JvmField
        var cachedFlagD: Boolean? = null

        @JvmField
        var cachedFlagE: Boolean? = null

        /**
         * Wraps showTimeDisplay in a box aligned top-start and centres the display inside it.
         * Dirty slots: modifier in bits 1–3, durationSeconds in bits 4–6, count in bits 7–9; bit 0
         * is the caller's force flag.
         */
        @JvmStatic
        fun showTimeRow(modifier: UiModifier, durationSeconds: Int?, count: Int?, composer: GroupComposer, changed: Int) {
            composer.startRestartGroup(-668619232)
            // Every slot is compared here regardless of the caller's slot bits, so per parameter
            // 2, 16 or 128 means unchanged and 4, 32 or 256 means changed. Example: only count
            // changed gives 2 | 16 | 256 = 274.
            val dirty = (if (composer.changed(modifier)) 4 else 2) or changed or (if (composer.changed(durationSeconds)) 32 else 16) or
                (if (composer.changed(count)) 256 else 128)
            // 0x93 keeps bit 0 and the low bit of each slot. All three unchanged gives 2 | 16 |
            // 128 = 146, which passes and skips the body; the 274 example masks to 18 and the box
            // is emitted again.
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val policy = BoxPolicies.boxPolicy(AlignmentConstants.topStart, false)
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val factory = NodeSetters.create
                // On first composition the composer inserts a new node from the factory; on later
                // passes it reuses the existing one. Either way the setters below then update its
                // measure policy, locals, hash and modifier in that order, before any child is
                // emitted.
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                RuntimeOps.set(composer, policy, NodeSetters.setMeasurePolicy)
                RuntimeOps.set(composer, locals, NodeSetters.setLocals)
                val setHash = NodeSetters.setHash
                // The hash setter runs only while inserting or when the remembered value differs
                // from compoundKeyHash, so an unchanged position is not rewritten.
                if (composer.inserting || composer.rememberedValue() != hash) {
                    CompositeKeys.applyHash(hash, composer, hash, setHash)
                }
                RuntimeOps.set(composer, materialized, NodeSetters.setModifier)
                // dirty and 0x3f0 keeps bits 4–9, the durationSeconds and count slots, which line
                // up with showTimeDisplay's second and third slots. Its modifier slot is left zero
                // so it compares the new centred modifier itself.
                showTimeDisplay(b_2.a.a(EmptyModifier.INSTANCE, AlignmentConstants.center), durationSeconds, count, composer, dirty and 0x3f0)
                // Closes the box node opened above; every startReusableNode needs its own
                // end(true), innermost first.
                composer.end(true)
            }
            // endRestartGroup may return null, and then no restart block is kept. Otherwise the
            // block is built from the original arguments and the caller's changed, never from
            // dirty.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = RestartLambda(changed, 7, modifier, durationSeconds, count)
            }
        }

        /**
         * Draws one line of secondary-colour text at the Subtitle1 size in the regular font read
         * from TypographyLocals. On a full pass the modifier argument is replaced by
         * EmptyModifier.INSTANCE; only a skipped pass keeps the caller's value, and that value is
         * what the restart block receives.
         */
        @JvmStatic
        fun showSubtitle(modifier: EmptyModifier?, text: String, composer: GroupComposer, changed: Int) {
            composer.startRestartGroup(-1724229450)
            // ORing 6 fills the modifier slot (bits 1–3) with its low bit set, so the modifier
            // never blocks skipping; text sits in bits 4–6. Example: unchanged text gives changed
            // | 6 | 16, which masks with 0x13 to 18 whenever bit 0 of changed is clear.
            val dirty = changed or 6 or (if (composer.changed(text)) 32 else 16)
            val resolved: EmptyModifier?
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                resolved = modifier
            } else {
                resolved = EmptyModifier.INSTANCE
                val fontSize = FontSizes.resolve(FontSize.Subtitle1, composer)
                // dirty shr 3 and 0xe moves the text slot from bits 4–6 to bits 1–3, the first
                // slot of Texts.text, whose first argument is this text.
                Texts.text(text, resolved, AppTheme.colors(composer).textSecondary, fontSize, null, 0L, null, 0L, 0, false, 0, 0,
                    (composer.consume(TypographyLocals.localFonts) as AppFonts).regular, composer, (dirty shr 3 and 0xe) or 0x30, 0, 65520)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // resolved is the caller's modifier only when this pass skipped; a full pass hands
                // EmptyModifier.INSTANCE to the restart block.
                scope.block = TextRestartLambda(resolved, text, changed, 1)
            }
        }

        /**
         * Same structure as showSubtitle but with the primary colour, the H10 size and
         * TextAlignment(3). Its restart block differs only by the last index, 0 instead of 1.
         */
        @JvmStatic
        fun showHeadline(modifier: EmptyModifier?, text: String, composer: GroupComposer, changed: Int) {
            composer.startRestartGroup(-1354083587)
            val dirty = changed or 6 or (if (composer.changed(text)) 32 else 16)
            val resolved: EmptyModifier?
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                resolved = modifier
            } else {
                resolved = EmptyModifier.INSTANCE
                val fontSize = FontSizes.resolve(FontSize.H10, composer)
                val color = AppTheme.colors(composer).textPrimary
                val style = (composer.consume(TypographyLocals.localFonts) as AppFonts).regular
                Texts.text(text, resolved, color, fontSize, null, 0L, TextAlignment(3), 0L, 2, false, 2, 0, style, composer,
                    (dirty shr 3 and 0xe) or 0x30, 3120, 54768)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = TextRestartLambda(resolved, text, changed, 0)
            }
        }

        /**
         * Feeds one pointer change into the x and y velocity trackers. It resets them on a new
         * press, adds historical then current positions for every non-release change, and resets
         * again when a release follows a pause longer than 40 ms.
         */
        @JvmStatic
        fun addPointerInputChange(tracker: VelocityTracking, change: InputChange) {
            // A fresh press starts a new gesture, so samples from the previous one are discarded
            // before anything is added.
            if (InputChanges.changedToDownIgnoreConsumed(change)) {
                tracker.reset()
            }
            // Release events add no sample; only down and move changes contribute positions.
            val isUp = InputChanges.changedToUpIgnoreConsumed(change)
            val uptime = change.uptimeMillis
            if (!isUp) {
                // Historical points are replayed oldest first with their own timestamps, before
                // the current position, so the trackers see every intermediate sample. A null
                // history is treated as empty.
                val historical = change.historical ?: emptyList<Any?>()
                val size = historical.size
                for (index in 0 until size) {
                    val point = historical[index] as HistoryPoint
                    val pointTime = point.uptimeMillis
                    val position = point.position
                    // Positions are packed Longs: the high 32 bits hold the x float's bits and the
                    // low 32 bits the y float's bits, the same layout packFloatPair produces.
                    tracker.xTracker.addPoint(Float.fromBits((position shr 32).toInt()), pointTime)
                    tracker.yTracker.addPoint(Float.fromBits((position and 0xffffffffL).toInt()), pointTime)
                }
                val position = change.position
                tracker.xTracker.addPoint(Float.fromBits((position shr 32).toInt()), uptime)
                tracker.yTracker.addPoint(Float.fromBits((position and 0xffffffffL).toInt()), uptime)
            }
            // A release more than 40 ms after the previous event resets both trackers, dropping
            // the samples taken before the pause. Example: previous event at 1000 and release at
            // 1050 gives 50 > 40 and resets; a release at 1030 keeps the samples.
            if (InputChanges.changedToUpIgnoreConsumed(change) && uptime - tracker.lastEventTime > 40L) {
                tracker.reset()
            }
            // Updated last, after the gap test, so that test compares against the previous event
            // rather than this one.
            tracker.lastEventTime = uptime
        }

        /**
         * Copies each key/value pair into a new Bundle sized to the pair count, choosing the typed
         * put method from the value's runtime type. A later pair with the same key replaces the
         * earlier one. An unsupported type throws IllegalArgumentException naming the type and the
         * key, and the partly filled bundle is not returned.
         */
        @JvmStatic
        fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
            val bundle = Bundle(pairs.size)
            for (pair in pairs) {
                val key = pair.first
                val value = pair.second
                // A null value is stored through putString, so the key is present with a null
                // value whatever type the caller had in mind.
                if (value == null) {
                    bundle.putString(key, null)
                } else if (value is Boolean) {
                    bundle.putBoolean(key, value)
                } else if (value is Byte) {
                    bundle.putByte(key, value)
                } else if (value is Char) {
                    bundle.putChar(key, value)
                } else if (value is Double) {
                    bundle.putDouble(key, value)
                } else if (value is Float) {
                    bundle.putFloat(key, value)
                } else if (value is Int) {
                    bundle.putInt(key, value)
                } else if (value is Long) {
                    bundle.putLong(key, value)
                } else if (value is Short) {
                    bundle.putShort(key, value)
                } else if (value is Bundle) {
                    bundle.putBundle(key, value)
                } else if (value is CharSequence) {
                    bundle.putCharSequence(key, value)
                } else if (value is Parcelable) {
                    bundle.putParcelable(key, value)
                } else if (value is BooleanArray) {
                    bundle.putBooleanArray(key, value)
                } else if (value is ByteArray) {
                    bundle.putByteArray(key, value)
                } else if (value is CharArray) {
                    bundle.putCharArray(key, value)
                } else if (value is DoubleArray) {
                    bundle.putDoubleArray(key, value)
                } else if (value is FloatArray) {
                    bundle.putFloatArray(key, value)
                } else if (value is IntArray) {
                    bundle.putIntArray(key, value)
                } else if (value is LongArray) {
                    bundle.putLongArray(key, value)
                } else if (value is ShortArray) {
                    bundle.putShortArray(key, value)
                } else if (value is Array<*>) {
                    // Object arrays are routed by their component type: Parcelable first, then
                    // String before CharSequence so that a String[] keeps its exact array type.
                    val componentType = value.javaClass.componentType!!
                    if (Parcelable::class.java.isAssignableFrom(componentType)) {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    } else if (String::class.java.isAssignableFrom(componentType)) {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putStringArray(key, value as Array<String>)
                    } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    } else {
                        // Any other component type must be Serializable for the whole array to be
                        // stored with putSerializable. Otherwise the error names the component's
                        // canonical name, which Java reports as null for anonymous and local
                        // classes.
                        if (!Serializable::class.java.isAssignableFrom(componentType)) {
                            val canonicalName = componentType.canonicalName
                            throw IllegalArgumentException("Illegal value array type $canonicalName for key \"$key\"")
                        }
                        bundle.putSerializable(key, value as Serializable)
                    }
                } else if (value is Serializable) {
                    bundle.putSerializable(key, value)
                } else if (value is IBinder) {
                    bundle.putBinder(key, value)
                } else if (value is Size) {
                    bundle.putSize(key, value)
                } else {
                    // SizeF is the last accepted type; any value reaching here that is not a SizeF
                    // throws.
                    if (value !is SizeF) {
                        val canonicalName = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
                    }
                    bundle.putSizeF(key, value)
                }
            }
            return bundle
        }

        /**
         * Adds in Long arithmetic and narrows back; a mismatch means the Int sum wrapped. Example:
         * checkedAdd(Int.MAX_VALUE, 1) computes 2147483648, narrows to -2147483648 and throws
         * ArithmeticException, while checkedAdd(-5, 3) returns -2.
         */
        @JvmStatic
        fun checkedAdd(a: Int, b: Int): Int {
            val sum = a.toLong() + b
            val result = sum.toInt()
            if (sum != result.toLong()) {
                throw ArithmeticException("overflow: checkedAdd($a, $b)")
            }
            return result
        }

        /**
         * Combines the member scopes of the given types into one lookup scope. Zero scopes give
         * EmptyScope.INSTANCE, one is returned as it is, and two or more become a ChainedScope
         * wrapped in IntersectionScope. Example: three scopes give
         * IntersectionScope(ChainedScope(message, [s1, s2, s3])). The message reaches only the
         * ChainedScope.
         */
        @JvmStatic
        fun createIntersectionScope(message: String, types: Collection<TypeModel>): Scope {
            val list = types.map { it.memberScope() }
            // The branches below count the list that Helpers.listOfNonEmptyScopes returns, not the
            // input types.
            val scopes = Helpers.listOfNonEmptyScopes(list)
            val size = scopes.count
            val scope: Scope
            if (size != 0) {
                if (size != 1) {
                    @Suppress("UNCHECKED_CAST")
                    scope = ChainedScope(message, (scopes as Collection<Scope>).toTypedArray())
                } else {
                    scope = scopes.get(0) as Scope
                }
            } else {
                scope = EmptyScope.INSTANCE
            }
            // Wrapping happens only for two or more scopes; with zero or one the plain scope is
            // returned unwrapped.
            if (scopes.count <= 1) {
                return scope
            }
            return IntersectionScope(scope)
        }

        /**
         * Builds a CheckerState from the shared refiner, preparator and system-context singletons.
         * errorTypeEquality is passed through unchanged and the second constructor argument is
         * always true.
         */
        @JvmStatic
        fun createTypeCheckerState(flags: Int, errorTypeEquality: Boolean): CheckerState {
            val refiner = TypeRefinerImpl.INSTANCE
            val preparator = TypePreparatorImpl.INSTANCE
            val context = SystemContextImpl.INSTANCE
            return CheckerState(errorTypeEquality, true, context, preparator, refiner)
        }

        /**
         * Sums element-wise products over a.size entries. b must be at least as long, or indexing
         * throws ArrayIndexOutOfBoundsException; empty arrays give 0. Example: [1,2,3]·[4,5,6] = 4
         * + 10 + 18 = 32.
         */
        @JvmStatic
        fun dot(a: FloatArray, b: FloatArray): Float {
            val length = a.size
            var sum = 0.0f
            for (index in 0 until length) {
                sum += a[index] * b[index]
            }
            return sum
        }

        /**
         * Wraps the transform in an EditTransform, with null as its second argument, and passes it
         * to store.update with the caller's continuation; whatever update returns is returned
         * unchanged.
         */
        @JvmStatic
        fun edit(store: Store, transform: Function2<*, *, *>, continuation: ContinuationRef): Any? {
            return store.update(EditTransform(transform, null), continuation)
        }

        /**
         * Joins entries as encoded key=value pairs separated by &, in the map's iteration order;
         * an empty map gives an empty string. Keys and values must be non-null Strings, since
         * anything else fails the cast. Example: {a=1, b=2} becomes a=1&b=2 when UrlCodec.encode
         * leaves those characters unchanged.
         */
        @JvmStatic
        fun buildQueryString(map: Map<*, *>): String {
            val builder = StringBuilder()
            for (entry in map.entries) {
                // The separator goes before every entry except the first, detected by the builder
                // still being empty.
                if (builder.length > 0) {
                    builder.append("&")
                }
                builder.append(UrlCodec.encode(entry.key as String))
                builder.append("=")
                builder.append(UrlCodec.encode(entry.value as String))
            }
            return builder.toString()
        }

        /**
         * Looks up the key for index first, then measures that index with the given constraints,
         * and bundles both with the layout settings into a MeasuredItem. spacing is passed as the
         * item's second constructor argument.
         */
        @JvmStatic
        fun createMeasuredItem(
            scope: MeasureScopeRef, index: Int, constraints: Long, keys: ItemKeys, offset: Long, orientation: AxisOrientation,
            horizontalAlignment: HorizontalAlignSpec, verticalAlignment: VerticalAlign, direction: Direction, reverse: Boolean,
            spacing: Int
        ): MeasuredItem {
            val key = keys.getKey(index)
            val placeables = scope.measure(index, constraints)
            return MeasuredItem(index, spacing, placeables, offset, key, orientation, horizontalAlignment, verticalAlignment, direction, reverse)
        }

        /**
         * Returns an AutofillIdHolder around the view's AutofillId on API 26 and above, where the
         * platform provides autofill ids. Older releases get null, so callers must handle its
         * absence.
         */
        @JvmStatic
        fun getAutofillId(view: View): AutofillIdHolder? {
            if (Build.VERSION.SDK_INT >= 26) {
                val id: AutofillId = ViewApi26.autofillId(view)
                return AutofillIdHolder(id)
            }
            return null
        }

        /**
         * Reads the edge effect's current stretch distance through the API 31 helper; on older
         * releases there is nothing to read and 0 is reported.
         */
        @JvmStatic
        fun getDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.distance(effect)
            }
            return 0.0f
        }

        /**
         * Maps a classifier to the class its JVM erasure uses. A class maps to itself, a type
         * parameter maps to the erasure of a chosen upper bound, and any other classifier throws
         * ErasureError. Example: for T : Comparable<T>, Number the interface Comparable is passed
         * over and Number is chosen; for T : Comparable<T> alone, the first bound is used.
         */
        @JvmStatic
        fun classifierErasure(classifier: ClassifierRef): ClassRef {
            if (classifier is ClassRef) {
                return classifier
            }
            if (classifier !is TypeParameterRef) {
                throw ErasureError("Cannot calculate JVM erasure for type: $classifier")
            }
            // The cast requires the TypeParameterRefImpl implementation; any other
            // TypeParameterRef implementation fails with ClassCastException.
            val parameter = classifier as TypeParameterRefImpl
            val upperBounds = parameter.upperBoundsProvider.invoke() as List<*>
            var bound: Any? = null
            // Picks the first bound whose descriptor is a class that is neither an interface nor
            // an annotation class. Bounds that are type parameters have no ClassDesc descriptor
            // and are passed over here.
            for (candidate in upperBounds) {
                val descriptor = (candidate as TypeRefImpl).descriptorType.typeConstructor().declarationDescriptor()
                val classDescriptor = if (descriptor is ClassDesc) descriptor else null
                if (classDescriptor != null && classDescriptor.kind() != ClassKindValue.INTERFACE &&
                    classDescriptor.kind() != ClassKindValue.ANNOTATION_CLASS
                ) {
                    bound = candidate
                    break
                }
            }
            // With no such class bound, the first declared bound is used even if it is an
            // interface or another type parameter. The recursive typeErasure call resolves it, so
            // T : U with U : Number erases to Number.
            var boundType = bound as TypeRef?
            if (boundType == null) {
                boundType = upperBounds.firstOrNull() as TypeRef?
            }
            if (boundType != null) {
                return typeErasure(boundType)
            }
            // Only an empty bound list reaches this line, and it erases to the class for Any.
            return ReflectionSupport.factory.getOrCreateClass(Any::class.java)
        }

        /**
         * Erases a type by erasing its classifier; a type with no classifier throws ErasureError.
         * Together with classifierErasure, each recursive step moves to a declared upper bound.
         */
        @JvmStatic
        fun typeErasure(type: TypeRef): ClassRef {
            val classifier = type.classifierRef()
            if (classifier != null) {
                return classifierErasure(classifier)
            }
            throw ErasureError("Cannot calculate JVM erasure for type: $type")
        }

        /**
         * Shuts the executor down and waits up to options.shutdownTimeoutMillis for running tasks;
         * if they are still running then, shutdownNow attempts to stop them. Holding the
         * executor's monitor keeps two concurrent callers from interleaving these steps.
         */
        @JvmStatic
        fun closeExecutor(service: ScheduledExecutorService, options: SentryOptions) {
            synchronized(service) {
                // An executor that is already shut down skips this call but is still waited on, so
                // a second caller also blocks until termination or timeout.
                if (!service.isShutdown) {
                    service.shutdown()
                }
                try {
                    if (!service.awaitTermination(options.shutdownTimeoutMillis, TimeUnit.MILLISECONDS)) {
                        service.shutdownNow()
                    }
                } catch (e: InterruptedException) {
                    service.shutdownNow()
                    Thread.currentThread().interrupt()
                }
            }
        }

        /**
         * Read as signed bytes, UTF-8 continuation bytes 0x80–0xBF lie between -128 and -65, so
         * any value above -65 is some other byte. Example: 0xC3 is -61 and returns true, 0xA9 is
         * -87 and returns false, and every ASCII byte is non-negative and returns true.
         */
        @JvmStatic
        fun isNotContinuationByte(value: Byte): Boolean {
            return value > -65
        }

        /**
         * Reports whether the package manager lists the cn.google feature, with an extra version
         * condition. The feature lookup runs on the first call and is cached in the companion
         * field, which is read and written without a lock.
         */
        @JvmStatic
        fun isCnGoogleDevice(context: Context): Boolean {
            val packageManager = context.packageManager
            if (isWatch == null) {
                isWatch = packageManager.hasSystemFeature("android.hardware.type.watch")
            }
            isWatch!!
            if (hasCnGoogle == null) {
                hasCnGoogle = context.packageManager.hasSystemFeature("cn.google")
            }
            // True only when the feature is present and either PlatformChecks.isAtLeastO() is
            // false or the SDK is 30 or higher. Example: a device with the feature on SDK 28,
            // where isAtLeastO() returns true, gets false.
            return hasCnGoogle!! && (!PlatformChecks.isAtLeastO() || Build.VERSION.SDK_INT >= 30)
        }

        /**
         * Applies a pull to the edge effect and returns how much of deltaDistance it consumed.
         * From API 31 the platform's pullDistance supplies that amount; before that the pull is
         * applied and the whole deltaDistance is reported as consumed.
         */
        @JvmStatic
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.pullDistance(effect, deltaDistance, displacement)
            }
            EdgeEffectApi21.pull(effect, deltaDistance, displacement)
            return deltaDistance
        }

        // Parses the Cache-Control and Pragma headers into cache directives.
        @JvmStatic
        fun parseCacheControl(headers: HeaderList): CacheDirectives {
            val size = headers.size()
            var canUseHeaderValue = true
            var headerValue: String? = null
            var noCache = false
            var noStore = false
            // -1 marks a seconds-valued directive as absent; the booleans start false for the same
            // reason.
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var immutable = false
            for (headerIndex in 0 until size) {
                val name = headers.name(headerIndex)
                val value = headers.value(headerIndex)
                if (name.equals("Cache-Control", ignoreCase = true)) {
                    // The first Cache-Control value is kept. A second one clears
                    // canUseHeaderValue, because a single kept string no longer describes every
                    // directive.
                    if (headerValue == null) {
                        headerValue = value
                    } else {
                        canUseHeaderValue = false
                    }
                } else {
                    if (!name.equals("Pragma", ignoreCase = true)) {
                        continue
                    }
                    canUseHeaderValue = false
                }
                // pos walks the value. Each pass reads one directive and, if present, its
                // parameter, and leaves pos at or just past the separator that ended it.
                var pos = 0
                while (pos < value.length) {
                    val length = value.length
                    var tokenEnd = pos
                    // The directive runs up to the first '=', ',' or ';', or to the end of the
                    // value.
                    while (true) {
                        if (tokenEnd >= length) {
                            tokenEnd = value.length
                            break
                        }
                        if ("=,;".contains(value[tokenEnd])) {
                            break
                        }
                        tokenEnd++
                    }
                    val directive = value.substring(pos, tokenEnd).trim()
                    val parameter: String?
                    if (tokenEnd != value.length && value[tokenEnd] != ',' && value[tokenEnd] != ';') {
                        tokenEnd++
                        val whitespaceEnd = value.length
                        // Spaces and tabs after '=' are skipped before deciding whether the
                        // parameter is quoted.
                        while (true) {
                            if (tokenEnd >= whitespaceEnd) {
                                tokenEnd = value.length
                                break
                            }
                            val ch = value[tokenEnd]
                            if (ch != ' ' && ch != '\t') {
                                break
                            }
                            tokenEnd++
                        }
                        // A quoted parameter runs to the next double quote and is kept verbatim,
                        // without trimming. A missing closing quote takes the rest of the value
                        // and puts pos past the end, so the loop stops. Example:
                        // no-cache="Set-Cookie" gives directive no-cache with parameter
                        // Set-Cookie.
                        if (tokenEnd < value.length && value[tokenEnd] == '"') {
                            tokenEnd++
                            var closingQuote = value.indexOf('"', tokenEnd)
                            if (closingQuote == -1) {
                                closingQuote = value.length
                            }
                            parameter = value.substring(tokenEnd, closingQuote)
                            pos = closingQuote + 1
                        } else {
                            // An unquoted parameter runs to the next ',' or ';' and is trimmed.
                            // pos stops on that separator, so the next pass reads an empty
                            // directive and steps over it. Example: max-age=60, private reads
                            // max-age with 60, then an empty directive at the comma, then private.
                            val parameterLimit = value.length
                            pos = tokenEnd
                            while (true) {
                                if (pos >= parameterLimit) {
                                    pos = value.length
                                    break
                                }
                                if (",;".contains(value[pos])) {
                                    break
                                }
                                pos++
                            }
                            parameter = value.substring(tokenEnd, pos).trim()
                        }
                    } else {
                        // Steps one past the separator. At the end of the value this leaves pos
                        // beyond the length, which ends the loop.
                        tokenEnd++
                        pos = tokenEnd
                        parameter = null
                    }
                    // Directive names match case-insensitively. Unknown names, including the empty
                    // one read at a separator, are ignored, and a repeated directive overwrites
                    // the earlier value.
                    if ("no-cache".equals(directive, ignoreCase = true)) {
                        noCache = true
                    } else if ("no-store".equals(directive, ignoreCase = true)) {
                        noStore = true
                    } else if ("max-age".equals(directive, ignoreCase = true)) {
                        // Seconds-valued directives go through HttpUtil.toNonNegativeInt with -1
                        // as the first argument, except max-stale, which passes Int.MAX_VALUE.
                        maxAgeSeconds = HttpUtil.toNonNegativeInt(-1, parameter)
                    } else if ("s-maxage".equals(directive, ignoreCase = true)) {
                        sMaxAgeSeconds = HttpUtil.toNonNegativeInt(-1, parameter)
                    } else if ("private".equals(directive, ignoreCase = true)) {
                        isPrivate = true
                    } else if ("public".equals(directive, ignoreCase = true)) {
                        isPublic = true
                    } else if ("must-revalidate".equals(directive, ignoreCase = true)) {
                        mustRevalidate = true
                    } else if ("max-stale".equals(directive, ignoreCase = true)) {
                        maxStaleSeconds = HttpUtil.toNonNegativeInt(Int.MAX_VALUE, parameter)
                    } else if ("min-fresh".equals(directive, ignoreCase = true)) {
                        minFreshSeconds = HttpUtil.toNonNegativeInt(-1, parameter)
                    } else if ("only-if-cached".equals(directive, ignoreCase = true)) {
                        onlyIfCached = true
                    } else if ("no-transform".equals(directive, ignoreCase = true)) {
                        noTransform = true
                    } else if ("immutable".equals(directive, ignoreCase = true)) {
                        immutable = true
                    }
                }
            }
            // The raw Cache-Control text is returned only when it alone produced the directives;
            // otherwise the result carries null.
            val resultHeaderValue = if (!canUseHeaderValue) null else headerValue
            return CacheDirectives(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate,
                maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable, resultHeaderValue)
        }

        @JvmStatic
        @Synchronized
        fun persistEvents(accessTokenAppIdPair: AccessTokenAppIdPair, appEvents: AppEventsState) {
            if (CrashShield.isCrashing(ComposeHelpers::class.java)) {
                return
            }
            try {
                val persisted = EventStore.readAndClear()
                persisted.addEvents(accessTokenAppIdPair, appEvents.eventsToPersist())
                EventStore.save(persisted)
            } catch (e: Throwable) {
                CrashShield.handle(e, ComposeHelpers::class.java)
            }
        }

        /**
         * Same sequence as persistEvents, but for every key in eventsToPersist, with one save
         * after all keys are merged. A key whose lookup returns null throws IllegalStateException,
         * which lands in CrashShield.handle, so that call saves nothing.
         */
        @JvmStatic
        @Synchronized
        fun persistAllEvents(eventsToPersist: EventCollection) {
            if (CrashShield.isCrashing(ComposeHelpers::class.java)) {
                return
            }
            try {
                val persisted = EventStore.readAndClear()
                @Suppress("UNCHECKED_CAST")
                for (pair in eventsToPersist.keys() as Set<AccessTokenAppIdPair>) {
                    val events = eventsToPersist.get(pair) ?: throw IllegalStateException("Required value was null.")
                    persisted.addEvents(pair, events.eventsToPersist())
                }
                EventStore.save(persisted)
            } catch (e: Throwable) {
                CrashShield.handle(e, ComposeHelpers::class.java)
            }
        }

        // Least-squares polynomial fit (degree at most 2) using a QR decomposition.
        @JvmStatic
        fun polyFitLeastSquares(x: FloatArray, y: FloatArray, sampleCount: Int, coefficients: FloatArray) {
            // sampleCount, not x.size, sets how many points are used. x and y must hold at least
            // that many values and coefficients at least degree + 1. Zero points are rejected
            // through FitChecks.
            if (sampleCount == 0) {
                FitChecks.throwIllegalArgument("At least one point must be provided")
            }
            // The degree is 2, lowered to sampleCount - 1 when there are too few points: one point
            // fits a constant and two points fit a line. Coefficients above the fitted degree are
            // not written and keep their old values.
            var degree = 2
            if (2 >= sampleCount) {
                degree = sampleCount - 1
            }
            val rows = degree + 1
            // powers is the transposed Vandermonde matrix: row r holds x^r for every sample, built
            // by multiplying the previous row by x. Example: x = [0, 1, 2] gives rows [1,1,1],
            // [0,1,2] and [0,1,4].
            val powers = Array(rows) { FloatArray(sampleCount) }
            for (sample in 0 until sampleCount) {
                powers[0][sample] = 1.0f
                for (row in 1 until rows) {
                    val value = powers[row - 1][sample] * x[sample]
                    powers[row][sample] = value
                }
            }
            // orthonormal receives the columns of Q stored as rows, and upper receives the
            // triangular R, so that powers transposed equals Q R.
            val orthonormal = Array(rows) { FloatArray(sampleCount) }
            val upper = Array(rows) { FloatArray(rows) }
            for (row in 0 until rows) {
                val basis = orthonormal[row]
                val source = powers[row]
                source.copyInto(basis, 0, 0, sampleCount)
                // Modified Gram-Schmidt: each earlier basis vector's projection is measured
                // against the partly reduced vector and removed at once, which keeps orthogonality
                // better than projecting the original row every time.
                for (previous in 0 until row) {
                    val previousBasis = orthonormal[previous]
                    val projection = dot(basis, previousBasis)
                    for (sample in 0 until sampleCount) {
                        basis[sample] -= previousBasis[sample] * projection
                    }
                }
                // The norm is clamped to 1e-6 so that a row nearly dependent on earlier ones, for
                // example from repeated x values, does not cause a division by zero.
                var norm = Math.sqrt(dot(basis, basis).toDouble()).toFloat()
                if (norm < 1e-06f) {
                    norm = 1e-06f
                }
                val inverseNorm = 1.0f / norm
                for (sample in 0 until sampleCount) {
                    basis[sample] *= inverseNorm
                }
                val upperRow = upper[row]
                for (column in 0 until rows) {
                    // R entries below the diagonal are zero; the others are projections of the
                    // original power rows onto this basis vector.
                    upperRow[column] = if (column < row) 0.0f else dot(basis, powers[column])
                }
            }
            // Back substitution from the highest degree down: c[row] = (q_row·y − Σ
            // R[row][col]·c[col] for col > row) / R[row][row]. Example: x = [0,1,2] and y =
            // [0,1,4] yield coefficients [0, 0, 1], that is y = x².
            var row = degree
            while (-1 < row) {
                var value = dot(orthonormal[row], y)
                val upperRow = upper[row]
                val next = row + 1
                // Runs only when higher coefficients exist, stepping column from degree down to
                // row + 1; on the top row nothing is subtracted.
                if (next <= degree) {
                    var column = degree
                    while (true) {
                        value -= upperRow[column] * coefficients[column]
                        if (column == next) {
                            break
                        }
                        column--
                    }
                }
                coefficients[row] = value / upperRow[row]
                row--
            }
        }

        /**
         * Draws an image resource at the bottom centre of a box that fills the available space,
         * over a gradient brush from black at 0 to transparent at 0.2. Its only input is changed,
         * so it skips only when changed is 0 and the composer is skipping; any nonzero value,
         * including the force bit, runs it again.
         */
        @JvmStatic
        fun showGradientIcon(changed: Int, composer: GroupComposer) {
            composer.startRestartGroup(-861886742)
            if (changed == 0 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val isWide = LayoutModeLocals.isWide(composer.consume(LayoutModeLocals.localLayoutMode) as LayoutMode)
                val base = EmptyModifier.INSTANCE
                val fillModifier = c_2.c(base, 1.0f)
                val padding: UiModifier
                // The wide and non-wide paths open replace groups with different keys, so
                // switching mode replaces the group rather than patching it; each path takes its
                // padding from Painters.paddingOf with its own values.
                if (isWide) {
                    composer.startReplaceGroup(798665242)
                    composer.startReplaceGroup(611902582)
                    composer.end(false)
                    padding = Painters.paddingOf(0.0f, 100f, 11)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(798817018)
                    composer.startReplaceGroup(-1078044458)
                    composer.end(false)
                    padding = Painters.paddingOf(75f, 0.0f, 13)
                    composer.end(false)
                }
                val boxModifier = fillModifier.then(padding)
                val policy = BoxPolicies.boxPolicy(AlignmentConstants.bottomCenter, false)
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, boxModifier)
                val factory = NodeSetters.create
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                RuntimeOps.set(composer, policy, NodeSetters.setMeasurePolicy)
                RuntimeOps.set(composer, locals, NodeSetters.setLocals)
                val setHash = NodeSetters.setHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    CompositeKeys.applyHash(hash, composer, hash, setHash)
                }
                RuntimeOps.set(composer, materialized, NodeSetters.setModifier)
                val gradientModifier = c_2.b(c_2.d(base, 1.0f), 0.7f)
                composer.startReplaceGroup(867003267)
                composer.startReplaceGroup(-949709751)
                // The colour stops are built in their own replace group and then spread into the
                // brush factory as an array.
                val stops = listOf(Pair(0.0f, ColorValue(ColorValue.black)), Pair(0.2f, ColorValue(ColorValue.transparent)))
                composer.end(false)
                val stopArray = stops.toTypedArray()
                val brush = androidx.lifecycle.Z_2.w(*stopArray)
                composer.end(false)
                val drawModifier = androidx.compose.ui.draw.a_2.c(
                    androidx.compose.ui.graphics.a_2.b(gradientModifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, false, 65535),
                    BrushDrawLambda(brush, 14)
                )
                val painter = Painters.painterResource(2131230915, composer, 0)
                val contentScale = ContentScales.fit
                ResourceComposables.image(painter, null, drawModifier, AlignmentConstants.imageAlignment, contentScale, 0.0f, null,
                    composer, 27696, 96)
                // Closes the box node; the image is its only child.
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = IntRestartLambda(changed, 12)
            }
        }

        /**
         * Submits the task wrapped in a LoggingRunnable that also receives the options and the
         * task name. A failed submission, such as RejectedExecutionException from an executor that
         * closeExecutor already shut down, is logged at ERROR and not rethrown, so callers never
         * see it.
         */
        @JvmStatic
        fun submitSafely(service: ScheduledExecutorService, options: SentryOptions, taskName: String, task: Runnable) {
            try {
                service.submit(LoggingRunnable(task, options, taskName, 14))
            } catch (e: Throwable) {
                options.logger.log(SentryLevel.ERROR, android.support.v4.media.c_2.p("Failed to submit task ", taskName, " to executor"), e)
            }
        }

        /**
         * Emits a top-start box that stays empty when url is empty; otherwise it holds,
         * optionally, the gradient icon and then showOptionalAction for the url. Seven slots are
         * tracked: modifier (forced to 6), enabled, visible, url, onClick, onLongClick and
         * contentPadding, from bits 1–3 up to bits 19–21.
         */
        @JvmStatic
        fun showUrlSection(
            modifier: UiModifier?, enabled: Boolean, visible: Boolean, url: String, onClick: (() -> Unit)?,
            onLongClick: (() -> Unit)?, contentPadding: ContentPadding, composer: GroupComposer, changed: Int
        ) {
            composer.startRestartGroup(-408057279)
            var dirty = changed or 6
            // A slot is compared only when the caller left it zero; nonzero caller bits for that
            // slot are used as given and the comparison call is skipped.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedBoolean(enabled)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedBoolean(visible)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(url)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onLongClick)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(contentPadding)) 1048576 else 524288)
            }
            val resolved: UiModifier?
            if ((0x92493 and dirty) == 599186 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                resolved = modifier
            } else {
                val base = EmptyModifier.INSTANCE
                val policy = BoxPolicies.boxPolicy(AlignmentConstants.topStart, false)
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, base)
                val factory = NodeSetters.create
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                RuntimeOps.set(composer, policy, NodeSetters.setMeasurePolicy)
                RuntimeOps.set(composer, locals, NodeSetters.setLocals)
                val setHash = NodeSetters.setHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    CompositeKeys.applyHash(hash, composer, hash, setHash)
                }
                RuntimeOps.set(composer, materialized, NodeSetters.setModifier)
                composer.startReplaceGroup(1938334871)
                // The url test sits inside its own replace group, so the action content can appear
                // or disappear between passes without disturbing sibling groups.
                if (url.length > 0) {
                    composer.startReplaceGroup(1938335687)
                    if (enabled) {
                        showGradientIcon(0, composer)
                    }
                    composer.end(false)
                    // dirty shr 6 lines up two slots with showOptionalAction: url moves from bits
                    // 10–12 to 4–6, its text slot, and contentPadding from 19–21 to 13–15. OR 6
                    // fills its modifier slot, and its two callback slots stay zero so it compares
                    // the callbacks it actually receives.
                    val shifted = dirty shr 6
                    showOptionalAction(url, if (!enabled) onClick else null, if (!visible) onLongClick else null, contentPadding, composer,
                        (shifted and 0x70) or 6 or (shifted and 0xe000))
                }
                composer.end(false)
                composer.end(true)
                // A full pass always records EmptyModifier.INSTANCE; the caller's modifier
                // survives only a skipped pass.
                resolved = base
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = UrlSectionRestartLambda(resolved, enabled, visible, url, onClick, onLongClick, contentPadding, changed)
            }
        }

        /**
         * Copies a square byte grid into a QrMatrix cell by cell: byte 1 becomes DarkPixel and
         * every other byte, including 0, becomes LightPixel. A grid whose width and height differ
         * throws IllegalStateException before the matrix is created. Example: a 21×21 grid
         * produces 441 set calls.
         */
        @JvmStatic
        fun toQrMatrix(grid: ByteGrid): QrMatrix {
            val size = grid.width
            if (size != grid.height) {
                throw IllegalStateException("Non-square qr byte matrix")
            }
            val matrix = QrMatrix(size)
            var row = 0
            // Rows are bounded by width, which equals height after the check; the method returns
            // from inside the loop once row reaches it.
            while (true) {
                val width = grid.width
                if (row >= width) {
                    return matrix
                }
                for (column in 0 until width) {
                    matrix.set(row, column, if (grid.get(row, column) == 1.toByte()) QrPixel.DarkPixel else QrPixel.LightPixel)
                }
                row++
            }
        }

        /**
         * Lays out a full-width row padded by contentPadding: an optional leading spacer, a
         * rounded remote image of text whose width fraction depends on LayoutMode, a
         * showLabelValue block of weight 2 and an optional trailing spacer. The modifier is always
         * EmptyModifier.INSTANCE, yet it still occupies slot 0, with contentPadding in slot 1 and
         * text in slot 2.
         */
        @JvmStatic
        fun showResponsiveText(contentPadding: ContentPadding, text: String, composer: GroupComposer, changed: Int) {
            val base = EmptyModifier.INSTANCE
            composer.startRestartGroup(-651454407)
            val dirty = (if (composer.changed(base)) 4 else 2) or changed or (if (composer.changed(contentPadding)) 32 else 16) or
                (if (composer.changed(text)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val rowModifier = a_2.h(c_2.d(base, 1.0f), contentPadding)
                val verticalAlignment = AlignmentConstants.centerVertically
                val spacing = Dimensions.spacing
                val policy = RowPolicies.rowPolicy(Arrangements.spacedBy(spacing.G(composer) * 2.0f), verticalAlignment, composer, 48)
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                val factory = NodeSetters.create
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                RuntimeOps.set(composer, policy, NodeSetters.setMeasurePolicy)
                RuntimeOps.set(composer, locals, NodeSetters.setLocals)
                val setHash = NodeSetters.setHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    CompositeKeys.applyHash(hash, composer, hash, setHash)
                }
                RuntimeOps.set(composer, materialized, NodeSetters.setModifier)
                val layoutModeLocal = LayoutModeLocals.localLayoutMode
                // Non-narrow modes get spacers of weight 0.2 before and 0.5 after the content;
                // narrow modes drop both, leaving the row to the image and the text.
                val narrow = LayoutModeLocals.isNarrow(composer.consume(layoutModeLocal) as LayoutMode)
                composer.startReplaceGroup(-1622335558)
                if (!narrow) {
                    Spacers.spacer(composer, Weights.weight(base, 0.2f))
                }
                composer.end(false)
                composer.startReplaceGroup(-848304208)
                val mode = composer.consume(layoutModeLocal) as LayoutMode
                // Image width fraction per mode: WIDE_ULTRA keeps 0.6; NARROW_NORMAL, NARROW_ULTRA
                // and SQUARE_ULTRA use 0.5; NARROW_COMPACT uses 0.8, or 0.6 when the check on
                // spacing returns false. WIDE_COMPACT, SQUARE_COMPACT, WIDE_NORMAL and
                // SQUARE_NORMAL use 0.6 when isSmallHeight, 0.5 when not isMediumHeight, and 0.8
                // otherwise. Any other mode throws ComposeOutlines.unexpectedMode.
                var candidate = 0.8f
                var fraction = 0.6f
                when (mode) {
                    LayoutMode.WIDE_ULTRA -> {
                        composer.startReplaceGroup(1697575602)
                        composer.end(false)
                    }
                    LayoutMode.NARROW_NORMAL -> {
                        composer.startReplaceGroup(1697579217)
                        composer.end(false)
                        fraction = 0.5f
                    }
                    LayoutMode.NARROW_ULTRA, LayoutMode.SQUARE_ULTRA -> {
                        composer.startReplaceGroup(1697581873)
                        composer.end(false)
                        fraction = 0.5f
                    }
                    LayoutMode.NARROW_COMPACT -> {
                        composer.startReplaceGroup(1697583444)
                        if (!io.sentry.hints.i.g(spacing, composer)) {
                            candidate = 0.6f
                        }
                        composer.end(false)
                        fraction = candidate
                    }
                    LayoutMode.WIDE_COMPACT, LayoutMode.SQUARE_COMPACT, LayoutMode.WIDE_NORMAL, LayoutMode.SQUARE_NORMAL -> {
                        val small = ComposeOutlines.isSmallHeight(composer, 1085672685, 1697589756, spacing, composer)
                        composer.end(false)
                        if (small) {
                            candidate = 0.6f
                        } else if (!ComposeOutlines.isMediumHeight(composer, 1697590845, spacing, composer, false)) {
                            candidate = 0.5f
                        }
                        composer.end(false)
                        fraction = candidate
                    }
                    else -> throw ComposeOutlines.unexpectedMode(1697573947, composer, false)
                }
                composer.end(false)
                // dirty shr 3 and 0x70 moves the text slot (bits 7–9) to bits 4–6, matching text
                // as the second argument of remoteImage.
                RemoteImages.remoteImage(
                    Helpers.clip(
                        a_2.c(a_2.m(c_2.b(base, fraction), Helpers.startPadding(contentPadding, composer), 0.0f, 0.0f, 0.0f, 14), 1.0f, false),
                        RoundedShapes.rounded(spacing.j0(composer))
                    ),
                    text, composer, dirty shr 3 and 0x70
                )
                // defaults 12 sets bits 4 and 8, so showLabelValue derives compact from the layout
                // mode and loads its title from a string resource; the false and null passed here
                // are ignored.
                showLabelValue(Weights.weight(base, 2.0f), AlignmentConstants.start, false, null, composer, 48, 12)
                composer.startReplaceGroup(-1622316838)
                if (!narrow) {
                    Spacers.spacer(composer, Weights.weight(base, 0.5f))
                }
                composer.end(false)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = PaddedTextRestartLambda(contentPadding, text, changed, 6)
            }
        }

        /**
         * Maps the integer overflow values to names: 1 Clip, 2 Ellipsis, 3 Visible, 4
         * StartEllipsis, 5 MiddleEllipsis; any other value, including 0 and negatives, gives
         * Invalid.
         */
        @JvmStatic
        fun overflowName(value: Int): String {
            if (value == 1) {
                return "Clip"
            }
            if (value == 2) {
                return "Ellipsis"
            }
            if (value == 5) {
                return "MiddleEllipsis"
            }
            if (value == 3) {
                return "Visible"
            }
            if (value == 4) {
                return "StartEllipsis"
            }
            return "Invalid"
        }

        /**
         * Stacks a rounded remote image of text above a showLabelValue block in a vertically
         * scrolling column, centred both ways and padded by contentPadding. Although changed comes
         * first in the parameter list, the slots follow modifier, contentPadding, text.
         */
        @JvmStatic
        fun showSectionItem(changed: Int, contentPadding: ContentPadding, composer: GroupComposer, modifier: UiModifier, text: String) {
            composer.startRestartGroup(-1801850889)
            val dirty = changed or (if (composer.changed(modifier)) 4 else 2) or (if (composer.changed(contentPadding)) 32 else 16) or
                (if (composer.changed(text)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The image height is capped at the screen height divided by 3.5; example: a
                // ScreenSize height of 700 gives a cap of 200.
                val maxHeight = (composer.consume(LayoutModeLocals.localScreenSize) as ScreenSize).height / 3.5f
                val columnModifier = a_2.h(Scrolling.verticalScroll(modifier, Scrolling.rememberScrollState(composer), true), contentPadding)
                val horizontalAlignment = AlignmentConstants.centerHorizontally
                val policy = ColumnPolicies.columnPolicy(Arrangements.center, horizontalAlignment, composer, 54)
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                val factory = NodeSetters.create
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                RuntimeOps.set(composer, policy, NodeSetters.setMeasurePolicy)
                RuntimeOps.set(composer, locals, NodeSetters.setLocals)
                val setHash = NodeSetters.setHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    CompositeKeys.applyHash(hash, composer, hash, setHash)
                }
                RuntimeOps.set(composer, materialized, NodeSetters.setModifier)
                val base = EmptyModifier.INSTANCE
                val imageModifier = a_2.c(c_2.g(base, 0.0f, maxHeight, 1), 1.0f, true)
                val spacing = Dimensions.spacing
                RemoteImages.remoteImage(
                    Helpers.clip(imageModifier, RoundedShapes.rounded(spacing.j0(composer))).then(HorizontalAlignElement(horizontalAlignment)),
                    text, composer, dirty shr 3 and 0x70
                )
                // defaults 12 again makes showLabelValue compute its compact flag and title
                // itself; here it takes 0.9 of the width.
                showLabelValue(c_2.d(a_2.m(base, 0.0f, spacing.I(composer) * 2, 0.0f, 0.0f, 13), 0.9f), horizontalAlignment, false, null,
                    composer, 48, 12)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = RestartLambda(changed, 4, modifier, contentPadding, text)
            }
        }

        /**
         * Chooses the content by onClick. With null, themed content built from contentPadding and
         * text is shown inside AppTheme.theme; otherwise showAdaptiveLayout runs at full width.
         * Slots: modifier (always EmptyModifier.INSTANCE) in bits 1–3, text 4–6, onClick 7–9,
         * onLongClick 10–12, contentPadding 13–15.
         */
        @JvmStatic
        fun showOptionalAction(
            text: String, onClick: (() -> Unit)?, onLongClick: (() -> Unit)?, contentPadding: ContentPadding,
            composer: GroupComposer, changed: Int
        ) {
            val base = EmptyModifier.INSTANCE
            composer.startRestartGroup(1137944066)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(base)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(text)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onLongClick)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(contentPadding)) 16384 else 8192)
            }
            // 9362 = 2 + 16 + 128 + 1024 + 8192: all five slots unchanged and no force bit.
            if ((dirty and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else if (onClick == null) {
                // Each branch has its own replace-group key, so flipping onClick between null and
                // non-null swaps the whole subtree.
                composer.startReplaceGroup(813090516)
                AppTheme.theme(false, ComposableLambdas.remember(538252912, ThemedContentLambda(contentPadding, text), composer), composer, 48, 1)
                composer.end(false)
            } else {
                composer.startReplaceGroup(813891773)
                // dirty shr 3 and 0x1ff0 moves onClick, onLongClick and contentPadding down one
                // slot each (bits 7–15 to 4–12), matching showAdaptiveLayout's order. text is not
                // passed on, so its slot drops out, and slot 0 stays zero because the child
                // receives a new modifier.
                showAdaptiveLayout(c_2.b(base, 1.0f), onClick, onLongClick, contentPadding, composer, dirty shr 3 and 0x1ff0)
                composer.end(false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = OptionalActionRestartLambda(text, onClick, onLongClick, contentPadding, changed)
            }
        }

        /**
         * Shows a bold accent title above a regular subtitle loaded from a string resource, in a
         * column using the given alignment. defaults bit 4 makes compact come from
         * LayoutModeLocals.isCompact, and bit 8 loads the title from a string resource instead of
         * label. compact picks H9 over H6 for the title and Subtitle1 over H9 for the subtitle.
         */
        @JvmStatic
        fun showLabelValue(
            modifier: UiModifier, horizontalAlignment: HorizontalAlign, enabled: Boolean, label: String?,
            composer: GroupComposer, changed: Int, defaults: Int
        ) {
            composer.startRestartGroup(-242890780)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            var compact = enabled
            // compact sits in slot 2 (bits 7–9). When its default applies, it is reported
            // unchanged (128) without comparing, because the passed value is about to be replaced.
            if ((changed and 0x180) == 0) {
                val compactBit = if ((defaults and 4) == 0 && composer.changedBoolean(compact)) 256 else 128
                dirty = dirty or compactBit
            }
            var title = label
            val labelBit: Int
            // label sits in slot 3; a defaulted label likewise counts as unchanged (1024).
            if ((defaults and 8) == 0) {
                labelBit = if (composer.changed(label)) 2048 else 1024
            } else {
                labelBit = 1024
            }
            var flags = dirty or labelBit
            // horizontalAlignment's slot (bits 4–6) is never compared here, so bit 4 has to come
            // from the caller's changed for the 0x493 = 1170 skip test to pass.
            if ((flags and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // With the force bit set and the defaults still valid, the defaults block is
                // skipped and the arguments are used as passed. Otherwise each defaulted value is
                // recomputed. In both cases the defaulted slots are cleared to zero, so later code
                // treats them as uncertain.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    if ((defaults and 4) != 0) {
                        flags = flags and 0x380.inv()
                    }
                    if ((defaults and 8) != 0) {
                        flags = flags and 0x1c00.inv()
                    }
                } else {
                    if ((defaults and 4) != 0) {
                        compact = LayoutModeLocals.isCompact(composer.consume(LayoutModeLocals.localLayoutMode) as LayoutMode)
                        flags = flags and 0x380.inv()
                    }
                    if ((defaults and 8) != 0) {
                        title = ResourceComposables.stringResource(2131820589, composer)
                        flags = flags and 0x1c00.inv()
                    }
                }
                composer.endDefaults()
                // Start alignment picks TextAlignment(5) and any other alignment TextAlignment(3),
                // for both lines.
                val textAlign = if (horizontalAlignment == AlignmentConstants.start) 5 else 3
                val policy = ColumnPolicies.columnPolicy(Arrangements.spacedBy(Dimensions.spacing.v0(composer)), horizontalAlignment, composer, 48)
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val factory = NodeSetters.create
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                RuntimeOps.set(composer, policy, NodeSetters.setMeasurePolicy)
                RuntimeOps.set(composer, locals, NodeSetters.setLocals)
                val setHash = NodeSetters.setHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    CompositeKeys.applyHash(hash, composer, hash, setHash)
                }
                RuntimeOps.set(composer, materialized, NodeSetters.setModifier)
                val base = EmptyModifier.INSTANCE
                val accent = AppTheme.colors(composer).accent
                val titleSize = FontSizes.resolve(if (compact) FontSize.H9 else FontSize.H6, composer)
                val fontsLocal = TypographyLocals.localFonts
                val boldStyle = (composer.consume(fontsLocal) as AppFonts).bold
                // flags shr 9 and 0xe moves the label slot (bits 10–12) into the first slot of
                // Texts.text, since title is the text argument.
                Texts.text(title, base, accent, titleSize, null, 0L, TextAlignment(textAlign), 0L, 0, false, 0, 0, boldStyle, composer,
                    (flags shr 9 and 0xe) or 0x30, 0, 65008)
                val subtitle = ResourceComposables.stringResource(2131820585, composer)
                val primary = AppTheme.colors(composer).textPrimary
                val subtitleSize = FontSizes.resolve(if (compact) FontSize.Subtitle1 else FontSize.H9, composer)
                val regularStyle = (composer.consume(fontsLocal) as AppFonts).regular
                Texts.text(subtitle, base, primary, subtitleSize, null, 0L, TextAlignment(textAlign), 0L, 0, false, 0, 0, regularStyle,
                    composer, 48, 0, 65008)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart block stores compact and title after the defaults were resolved,
                // together with the original changed and defaults.
                scope.block = LabelValueRestartLambda(modifier, horizontalAlignment, compact, title, changed, defaults)
            }
        }

        /**
         * Opens a dialog whose config holds the view model and a title from a string resource,
         * with content remembered under a fixed key. With one tracked slot, the skip test needs
         * the view model compared unchanged (2) and bit 0 of changed clear.
         */
        @JvmStatic
        fun showViewModelDialog(viewModel: InfoViewModel, composer: GroupComposer, changed: Int) {
            composer.startRestartGroup(1373022391)
            if ((((if (composer.changedInstance(viewModel)) 4 else 2) or changed) and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                UiComponents.dialog(
                    null, DialogConfig(viewModel, ResourceComposables.stringResource(2131820586, composer), false, null, 60),
                    ComposableLambdas.remember(-1186538439, ViewModelContentLambda(viewModel, 1), composer), composer, 384, 1
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ViewModelRestartLambda(viewModel, changed, 1)
            }
        }

        /**
         * Draws a logo image resource whose height depends on LayoutMode. A full pass uses
         * EmptyModifier.INSTANCE instead of the passed modifier. (changed or 6) and 3 equals 2
         * exactly when bit 0 of changed is clear: changed 0 gives 2 and may skip, changed 1 gives
         * 3 and always runs.
         */
        @JvmStatic
        fun showLogo(modifier: EmptyModifier?, composer: GroupComposer, changed: Int) {
            composer.startRestartGroup(-1959888144)
            val resolved: EmptyModifier?
            if (((changed or 6) and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                resolved = modifier
            } else {
                resolved = EmptyModifier.INSTANCE
                val spacing = Dimensions.spacing
                composer.startReplaceGroup(1342593060)
                // Heights: NARROW_COMPACT keeps 250 and WIDE_COMPACT uses 350; WIDE_NORMAL,
                // WIDE_ULTRA, NARROW_ULTRA and SQUARE_ULTRA use 450. SQUARE_COMPACT, NARROW_NORMAL
                // and SQUARE_NORMAL use 350 when isSmall, 450 when not isMedium and 250 otherwise.
                // Any other mode throws NoBranchMatched.
                var height = 250f
                val medium = 350f
                val large = 450f
                val mode = composer.consume(LayoutModeLocals.localLayoutMode) as LayoutMode
                if (mode != LayoutMode.NARROW_COMPACT) {
                    if (mode != LayoutMode.WIDE_COMPACT) {
                        if (mode != LayoutMode.WIDE_NORMAL && mode != LayoutMode.WIDE_ULTRA &&
                            mode != LayoutMode.NARROW_ULTRA && mode != LayoutMode.SQUARE_ULTRA
                        ) {
                            if (mode != LayoutMode.SQUARE_COMPACT && mode != LayoutMode.NARROW_NORMAL &&
                                mode != LayoutMode.SQUARE_NORMAL
                            ) {
                                throw NoBranchMatched(0)
                            }
                            if (ComposeOutlines.isSmall(composer, -567668516, spacing, composer, false)) {
                                height = medium
                            } else if (!ComposeOutlines.isMedium(composer, -567667459, spacing, composer, false)) {
                                height = large
                            }
                        } else {
                            height = large
                        }
                    } else {
                        height = medium
                    }
                }
                composer.end(false)
                val imageModifier = a_2.c(c_2.p(resolved, Float.NaN, height), 1.0f, false)
                ResourceComposables.image(Painters.painterResource(2131230917, composer, 0), "", imageModifier, null, null, 0.0f, null,
                    composer, 48, 120)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = IndexedRestartLambda(changed, 18, resolved)
            }
        }

        /**
         * Centres a bold accent H6 title over a regular primary H8 subtitle in a spaced column;
         * both lines use TextAlignment(3).
         */
        @JvmStatic
        fun showTitleSubtitle(modifier: UiModifier, title: String, subtitle: String, composer: GroupComposer, changed: Int) {
            composer.startRestartGroup(-133839961)
            // The modifier is compared only when the caller left slot 0 empty; title and subtitle
            // are always compared.
            val dirty = (if ((changed and 6) == 0) changed or (if (composer.changed(modifier)) 4 else 2) else changed) or
                (if (composer.changed(title)) 32 else 16) or (if (composer.changed(subtitle)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val horizontalAlignment = AlignmentConstants.centerHorizontally
                val policy = ColumnPolicies.columnPolicy(Arrangements.spacedBy(Dimensions.spacing.I(composer) * 3), horizontalAlignment, composer, 48)
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val factory = NodeSetters.create
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                RuntimeOps.set(composer, policy, NodeSetters.setMeasurePolicy)
                RuntimeOps.set(composer, locals, NodeSetters.setLocals)
                val setHash = NodeSetters.setHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    CompositeKeys.applyHash(hash, composer, hash, setHash)
                }
                RuntimeOps.set(composer, materialized, NodeSetters.setModifier)
                val base = EmptyModifier.INSTANCE
                val accent = AppTheme.colors(composer).accent
                val titleSize = FontSizes.resolve(FontSize.H6, composer)
                val fontsLocal = TypographyLocals.localFonts
                val boldStyle = (composer.consume(fontsLocal) as AppFonts).bold
                // The title slot (bits 4–6) reaches the first slot of Texts.text through shr 3;
                // the subtitle slot (bits 7–9) gets there through shr 6 on the second call.
                Texts.text(title, base, accent, titleSize, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, boldStyle, composer,
                    (dirty shr 3 and 0xe) or 0x30, 0, 65008)
                val primary = AppTheme.colors(composer).textPrimary
                val subtitleSize = FontSizes.resolve(FontSize.H8, composer)
                val regularStyle = (composer.consume(fontsLocal) as AppFonts).regular
                Texts.text(subtitle, base, primary, subtitleSize, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, regularStyle, composer,
                    (dirty shr 6 and 0xe) or 0x30, 0, 65008)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = TextPairRestartLambda(modifier, title, subtitle, changed)
            }
        }

        /**
         * Picks showWideLayout when LayoutModeLocals.isWide accepts the current mode and
         * showNarrowLayout otherwise, passing the same four arguments. dirty and 0x1ffe hands over
         * all four slots with bit 0 cleared, since both children use this parameter order.
         */
        @JvmStatic
        fun showAdaptiveLayout(
            modifier: UiModifier, onClick: () -> Unit, onLongClick: (() -> Unit)?, contentPadding: ContentPadding,
            composer: GroupComposer, changed: Int
        ) {
            composer.startRestartGroup(1919080251)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onLongClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(contentPadding)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else if (LayoutModeLocals.isWide(composer.consume(LayoutModeLocals.localLayoutMode) as LayoutMode)) {
                // Separate replace-group keys make a mode change replace the subtree instead of
                // reusing the other layout's nodes.
                composer.startReplaceGroup(1854083558)
                showWideLayout(modifier, onClick, onLongClick, contentPadding, composer, dirty and 0x1ffe)
                composer.end(false)
            } else {
                composer.startReplaceGroup(1854293924)
                showNarrowLayout(modifier, onClick, onLongClick, contentPadding, composer, dirty and 0x1ffe)
                composer.end(false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = LayoutRestartLambda(modifier, onClick, onLongClick, contentPadding, changed, 1)
            }
        }

        /**
         * Stacks the title and subtitle, the logo and the action buttons in a centred column
         * padded by contentPadding, inside a vertically scrolling box that fills the available
         * space. The factory and setter references are fetched once and reused for the nested
         * column node.
         */
        @JvmStatic
        fun showNarrowLayout(
            modifier: UiModifier, onClick: () -> Unit, onLongClick: (() -> Unit)?, contentPadding: ContentPadding,
            composer: GroupComposer, changed: Int
        ) {
            composer.startRestartGroup(-2106323018)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onLongClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(contentPadding)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val boxModifier = Scrolling.verticalScroll(c_2.c(modifier, 1.0f), Scrolling.rememberScrollState(composer), true)
                val boxPolicy = BoxPolicies.boxPolicy(AlignmentConstants.center, false)
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, boxModifier)
                val factory = NodeSetters.create
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                val setPolicy = NodeSetters.setMeasurePolicy
                RuntimeOps.set(composer, boxPolicy, setPolicy)
                val setLocals = NodeSetters.setLocals
                RuntimeOps.set(composer, locals, setLocals)
                val setHash = NodeSetters.setHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    CompositeKeys.applyHash(hash, composer, hash, setHash)
                }
                val setModifier = NodeSetters.setModifier
                RuntimeOps.set(composer, materialized, setModifier)
                val base = EmptyModifier.INSTANCE
                val columnModifier = a_2.h(c_2.c(base, 1.0f), contentPadding)
                val horizontalAlignment = AlignmentConstants.centerHorizontally
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.spacedBy(Dimensions.spacing.I(composer) * 3.0f), horizontalAlignment,
                    composer, 48)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap()
                val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                RuntimeOps.set(composer, columnPolicy, setPolicy)
                RuntimeOps.set(composer, columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    CompositeKeys.applyHash(columnHash, composer, columnHash, setHash)
                }
                RuntimeOps.set(composer, columnMaterialized, setModifier)
                showTitleSubtitle(base, ResourceComposables.stringResource(2131820929, composer),
                    ResourceComposables.stringResource(2131820928, composer), composer, 6)
                showLogo(null, composer, 0)
                // dirty and 0x3f0 forwards the onClick and onLongClick slots (bits 4–9) to the
                // same slots of showActionButtons. defaults 1 makes it use its own modifier
                // default, which is why null is passed.
                showActionButtons(null, onClick, onLongClick, composer, dirty and 0x3f0, 1)
                // Closes the column first, then the box.
                composer.end(true)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = LayoutRestartLambda(modifier, onClick, onLongClick, contentPadding, changed, 2)
            }
        }

        /**
         * Splits a full-width row into a box of weight 0.75 that centres the logo and a scrolling
         * column of weight 1 with the title, subtitle and action buttons. contentPadding is spread
         * by side: the start, top and bottom values go into the box's modifier, the end value into
         * the column's, the top value into the title's and the bottom value into the buttons'.
         */
        @JvmStatic
        fun showWideLayout(
            modifier: UiModifier, onClick: () -> Unit, onLongClick: (() -> Unit)?, contentPadding: ContentPadding,
            composer: GroupComposer, changed: Int
        ) {
            composer.startRestartGroup(2026464878)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onLongClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(contentPadding)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val rowModifier = c_2.c(modifier, 1.0f)
                val verticalAlignment = AlignmentConstants.centerVertically
                val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, verticalAlignment, composer, 48)
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                val factory = NodeSetters.create
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                val setPolicy = NodeSetters.setMeasurePolicy
                RuntimeOps.set(composer, rowPolicy, setPolicy)
                val setLocals = NodeSetters.setLocals
                RuntimeOps.set(composer, locals, setLocals)
                val setHash = NodeSetters.setHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    CompositeKeys.applyHash(hash, composer, hash, setHash)
                }
                val setModifier = NodeSetters.setModifier
                RuntimeOps.set(composer, materialized, setModifier)
                val base = EmptyModifier.INSTANCE
                val topPadding = Helpers.topPadding(contentPadding, composer)
                val bottomPadding = Helpers.bottomPadding(contentPadding, composer)
                val boxModifier = Weights.weight(a_2.m(base, Helpers.startPadding(contentPadding, composer), topPadding, 0.0f, bottomPadding, 4), 0.75f)
                val boxPolicy = BoxPolicies.boxPolicy(AlignmentConstants.center, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap()
                val boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                RuntimeOps.set(composer, boxPolicy, setPolicy)
                RuntimeOps.set(composer, boxLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    CompositeKeys.applyHash(boxHash, composer, boxHash, setHash)
                }
                RuntimeOps.set(composer, boxMaterialized, setModifier)
                showLogo(null, composer, 0)
                composer.end(true)
                // Only this column scrolls; the logo box beside it keeps its place while the
                // column's content moves.
                val columnModifier = Weights.weight(
                    a_2.m(Scrolling.verticalScroll(base, Scrolling.rememberScrollState(composer), true), 0.0f, 0.0f,
                        Helpers.endPadding(contentPadding, composer), 0.0f, 11),
                    1.0f
                )
                val horizontalAlignment = AlignmentConstants.centerHorizontally
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.spacedBy(Dimensions.spacing.I(composer) * 3.0f), horizontalAlignment,
                    composer, 48)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap()
                val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                RuntimeOps.set(composer, columnPolicy, setPolicy)
                RuntimeOps.set(composer, columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    CompositeKeys.applyHash(columnHash, composer, columnHash, setHash)
                }
                RuntimeOps.set(composer, columnMaterialized, setModifier)
                showTitleSubtitle(a_2.m(base, 0.0f, Helpers.topPadding(contentPadding, composer), 0.0f, 0.0f, 13),
                    ResourceComposables.stringResource(2131820929, composer), ResourceComposables.stringResource(2131820928, composer),
                    composer, 0)
                // Receives the same callback slots as in the narrow layout, but with defaults 0,
                // so the padded modifier passed here is used.
                showActionButtons(a_2.m(base, 0.0f, 0.0f, 0.0f, Helpers.bottomPadding(contentPadding, composer), 7), onClick, onLongClick,
                    composer, dirty and 0x3f0, 0)
                // Closes the column, then the row.
                composer.end(true)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = LayoutRestartLambda(modifier, onClick, onLongClick, contentPadding, changed, 0)
            }
        }

        /**
         * Stacks a primary button for onClick and, only when onLongClick is non-null, a secondary
         * button for it, in a column whose modifier is built from IntrinsicSize.Max. When bit 0 of
         * defaults is set, the modifier is replaced by EmptyModifier.INSTANCE.
         */
        @JvmStatic
        fun showActionButtons(
            modifier: UiModifier?, onClick: () -> Unit, onLongClick: (() -> Unit)?, composer: GroupComposer,
            changed: Int, defaults: Int
        ) {
            composer.startRestartGroup(458514424)
            val modifierDefault = defaults and 1
            var dirty: Int
            var resolved: UiModifier? = modifier
            // A defaulted modifier is marked 6 so its slot never blocks skipping; otherwise it is
            // compared only when the caller left the slot empty.
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
            }
            val flags = if ((changed and 0x180) == 0) dirty or (if (composer.changedInstance(onLongClick)) 256 else 128) else dirty
            if ((flags and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val base = EmptyModifier.INSTANCE
                if (modifierDefault != 0) {
                    resolved = base
                }
                val columnModifier = a_2.n(resolved, IntrinsicSize.Max)
                val spacing = Dimensions.spacing
                val policy = ColumnPolicies.columnPolicy(Arrangements.spacedBy(spacing.E(composer)), AlignmentConstants.centerHorizontally,
                    composer, 48)
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                val factory = NodeSetters.create
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                RuntimeOps.set(composer, policy, NodeSetters.setMeasurePolicy)
                RuntimeOps.set(composer, locals, NodeSetters.setLocals)
                val setHash = NodeSetters.setHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    CompositeKeys.applyHash(hash, composer, hash, setHash)
                }
                RuntimeOps.set(composer, materialized, NodeSetters.setModifier)
                // The primary button's second argument is whether onLongClick is null. flags shl 9
                // and 0xe000 moves onClick's slot (bits 4–6) to bits 13–15, the slot of
                // primaryButton's fifth argument, onClick.
                UiComponents.primaryButton(c_2.o(base, spacing.A(composer)), onLongClick == null, null, null, onClick, composer,
                    flags shl 9 and 0xe000, 12)
                composer.startReplaceGroup(1758638664)
                // The secondary button sits in its own replace group, so its appearance or removal
                // does not shift other groups. flags shl 3 and 0x1c00 moves onLongClick's slot
                // (bits 7–9) to bits 10–12, its fourth argument.
                if (onLongClick != null) {
                    UiComponents.secondaryButton(c_2.o(base, spacing.A(composer)), null, null, onLongClick, composer,
                        flags shl 3 and 0x1c00, 6)
                }
                composer.end(false)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart block keeps the resolved modifier, so a defaulted modifier comes
                // back as EmptyModifier.INSTANCE after a full pass.
                scope.block = ActionButtonsRestartLambda(resolved, onClick, onLongClick, changed, defaults, 1)
            }
        }

        // Packs the same float into both halves of a Long.
        @JvmStatic
        fun packFloatPair(f: Float): Long {
            // toLong sign-extends, so a negative float's bit pattern has all-ones in the upper
            // half; masking the low copy keeps it from overwriting the shifted copy. Example: 1.0f
            // has bits 0x3F800000 and packs to 0x3F8000003F800000; -1.0f packs to
            // 0xBF800000BF800000.
            val bits = java.lang.Float.floatToRawIntBits(f).toLong()
            // The result has the x-high, y-low layout that addPointerInputChange unpacks, with
            // both halves equal.
            return (bits shl 32) or (bits and 0xFFFFFFFFL)
        }

        /**
         * Builds a scrolling debug settings column: environment and trial status rows, two toggles
         * and two editable override fields. The display flag, serial number and device id each
         * live in remembered state seeded once from the matching argument, so later argument
         * changes do not reset what the panel shows. Callbacks are wrapped in remembered lambdas
         * that are rebuilt only when their inputs change.
         */
        @JvmStatic
        fun showDebugPanel(
            modifier: EmptyModifier?, environment: String, displayInfoShown: Boolean, serialNumber: String, deviceId: String,
            trialStatus: String, showLogChat: Boolean, onToggleLogChat: () -> Unit, onToggleDisplayInfo: (Boolean) -> Unit,
            onApplySerial: (String) -> Unit, onApplyDeviceId: (String) -> Unit, contentPadding: ContentPadding,
            composer: GroupComposer, changed: Int, changed1: Int
        ) {
            composer.startRestartGroup(1261479470)
            val environmentChanged = composer.changed(environment)
            // Slots in dirty: modifier 0 (forced 6), environment 1, displayInfoShown 2,
            // serialNumber 3, deviceId 4, trialStatus 5, showLogChat 6, onToggleLogChat 7,
            // onToggleDisplayInfo 8 and onApplySerial 9, with bits 1–3 up to bits 28–30; all ten
            // are compared.
            val dirty = changed or 6 or (if (environmentChanged) 32 else 16) or (if (composer.changedBoolean(displayInfoShown)) 256 else 128) or
                (if (composer.changed(serialNumber)) 2048 else 1024) or (if (composer.changed(deviceId)) 16384 else 8192) or
                (if (composer.changed(trialStatus)) 131072 else 65536) or (if (composer.changedBoolean(showLogChat)) 1048576 else 524288) or
                (if (composer.changedInstance(onToggleLogChat)) 8388608 else 4194304) or
                (if (composer.changedInstance(onToggleDisplayInfo)) 67108864 else 33554432) or
                (if (composer.changedInstance(onApplySerial)) 536870912 else 268435456)
            // The second mask continues in changed1: onApplyDeviceId in bits 1–3 and
            // contentPadding in bits 4–6, each compared only when the caller left it empty.
            val deviceDirty = if ((changed1 and 6) == 0) changed1 or (if (composer.changedInstance(onApplyDeviceId)) 4 else 2) else changed1
            val dirty1 = if ((changed1 and 0x30) == 0) deviceDirty or (if (composer.changed(contentPadding)) 32 else 16) else deviceDirty
            val resolved: EmptyModifier?
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                resolved = modifier
            } else {
                resolved = EmptyModifier.INSTANCE
                // The start and end padding go on the scrolling column itself; the top and bottom
                // padding become full-width spacers inside it, first and last.
                val columnModifier = Scrolling.verticalScroll(
                    a_2.m(c_2.c(resolved, 1.0f), Helpers.startPadding(contentPadding, composer), 0.0f,
                        Helpers.endPadding(contentPadding, composer), 0.0f, 10),
                    Scrolling.rememberScrollState(composer), true
                )
                val policy = ColumnPolicies.columnPolicy(Arrangements.spacedBy(5f), AlignmentConstants.start, composer, 6)
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                val factory = NodeSetters.create
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                RuntimeOps.set(composer, policy, NodeSetters.setMeasurePolicy)
                RuntimeOps.set(composer, locals, NodeSetters.setLocals)
                val setHash = NodeSetters.setHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    CompositeKeys.applyHash(hash, composer, hash, setHash)
                }
                RuntimeOps.set(composer, materialized, NodeSetters.setModifier)
                Spacers.spacer(composer, c_2.e(c_2.d(resolved, 1.0f), Helpers.topPadding(contentPadding, composer)))
                // dirty and 0x70 passes environment's slot in place, as showLabeledRow's second
                // slot, its value; OR 6 fills the slot of the constant label.
                showLabeledRow("Current Environment", environment, composer, (dirty and 0x70) or 6)
                composer.startReplaceGroup(1803641754)
                // The display state is created only when the slot still holds
                // ComposerConstants.EMPTY, on first composition, so displayInfoShown only seeds
                // it.
                var displayState = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if (displayState == empty) {
                    displayState = RuntimeOps.mutableStateOf(displayInfoShown)
                    composer.updateRememberedValue(displayState)
                }
                val displayInfo = displayState as StateHolder
                composer.end(false)
                // The label reads the state, not the argument: true shows "Show Display Info" and
                // false shows "Display Info hidden".
                val displayLabel = if (displayInfo.current as Boolean) "Show Display Info" else "Display Info hidden"
                val displayChecked = displayInfo.current as Boolean
                composer.startReplaceGroup(1803650154)
                // Slot 8 (bits 25–27) equal to 67108864 means onToggleDisplayInfo compared as
                // changed. Then the toggle lambda is rebuilt around the new callback and the same
                // state; otherwise the remembered one is reused.
                val displayChanged = (dirty and 0xe000000) == 67108864
                var displayToggle = composer.rememberedValue()
                if (displayChanged || displayToggle == empty) {
                    displayToggle = StateUpdateLambda(onToggleDisplayInfo, displayInfo, 1)
                    composer.updateRememberedValue(displayToggle)
                }
                @Suppress("UNCHECKED_CAST")
                val onDisplayToggle = displayToggle as (Boolean) -> Unit
                composer.end(false)
                showToggleRow("Display Info", displayLabel, displayChecked, onDisplayToggle, composer, 6)
                val logChatLabel = if (showLogChat) "Show" else "Hide"
                composer.startReplaceGroup(1803659457)
                // Same test for onToggleLogChat in slot 7: 0x1c00000 isolates bits 22–24, and
                // 8388608 is its changed value.
                val logChatChanged = (0x1c00000 and dirty) == 8388608
                var logChatToggle = composer.rememberedValue()
                if (logChatChanged || logChatToggle == empty) {
                    logChatToggle = ToggleLambda(onToggleLogChat, 6)
                    composer.updateRememberedValue(logChatToggle)
                }
                @Suppress("UNCHECKED_CAST")
                val onLogChatToggle = logChatToggle as (Boolean) -> Unit
                composer.end(false)
                // dirty shr 12 moves showLogChat's slot (bits 19–21) to bits 7–9 for
                // showToggleRow's checked argument; later it moves trialStatus's slot (bits 16–18)
                // to 4–6 for showLabeledRow's value.
                val shifted = dirty shr 12
                showToggleRow("Show Log Chat", logChatLabel, showLogChat, onLogChatToggle, composer, (shifted and 0x380) or 6)
                composer.startReplaceGroup(1803661178)
                // The serial state is seeded once from serialNumber; the field shows this state,
                // not the argument.
                var serialState = composer.rememberedValue()
                if (serialState == empty) {
                    serialState = RuntimeOps.mutableStateOf(serialNumber)
                    composer.updateRememberedValue(serialState)
                }
                val serial = serialState as StateHolder
                composer.end(false)
                val serialValue = serial.current as String
                composer.startReplaceGroup(1803669754)
                val serialCallbackBits = 0x70000000 and dirty
                // The apply lambda captures onApplySerial, serialNumber and the state, so it is
                // rebuilt when either the callback (slot 9, 536870912) or serialNumber (slot 3,
                // 2048) compared as changed.
                val serialChanged = (serialCallbackBits == 536870912) or ((dirty and 0x1c00) == 2048)
                var serialApply = composer.rememberedValue()
                if (serialChanged || serialApply == empty) {
                    serialApply = ApplyValueLambda(onApplySerial, serialNumber, serial, 0)
                    composer.updateRememberedValue(serialApply)
                }
                @Suppress("UNCHECKED_CAST")
                val onSerialApply = serialApply as () -> Unit
                composer.end(false)
                composer.startReplaceGroup(1803673535)
                // The edit lambda captures only onApplySerial and the state, so only the
                // callback's slot decides whether it is rebuilt.
                val serialEditChanged = serialCallbackBits == 536870912
                var serialEdit = composer.rememberedValue()
                if (serialEditChanged || serialEdit == empty) {
                    serialEdit = StateUpdateLambda(onApplySerial, serial, 2)
                    composer.updateRememberedValue(serialEdit)
                }
                @Suppress("UNCHECKED_CAST")
                val onSerialEdit = serialEdit as (String) -> Unit
                composer.end(false)
                showEditableField("Force SMC Serial Number", serialValue, onSerialApply, onSerialEdit, composer, 54)
                composer.startReplaceGroup(1803676723)
                var deviceState = composer.rememberedValue()
                if (deviceState == empty) {
                    deviceState = RuntimeOps.mutableStateOf(deviceId)
                    composer.updateRememberedValue(deviceState)
                }
                val device = deviceState as StateHolder
                composer.end(false)
                val deviceValue = device.current as String
                composer.startReplaceGroup(1803684678)
                val deviceCallbackBits = dirty1 and 0xe
                // The device pair mirrors the serial pair: a changed deviceId is slot 4 of dirty
                // (16384) and a changed onApplyDeviceId is slot 0 of dirty1 (4).
                val deviceChanged = ((dirty and 0xe000) == 16384) or (deviceCallbackBits == 4)
                var deviceApply = composer.rememberedValue()
                if (deviceChanged || deviceApply == empty) {
                    deviceApply = ApplyValueLambda(onApplyDeviceId, deviceId, device, 1)
                    composer.updateRememberedValue(deviceApply)
                }
                @Suppress("UNCHECKED_CAST")
                val onDeviceApply = deviceApply as () -> Unit
                composer.end(false)
                composer.startReplaceGroup(1803687828)
                val deviceEditChanged = deviceCallbackBits == 4
                var deviceEdit = composer.rememberedValue()
                if (deviceEditChanged || deviceEdit == empty) {
                    deviceEdit = StateUpdateLambda(onApplyDeviceId, device, 3)
                    composer.updateRememberedValue(deviceEdit)
                }
                @Suppress("UNCHECKED_CAST")
                val onDeviceEdit = deviceEdit as (String) -> Unit
                composer.end(false)
                showEditableField("Force Device ID", deviceValue, onDeviceApply, onDeviceEdit, composer, 54)
                showLabeledRow("Trial Status", trialStatus, composer, (shifted and 0x70) or 6)
                // The bottom spacer mirrors the top one, sized from the bottom padding, before the
                // column closes.
                Spacers.spacer(composer, c_2.e(c_2.d(resolved, 1.0f), Helpers.bottomPadding(contentPadding, composer)))
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = DebugPanelRestartLambda(resolved, environment, displayInfoShown, serialNumber, deviceId, trialStatus, showLogChat,
                    onToggleLogChat, onToggleDisplayInfo, onApplySerial, onApplyDeviceId, contentPadding, changed, changed1)
            }
        }

        /**
         * Renders DialogContentLambda content for the view model inside AppTheme.theme, remembered
         * under a fixed key. It skips when the view model is unchanged and the force bit is clear.
         */
        @JvmStatic
        fun showViewModelContent(viewModel: ContentViewModel, composer: GroupComposer, changed: Int) {
            composer.startRestartGroup(-363969214)
            if ((((if (composer.changedInstance(viewModel)) 4 else 2) or changed) and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                AppTheme.theme(false, ComposableLambdas.remember(1269647695, DialogContentLambda(viewModel, 2), composer), composer, 48, 1)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = IndexedRestartLambda(changed, 24, viewModel)
            }
        }

        /**
         * Puts auto-sized primary-colour text at 0.8 of the width in a top-start box that scrolls
         * vertically and is padded by contentPadding. Text is slot 1 and contentPadding slot 2;
         * the modifier is forced to 6 and replaced by EmptyModifier.INSTANCE on a full pass.
         */
        @JvmStatic
        fun showTitleText(changed: Int, contentPadding: ContentPadding, composer: GroupComposer, modifier: EmptyModifier?, text: String) {
            composer.startRestartGroup(-1659489284)
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(text)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(contentPadding)) 256 else 128)
            }
            val resolved: EmptyModifier?
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                resolved = modifier
            } else {
                resolved = EmptyModifier.INSTANCE
                val boxModifier = a_2.h(c_2.d(Scrolling.verticalScroll(resolved, Scrolling.rememberScrollState(composer), true), 1.0f), contentPadding)
                val policy = BoxPolicies.boxPolicy(AlignmentConstants.topStart, false)
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, boxModifier)
                val factory = NodeSetters.create
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                RuntimeOps.set(composer, policy, NodeSetters.setMeasurePolicy)
                RuntimeOps.set(composer, locals, NodeSetters.setLocals)
                val setHash = NodeSetters.setHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    CompositeKeys.applyHash(hash, composer, hash, setHash)
                }
                RuntimeOps.set(composer, materialized, NodeSetters.setModifier)
                // dirty and 0x70 passes the text slot in place, since text is also the second
                // argument of autoSizeText.
                UiExtras.autoSizeText(c_2.d(resolved, 0.8f), text, AppTheme.colors(composer).textPrimary,
                    FontSizes.resolve(FontSize.Subtitle1, composer), 0, 0, null, composer, (dirty and 0x70) or 6)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = CenteredTextRestartLambda(resolved, text, contentPadding, changed)
            }
        }

        /**
         * Same shape as showViewModelDialog but for a MessageViewModel, with a different title
         * resource and body lambda.
         */
        @JvmStatic
        fun showMessageDialog(viewModel: MessageViewModel, composer: GroupComposer, changed: Int) {
            composer.startRestartGroup(-345873912)
            if ((((if (composer.changedInstance(viewModel)) 4 else 2) or changed) and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                UiComponents.dialog(
                    null, DialogConfig(viewModel, ResourceComposables.stringResource(2131820722, composer), false, null, 60),
                    ComposableLambdas.remember(1525827722, DialogBodyLambda(viewModel, 2), composer), composer, 384, 1
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = IndexedRestartLambda(changed, 4, viewModel)
            }
        }

        /**
         * Shows or hides the player controls according to isLive, with fade-in and fade-out
         * transitions, and hands every other argument to one remembered PlayerControlsContent
         * lambda. The twenty-three parameters need three masks: dirtyA holds modifier through
         * isEnabled (slots 0–9 of changed), dirtyD holds onCompanion through onPrevious (slots 0–9
         * of changed1), and dirtyE holds onNext, onPlayPause and onLooping, which get no caller
         * bits.
         */
        @JvmStatic
        fun showPlayerControls(
            modifier: UiModifier, isCasting: Boolean, playerStatus: PlayerStatus, isMuted: Boolean, index: Int, isPlaying: Boolean,
            leadVocalState: LeadVocalState, durationMillis: Long, isLive: Boolean, isEnabled: Boolean, onCompanion: () -> Unit,
            onLeadVocal: () -> Unit, progress: () -> Unit, onSliderValueChange: (Float) -> Unit, onSliderSeek: () -> Unit,
            showSubscribe: Boolean, onShowSubscribe: () -> Unit, isLiked: Boolean, onLike: () -> Unit, onPrevious: () -> Unit,
            onNext: () -> Unit, onPlayPause: () -> Unit, onLooping: () -> Unit, composer: GroupComposer, changed: Int, changed1: Int
        ) {
            composer.startRestartGroup(981220973)
            val modifierDirty = if ((changed and 6) == 0) changed or (if (composer.changed(modifier)) 4 else 2) else changed
            var dirty = if ((changed and 0x30) == 0) modifierDirty or (if (composer.changedBoolean(isCasting)) 32 else 16) else modifierDirty
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(playerStatus)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedBoolean(isMuted)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInt(index)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(isPlaying)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.changed(leadVocalState)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.changedLong(durationMillis)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(isLive)) 67108864 else 33554432)
            }
            val dirtyA = if ((changed and 0x30000000) == 0) dirty or (if (composer.changedBoolean(isEnabled)) 536870912 else 268435456) else dirty
            // onCompanion, onLeadVocal, progress, showSubscribe, onLike and onPrevious are
            // compared every time, whatever changed1 says; the other changed1 parameters only when
            // the caller left their slot empty.
            var dirtyB = changed1 or (if (composer.changedInstance(onCompanion)) 4 else 2) or (if (composer.changedInstance(onLeadVocal)) 32 else 16) or
                (if (composer.changedInstance(progress)) 256 else 128)
            if ((changed1 and 0xc00) == 0) {
                dirtyB = dirtyB or (if (composer.changedInstance(onSliderValueChange)) 2048 else 1024)
            }
            var dirtyC = (if ((changed1 and 0x6000) == 0) dirtyB or (if (composer.changedInstance(onSliderSeek)) 16384 else 8192) else dirtyB) or
                (if (composer.changedBoolean(showSubscribe)) 131072 else 65536)
            if ((changed1 and 0x180000) == 0) {
                dirtyC = dirtyC or (if (composer.changedInstance(onShowSubscribe)) 1048576 else 524288)
            }
            val dirtyD = (if ((changed1 and 0xc00000) == 0) dirtyC or (if (composer.changedBoolean(isLiked)) 8388608 else 4194304) else dirtyC) or
                (if (composer.changedInstance(onLike)) 67108864 else 33554432) or (if (composer.changedInstance(onPrevious)) 536870912 else 268435456)
            val dirtyE = (if (composer.changedInstance(onNext)) 4 else 2) or (if (composer.changedInstance(onPlayPause)) 32 else 16) or
                (if (composer.changedInstance(onLooping)) 256 else 128)
            // Skipping needs all three masks unchanged. dirtyE's 0x93 = 146 test covers its three
            // slots and bit 0, which is never set there.
            if ((dirtyA and 0x12492493) == 306783378 && (dirtyD and 0x12492493) == 306783378 && (dirtyE and 0x93) == 146 &&
                composer.isSkipping()
            ) {
                composer.skipToGroupEnd()
            } else {
                // dirtyA shr 24 and 0xe moves isLive's slot (bits 25–27) to bits 1–3, and dirtyA
                // shl 3 and 0x70 moves the modifier's slot to bits 4–6, matching the first two
                // arguments, isLive and modifier.
                androidx.compose.animation.b_2.c(
                    isLive, modifier, Transitions.fadeIn(null, 3), Transitions.fadeOut(null, 3), null,
                    ComposableLambdas.remember(
                        -422095211,
                        PlayerControlsContent(isCasting, playerStatus, isMuted, index, isPlaying, leadVocalState, durationMillis, isLive,
                            isEnabled, onCompanion, onLeadVocal, progress, onSliderValueChange, onSliderSeek, showSubscribe, onShowSubscribe,
                            isLiked, onLike, onPrevious, onNext, onPlayPause, onLooping),
                        composer
                    ),
                    composer, (dirtyA shr 24 and 0xe) or 0x30d80 or (dirtyA shl 3 and 0x70), 16
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = PlayerControlsRestart(modifier, isCasting, playerStatus, isMuted, index, isPlaying, leadVocalState, durationMillis,
                    isLive, isEnabled, onCompanion, onLeadVocal, progress, onSliderValueChange, onSliderSeek, showSubscribe, onShowSubscribe,
                    isLiked, onLike, onPrevious, onNext, onPlayPause, onLooping, changed, changed1)
            }
        }

        /**
         * Same fade behaviour as showPlayerControls, but with a fixed EmptyModifier.INSTANCE and
         * the content supplied by PlayerLayoutContent. Every argument is compared regardless of
         * the caller's slot bits, and changed is ORed into the first mask as it is. The restart
         * block ends with 1.
         */
        @JvmStatic
        fun showPlayerAnimated(
            isCasting: Boolean, playerStatus: PlayerStatus, isMuted: Boolean, index: Int, isPlaying: Boolean,
            leadVocalState: LeadVocalState, durationMillis: Long, isLive: Boolean, isEnabled: Boolean, onCompanion: () -> Unit,
            onLeadVocal: () -> Unit, progress: () -> Unit, onSliderValueChange: (Float) -> Unit, onSliderSeek: () -> Unit,
            showSubscribe: Boolean, onShowSubscribe: () -> Unit, isLiked: Boolean, onLike: () -> Unit, onPrevious: () -> Unit,
            onNext: () -> Unit, onPlayPause: () -> Unit, onLooping: () -> Unit, composer: GroupComposer, changed: Int
        ) {
            val modifier = EmptyModifier.INSTANCE
            composer.startRestartGroup(1217504308)
            val dirty = changed or (if (composer.changedBoolean(isCasting)) 32 else 16) or (if (composer.changed(playerStatus)) 256 else 128) or
                (if (composer.changedBoolean(isMuted)) 2048 else 1024) or (if (composer.changedInt(index)) 16384 else 8192) or
                (if (composer.changedBoolean(isPlaying)) 131072 else 65536) or (if (composer.changed(leadVocalState)) 1048576 else 524288) or
                (if (composer.changedLong(durationMillis)) 8388608 else 4194304) or (if (composer.changedBoolean(isLive)) 67108864 else 33554432) or
                (if (composer.changedBoolean(isEnabled)) 536870912 else 268435456)
            val dirtyB = (if (composer.changedInstance(onCompanion)) 4 else 2) or (if (composer.changedInstance(onLeadVocal)) 32 else 16) or
                (if (composer.changedInstance(progress)) 256 else 128) or (if (composer.changedInstance(onSliderValueChange)) 2048 else 1024) or
                (if (composer.changedInstance(onSliderSeek)) 16384 else 8192) or (if (composer.changedBoolean(showSubscribe)) 131072 else 65536) or
                (if (composer.changedInstance(onShowSubscribe)) 1048576 else 524288) or (if (composer.changedBoolean(isLiked)) 8388608 else 4194304) or
                (if (composer.changedInstance(onLike)) 67108864 else 33554432) or (if (composer.changedInstance(onPrevious)) 536870912 else 268435456)
            val dirtyC = (if (composer.changedInstance(onNext)) 4 else 2) or (if (composer.changedInstance(onPlayPause)) 32 else 16) or
                (if (composer.changedInstance(onLooping)) 256 else 128)
            if ((dirty and 0x12492493) == 306783378 && (dirtyB and 0x12492493) == 306783378 && (dirtyC and 0x93) == 146 &&
                composer.isSkipping()
            ) {
                composer.skipToGroupEnd()
            } else {
                androidx.compose.animation.b_2.c(
                    isLive, modifier, Transitions.fadeIn(null, 3), Transitions.fadeOut(null, 3), null,
                    ComposableLambdas.remember(
                        1621833996,
                        PlayerLayoutContent(progress, durationMillis, isEnabled, onSliderValueChange, onSliderSeek, isCasting, index,
                            playerStatus, isMuted, isLiked, onPrevious, onPlayPause, onNext, onLooping, onLike, leadVocalState, isPlaying,
                            onLeadVocal, showSubscribe, onShowSubscribe, onCompanion),
                        composer
                    ),
                    composer, (dirty shr 24 and 0xe) or 0x30db0, 16
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = PlayerLayoutRestart(isCasting, playerStatus, isMuted, index, isPlaying, leadVocalState, durationMillis, isLive,
                    isEnabled, onCompanion, onLeadVocal, progress, onSliderValueChange, onSliderSeek, showSubscribe, onShowSubscribe, isLiked,
                    onLike, onPrevious, onNext, onPlayPause, onLooping, changed, 1)
            }
        }

        /**
         * Same structure as showPlayerAnimated under a different group key, handing the arguments
         * to PlayerLayoutContent in another order; its restart block ends with 0.
         */
        @JvmStatic
        fun showPlayerAnimatedAlt(
            isCasting: Boolean, playerStatus: PlayerStatus, isMuted: Boolean, index: Int, isPlaying: Boolean,
            leadVocalState: LeadVocalState, durationMillis: Long, isLive: Boolean, isEnabled: Boolean, onCompanion: () -> Unit,
            onLeadVocal: () -> Unit, progress: () -> Unit, onSliderValueChange: (Float) -> Unit, onSliderSeek: () -> Unit,
            showSubscribe: Boolean, onShowSubscribe: () -> Unit, isLiked: Boolean, onLike: () -> Unit, onPrevious: () -> Unit,
            onNext: () -> Unit, onPlayPause: () -> Unit, onLooping: () -> Unit, composer: GroupComposer, changed: Int
        ) {
            val modifier = EmptyModifier.INSTANCE
            composer.startRestartGroup(2024608552)
            val dirty = changed or (if (composer.changedBoolean(isCasting)) 32 else 16) or (if (composer.changed(playerStatus)) 256 else 128) or
                (if (composer.changedBoolean(isMuted)) 2048 else 1024) or (if (composer.changedInt(index)) 16384 else 8192) or
                (if (composer.changedBoolean(isPlaying)) 131072 else 65536) or (if (composer.changed(leadVocalState)) 1048576 else 524288) or
                (if (composer.changedLong(durationMillis)) 8388608 else 4194304) or (if (composer.changedBoolean(isLive)) 67108864 else 33554432) or
                (if (composer.changedBoolean(isEnabled)) 536870912 else 268435456)
            val dirtyB = (if (composer.changedInstance(onCompanion)) 4 else 2) or (if (composer.changedInstance(onLeadVocal)) 32 else 16) or
                (if (composer.changedInstance(progress)) 256 else 128) or (if (composer.changedInstance(onSliderValueChange)) 2048 else 1024) or
                (if (composer.changedInstance(onSliderSeek)) 16384 else 8192) or (if (composer.changedBoolean(showSubscribe)) 131072 else 65536) or
                (if (composer.changedInstance(onShowSubscribe)) 1048576 else 524288) or (if (composer.changedBoolean(isLiked)) 8388608 else 4194304) or
                (if (composer.changedInstance(onLike)) 67108864 else 33554432) or (if (composer.changedInstance(onPrevious)) 536870912 else 268435456)
            val dirtyC = (if (composer.changedInstance(onNext)) 4 else 2) or (if (composer.changedInstance(onPlayPause)) 32 else 16) or
                (if (composer.changedInstance(onLooping)) 256 else 128)
            if ((dirty and 0x12492493) == 306783378 && (dirtyB and 0x12492493) == 306783378 && (dirtyC and 0x93) == 146 &&
                composer.isSkipping()
            ) {
                composer.skipToGroupEnd()
            } else {
                androidx.compose.animation.b_2.c(
                    isLive, modifier, Transitions.fadeIn(null, 3), Transitions.fadeOut(null, 3), null,
                    ComposableLambdas.remember(
                        790725456,
                        PlayerLayoutContent(isEnabled, onCompanion, leadVocalState, showSubscribe, onLeadVocal, onShowSubscribe, isPlaying,
                            progress, durationMillis, onSliderValueChange, onSliderSeek, isCasting, index, playerStatus, isMuted, isLiked,
                            onPrevious, onPlayPause, onNext, onLooping, onLike),
                        composer
                    ),
                    composer, (dirty shr 24 and 0xe) or 0x30db0, 16
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = PlayerLayoutRestart(isCasting, playerStatus, isMuted, index, isPlaying, leadVocalState, durationMillis, isLive,
                    isEnabled, onCompanion, onLeadVocal, progress, onSliderValueChange, onSliderSeek, showSubscribe, onShowSubscribe, isLiked,
                    onLike, onPrevious, onNext, onPlayPause, onLooping, changed, 0)
            }
        }

        /**
         * Shows a bold 20 sp label over a 16 sp value inside a row bordered in the accent colour.
         * The texts sit in a column weighted to take the remaining width. label is slot 0 and
         * value slot 1.
         */
        @JvmStatic
        fun showLabeledRow(label: String, value: String, composer: GroupComposer, changed: Int) {
            composer.startRestartGroup(-568314265)
            val labelDirty = if ((changed and 6) == 0) changed or (if (composer.changed(label)) 4 else 2) else changed
            val dirty = if ((changed and 0x30) == 0) labelDirty or (if (composer.changed(value)) 32 else 16) else labelDirty
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val rowModifier = a_2.i(
                    UiExtras.border(c_2.o(c_2.q(EmptyModifier.INSTANCE, 3), 400f), 2f, AppTheme.colors(composer).accent, ShapeConstants.rectangle),
                    Dimensions.spacing.G(composer)
                )
                val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, AlignmentConstants.top, composer, 0)
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                val factory = NodeSetters.create
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                val setPolicy = NodeSetters.setMeasurePolicy
                RuntimeOps.set(composer, rowPolicy, setPolicy)
                val setLocals = NodeSetters.setLocals
                RuntimeOps.set(composer, locals, setLocals)
                val setHash = NodeSetters.setHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    CompositeKeys.applyHash(hash, composer, hash, setHash)
                }
                val setModifier = NodeSetters.setModifier
                RuntimeOps.set(composer, materialized, setModifier)
                if (!(1.0f > 0.0)) {
                    LayoutChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // The column's whole modifier is this weight element, so it carries no padding or
                // size of its own.
                val weight = LayoutWeightElement(1.0f, true)
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.center, AlignmentConstants.start, composer, 0)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap()
                val columnMaterialized = ModifierMaterializer.materialize(composer, weight)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                RuntimeOps.set(composer, columnPolicy, setPolicy)
                RuntimeOps.set(composer, columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    CompositeKeys.applyHash(columnHash, composer, columnHash, setHash)
                }
                RuntimeOps.set(composer, columnMaterialized, setModifier)
                val labelStyle = TextStyling(0L, TextUnits.sp(20), FontWeights.bold, null, 0L, 0, 0L, null, 16777209)
                // Each text's slot moves into the first slot of Texts.text: the label through
                // dirty and 0xe, the value through dirty shr 3 and 0xe.
                Texts.text(label, null, AppTheme.colors(composer).textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer,
                    dirty and 0xe, 1572864, 65530)
                val valueSize = TextUnits.sp(16)
                val valueColor = ColorValue.white
                val valueStyle = TextStyling(valueColor, valueSize, null, null, 0L, 0, 0L, null, 16777212)
                Texts.text(value, null, AppTheme.colors(composer).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, valueStyle, composer,
                    dirty shr 3 and 0xe, 0, 65530)
                composer.end(true)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = DetailRestartLambda(label, value, changed, 6)
            }
        }

        /**
         * Builds the same bordered label-and-value column as showLabeledRow, followed by a switch
         * bound to checked and onToggle, coloured with the accent and muted colours. The column
         * closes before the switch, so the switch sits beside it in the row.
         */
        @JvmStatic
        fun showToggleRow(label: String, value: String, checked: Boolean, onToggle: (Boolean) -> Unit, composer: GroupComposer, changed: Int) {
            composer.startRestartGroup(-1846028202)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(label)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(value)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedBoolean(checked)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onToggle)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val rowModifier = a_2.i(
                    UiExtras.border(c_2.o(c_2.q(EmptyModifier.INSTANCE, 3), 400f), 2f, AppTheme.colors(composer).accent, ShapeConstants.rectangle),
                    Dimensions.spacing.G(composer)
                )
                val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, AlignmentConstants.top, composer, 0)
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                val factory = NodeSetters.create
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                val setPolicy = NodeSetters.setMeasurePolicy
                RuntimeOps.set(composer, rowPolicy, setPolicy)
                val setLocals = NodeSetters.setLocals
                RuntimeOps.set(composer, locals, setLocals)
                val setHash = NodeSetters.setHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    CompositeKeys.applyHash(hash, composer, hash, setHash)
                }
                val setModifier = NodeSetters.setModifier
                RuntimeOps.set(composer, materialized, setModifier)
                if (!(1.0f > 0.0)) {
                    LayoutChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                val weight = LayoutWeightElement(1.0f, true)
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.center, AlignmentConstants.start, composer, 0)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap()
                val columnMaterialized = ModifierMaterializer.materialize(composer, weight)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                RuntimeOps.set(composer, columnPolicy, setPolicy)
                RuntimeOps.set(composer, columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    CompositeKeys.applyHash(columnHash, composer, columnHash, setHash)
                }
                RuntimeOps.set(composer, columnMaterialized, setModifier)
                val labelStyle = TextStyling(0L, TextUnits.sp(20), FontWeights.bold, null, 0L, 0, 0L, null, 16777209)
                Texts.text(label, null, AppTheme.colors(composer).textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer,
                    dirty and 0xe, 1572864, 65530)
                val valueStyle = TextStyling(0L, TextUnits.sp(16), null, null, 0L, 0, 0L, null, 16777213)
                Texts.text(value, null, AppTheme.colors(composer).textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, valueStyle, composer,
                    dirty shr 3 and 0xe, 1572864, 65530)
                composer.end(true)
                // dirty shr 6 and 0x7e moves checked (bits 7–9) and onToggle (bits 10–12) to bits
                // 1–6, the switch's first two arguments.
                androidx.compose.material3.d_2.a(
                    checked, onToggle, null, null, false,
                    SwitchStyles.colors(AppTheme.colors(composer).accent, AppTheme.colors(composer).accent, 0L, AppTheme.colors(composer).accent,
                        AppTheme.colors(composer).muted, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 65484),
                    composer, dirty shr 6 and 0x7e, 92
                )
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ToggleRowRestartLambda(label, value, checked, onToggle, changed)
            }
        }

        /**
         * Shows a label, the current value, a fixed note, a text field bound to local input state,
         * and RESET and APPLY buttons. The field's text lives in remembered state seeded with an
         * empty string and never taken from value, so value appears only in the "Current Value: "
         * line. RESET calls onClick; APPLY runs a SubmitLambda built from onChange and the input
         * state.
         */
        @JvmStatic
        fun showEditableField(label: String, value: String, onClick: () -> Unit, onChange: (String) -> Unit, composer: GroupComposer, changed: Int) {
            composer.startRestartGroup(-1279606214)
            // value is tracked in bits 7–9, onClick in 10–12 and onChange in 13–15. Bits 1–6 come
            // only from the caller's changed, so label is never compared here.
            val dirty = changed or (if (composer.changed(value)) 256 else 128) or (if (composer.changedInstance(onClick)) 2048 else 1024) or
                (if (composer.changedInstance(onChange)) 16384 else 8192)
            if ((dirty and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(900822843)
                var inputState = composer.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if (inputState == empty) {
                    inputState = RuntimeOps.mutableStateOf("")
                    composer.updateRememberedValue(inputState)
                }
                val input = inputState as StateHolder
                composer.end(false)
                val base = EmptyModifier.INSTANCE
                val rowModifier = a_2.i(
                    UiExtras.border(c_2.o(c_2.q(base, 3), 400f), 2f, AppTheme.colors(composer).accent, ShapeConstants.rectangle),
                    Dimensions.spacing.G(composer)
                )
                val top = AlignmentConstants.top
                val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, top, composer, 0)
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                val factory = NodeSetters.create
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                val setPolicy = NodeSetters.setMeasurePolicy
                RuntimeOps.set(composer, rowPolicy, setPolicy)
                val setLocals = NodeSetters.setLocals
                RuntimeOps.set(composer, locals, setLocals)
                val setHash = NodeSetters.setHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    CompositeKeys.applyHash(hash, composer, hash, setHash)
                }
                val setModifier = NodeSetters.setModifier
                RuntimeOps.set(composer, materialized, setModifier)
                if (!(1.0f > 0.0)) {
                    LayoutChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                val weight = LayoutWeightElement(1.0f, true)
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.center, AlignmentConstants.start, composer, 0)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap()
                val columnMaterialized = ModifierMaterializer.materialize(composer, weight)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                RuntimeOps.set(composer, columnPolicy, setPolicy)
                RuntimeOps.set(composer, columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    CompositeKeys.applyHash(columnHash, composer, columnHash, setHash)
                }
                RuntimeOps.set(composer, columnMaterialized, setModifier)
                val labelStyle = TextStyling(0L, TextUnits.sp(20), FontWeights.bold, null, 0L, 0, 0L, null, 16777209)
                Texts.text(label, null, AppTheme.colors(composer).textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer,
                    6, 1572864, 65530)
                val currentText = ComposeOutlines.concat("Current Value: ", value)
                val currentStyle = TextStyling(0L, TextUnits.sp(16), null, null, 0L, 0, 0L, null, 16777213)
                Texts.text(currentText, null, AppTheme.colors(composer).accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, currentStyle, composer,
                    0, 1572864, 65530)
                val noteStyle = TextStyling(0L, TextUnits.sp(16), null, null, 0L, 0, 0L, null, 16777213)
                Texts.text("Only works on Test environment. App will restart on APPLY or RESET.", null, AppTheme.colors(composer).textSecondary,
                    0L, null, 0L, null, 0L, 0, false, 0, 0, noteStyle, composer, 6, 1572864, 65530)
                val fieldModifier = c_2.d(base, 1.0f)
                val inputValue = input.current as String
                val fieldColors = TextFieldStyles.colors(AppTheme.colors(composer).textPrimary, AppTheme.colors(composer).textPrimary,
                    AppTheme.colors(composer).textPrimary, AppTheme.colors(composer).textPrimary, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, composer, 2147483632)
                composer.startReplaceGroup(924124748)
                var changeHandler = composer.rememberedValue()
                if (changeHandler == empty) {
                    // The change handler captures only the input state, so it is created once and
                    // never rebuilt.
                    changeHandler = TextChangeLambda(input, 3)
                    composer.updateRememberedValue(changeHandler)
                }
                @Suppress("UNCHECKED_CAST")
                val onValueChange = changeHandler as (String) -> Unit
                composer.end(false)
                TextFields.textField(inputValue, onValueChange, fieldModifier, false, false, null, null, null, null, null, null, false, 0, 0,
                    null, fieldColors, composer, 432, 0, 4194296)
                val buttonsModifier = a_2.k(c_2.d(base, 1.0f), 0.0f, 10f, 1)
                val buttonsPolicy = RowPolicies.rowPolicy(Arrangements.spaceBetween, top, composer, 6)
                val buttonsHash = composer.compoundKeyHash
                val buttonsLocals = composer.currentCompositionLocalMap()
                val buttonsMaterialized = ModifierMaterializer.materialize(composer, buttonsModifier)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                RuntimeOps.set(composer, buttonsPolicy, setPolicy)
                RuntimeOps.set(composer, buttonsLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != buttonsHash) {
                    CompositeKeys.applyHash(buttonsHash, composer, buttonsHash, setHash)
                }
                RuntimeOps.set(composer, buttonsMaterialized, setModifier)
                composer.startReplaceGroup(-2092311702)
                // The RESET lambda is rebuilt only when onClick's slot reads changed (2048).
                val resetChanged = (dirty and 0x1c00) == 2048
                var reset = composer.rememberedValue()
                if (resetChanged || reset == empty) {
                    reset = InvokeLambda(onClick, 26)
                    composer.updateRememberedValue(reset)
                }
                @Suppress("UNCHECKED_CAST")
                val onReset = reset as () -> Unit
                composer.end(false)
                UiComponents.textButton(null, null, false, "RESET", 0L, 0L, 0L, 0.0f, null, false, null, null, false, 0.0f, onReset, composer,
                    3072, 0, 16375)
                composer.startReplaceGroup(-2092307373)
                // The APPLY lambda is rebuilt only when onChange's slot reads changed (16384), and
                // it keeps the same input state either way.
                val submitChanged = (dirty and 0xe000) == 16384
                var submit = composer.rememberedValue()
                if (submitChanged || submit == empty) {
                    submit = SubmitLambda(16, onChange, input)
                    composer.updateRememberedValue(submit)
                }
                @Suppress("UNCHECKED_CAST")
                val onSubmit = submit as () -> Unit
                composer.end(false)
                UiComponents.textButton(null, null, false, "APPLY", 0L, 0L, 0L, 0.0f, null, false, null, null, false, 0.0f, onSubmit, composer,
                    3072, 0, 16375)
                // Closes the buttons row, then the column, then the outer row, innermost first.
                composer.end(true)
                composer.end(true)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = EditableFieldRestartLambda(label, value, onClick, onChange, changed)
            }
        }

        /**
         * Shows three lines in a start-aligned column: the title, or an empty string when null; a
         * caption from a string resource, shown only when title is non-null and empty otherwise;
         * and the subtitle, or an empty string when null. All three use TextAlignment(textAlign).
         */
        @JvmStatic
        fun showReadOnlyField(modifier: UiModifier, title: String?, subtitle: String?, textAlign: Int, composer: GroupComposer, changed: Int) {
            composer.startRestartGroup(-1873992274)
            val dirty = changed or (if (composer.changed(modifier)) 4 else 2) or (if (composer.changed(title)) 32 else 16) or
                (if (composer.changed(subtitle)) 256 else 128) or (if (composer.changedInt(textAlign)) 2048 else 1024)
            if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val policy = ColumnPolicies.columnPolicy(Arrangements.spacedBy(3f), AlignmentConstants.start, composer, 6)
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val factory = NodeSetters.create
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                RuntimeOps.set(composer, policy, NodeSetters.setMeasurePolicy)
                RuntimeOps.set(composer, locals, NodeSetters.setLocals)
                val setHash = NodeSetters.setHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    CompositeKeys.applyHash(hash, composer, hash, setHash)
                }
                RuntimeOps.set(composer, materialized, NodeSetters.setModifier)
                val base = EmptyModifier.INSTANCE
                val titleModifier = c_2.d(base, 1.0f)
                val emptyText = ""
                val titleText = if (title == null) "" else title
                val titleSize = FontSizes.resolve(FontSize.H7, composer)
                val primary = AppTheme.colors(composer).textPrimary
                val fontsLocal = TypographyLocals.localFonts
                val titleStyle = (composer.consume(fontsLocal) as AppFonts).regular
                val alignment = TextAlignment(textAlign)
                // dirty shl 18 and 0x70000000 moves textAlign's slot (bits 10–12) to bits 28–30;
                // the same flags go to all three Texts.text calls.
                val textFlags = (dirty shl 18 and 0x70000000) or 0x30
                Texts.text(titleText, titleModifier, primary, titleSize, null, 0L, alignment, 0L, 2, false, 1, 0, titleStyle, composer, textFlags,
                    3120, 54768)
                val captionModifier = c_2.d(base, 1.0f)
                composer.startReplaceGroup(-589485329)
                // The caption lookup has its own replace group because it only happens for a
                // non-null title.
                val caption = if (title != null) ResourceComposables.stringResource(2131820728, composer) else ""
                composer.end(false)
                val captionSize = FontSizes.resolve(FontSize.Subtitle1, composer)
                val secondary = AppTheme.colors(composer).textSecondary
                val captionStyle = (composer.consume(fontsLocal) as AppFonts).regular
                Texts.text(caption, captionModifier, secondary, captionSize, null, 0L, TextAlignment(textAlign), 0L, 0, false, 0, 0, captionStyle,
                    composer, textFlags, 0, 65008)
                val subtitleModifier = c_2.d(base, 1.0f)
                val subtitleText = if (subtitle != null) subtitle else emptyText
                val subtitleSize = FontSizes.resolve(FontSize.H8, composer)
                val subtitleColor = AppTheme.colors(composer).textPrimary
                val subtitleStyle = (composer.consume(fontsLocal) as AppFonts).regular
                Texts.text(subtitleText, subtitleModifier, subtitleColor, subtitleSize, null, 0L, TextAlignment(textAlign), 0L, 2, false, 1, 0,
                    subtitleStyle, composer, textFlags, 3120, 54768)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = TextPairRestartLambda(modifier, title, subtitle, textAlign, changed)
            }
        }

        /**
         * Shows two label-and-value pairs side by side: the duration as minutes and seconds, and
         * the count, or N/A when the count is null or not positive. The gap between the pairs
         * depends on LayoutMode.
         */
        @JvmStatic
        fun showTimeDisplay(modifier: UiModifier, durationSeconds: Int?, count: Int?, composer: GroupComposer, changed: Int) {
            composer.startRestartGroup(-5453467)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(durationSeconds)) 32 else 16)
            }
            if (((if ((changed and 0x180) == 0) dirty or (if (composer.changed(count)) 256 else 128) else dirty) and 0x93) == 146 &&
                composer.isSkipping()
            ) {
                composer.skipToGroupEnd()
            } else {
                val verticalAlignment = AlignmentConstants.centerVertically
                val spacing = Dimensions.spacing
                composer.startReplaceGroup(1710130774)
                // Gaps: NARROW_COMPACT keeps 30 and WIDE_COMPACT uses 20; WIDE_NORMAL, WIDE_ULTRA,
                // NARROW_ULTRA and SQUARE_ULTRA use 48. SQUARE_COMPACT, NARROW_NORMAL and
                // SQUARE_NORMAL use 20 when isSmall, 48 when not isMedium and 30 otherwise. Any
                // other mode throws NoBranchMatched.
                var gap = 30f
                val small = 20f
                val large = 48f
                val mode = composer.consume(LayoutModeLocals.localLayoutMode) as LayoutMode
                if (mode != LayoutMode.NARROW_COMPACT) {
                    if (mode != LayoutMode.WIDE_COMPACT) {
                        if (mode != LayoutMode.WIDE_NORMAL && mode != LayoutMode.WIDE_ULTRA &&
                            mode != LayoutMode.NARROW_ULTRA && mode != LayoutMode.SQUARE_ULTRA
                        ) {
                            if (mode != LayoutMode.SQUARE_COMPACT && mode != LayoutMode.NARROW_NORMAL &&
                                mode != LayoutMode.SQUARE_NORMAL
                            ) {
                                throw NoBranchMatched(0)
                            }
                            if (ComposeOutlines.isSmall(composer, -567668516, spacing, composer, false)) {
                                gap = small
                            } else if (!ComposeOutlines.isMedium(composer, -567667459, spacing, composer, false)) {
                                gap = large
                            }
                        } else {
                            gap = large
                        }
                    } else {
                        gap = small
                    }
                }
                composer.end(false)
                val rowPolicy = RowPolicies.rowPolicy(Arrangements.spacedBy(gap), verticalAlignment, composer, 48)
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val factory = NodeSetters.create
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                val setPolicy = NodeSetters.setMeasurePolicy
                RuntimeOps.set(composer, rowPolicy, setPolicy)
                val setLocals = NodeSetters.setLocals
                RuntimeOps.set(composer, locals, setLocals)
                val setHash = NodeSetters.setHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    CompositeKeys.applyHash(hash, composer, hash, setHash)
                }
                val setModifier = NodeSetters.setModifier
                RuntimeOps.set(composer, materialized, setModifier)
                // A null duration counts as 0. Integer division truncates toward zero, so 125
                // gives 2 minutes and 5 seconds, while -70 gives -1 and -10.
                val minutes = (if (durationSeconds != null) durationSeconds else 0) / 60
                val seconds = (if (durationSeconds != null) durationSeconds else 0) - minutes * 60
                val innerArrangement = Arrangements.spacedBy(spacing.p0(composer))
                val base = EmptyModifier.INSTANCE
                val durationPolicy = RowPolicies.rowPolicy(innerArrangement, verticalAlignment, composer, 48)
                val durationHash = composer.compoundKeyHash
                val durationLocals = composer.currentCompositionLocalMap()
                val durationMaterialized = ModifierMaterializer.materialize(composer, base)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                RuntimeOps.set(composer, durationPolicy, setPolicy)
                RuntimeOps.set(composer, durationLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != durationHash) {
                    CompositeKeys.applyHash(durationHash, composer, durationHash, setHash)
                }
                RuntimeOps.set(composer, durationMaterialized, setModifier)
                showSubtitle(null, ResourceComposables.stringResource(2131820716, composer), composer, 0)
                // The seconds text goes through kotlin.text.E with 2 before joining; the minutes
                // are printed as they are.
                showHeadline(null, minutes.toString() + ":" + kotlin.text.E(2, seconds.toString()), composer, 0)
                composer.end(true)
                val countPolicy = RowPolicies.rowPolicy(Arrangements.spacedBy(spacing.p0(composer)), verticalAlignment, composer, 48)
                val countHash = composer.compoundKeyHash
                val countLocals = composer.currentCompositionLocalMap()
                val countMaterialized = ModifierMaterializer.materialize(composer, base)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                RuntimeOps.set(composer, countPolicy, setPolicy)
                RuntimeOps.set(composer, countLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != countHash) {
                    CompositeKeys.applyHash(countHash, composer, countHash, setHash)
                }
                RuntimeOps.set(composer, countMaterialized, setModifier)
                showSubtitle(null, ResourceComposables.stringResource(2131820767, composer), composer, 0)
                // The count is shown only when above 0; null, 0 and negatives all show N/A.
                showHeadline(null, if (count != null && count > 0) count.toString() else "N/A", composer, 0)
                composer.end(true)
                // Closes the outer row after the two inner rows have closed.
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = TimeInfoRestartLambda(modifier, durationSeconds, count, changed, 6)
            }
        }
    }

    /**
     * Casts both listeners to ConnectionHandler and forwards everything to buildClientImpl. A
     * non-null listener of another type fails the cast with ClassCastException, while null passes
     * through the nullable casts.
     */
    open fun buildClient(
        context: Context,
        looper: Looper,
        settings: ClientConfig?,
        options: Any?,
        listener: ConnectedCallbacks?,
        handler: FailureListener?
    ): ApiClientHandle {
        return buildClientImpl(context, looper, settings, options, listener as ConnectionHandler?, handler as ConnectionHandler?)
    }

    /**
     * Always throws UnsupportedOperationException here, so buildClient only works in a subclass
     * that overrides this method.
     */
    open fun buildClientImpl(
        context: Context,
        looper: Looper,
        settings: ClientConfig?,
        options: Any?,
        connectedListener: ConnectionHandler?,
        failedListener: ConnectionHandler?
    ): ApiClientHandle {
        throw UnsupportedOperationException("buildClient must be implemented")
    }
}
