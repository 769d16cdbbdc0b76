/*
 * Gathers many small, unrelated helpers into one class. Each constructor sets a kind code and
 * fills two untyped slots. Most methods cast those slots to the types they expect, so a method
 * only works on an instance built by the matching constructor. The areas covered are debug-meta
 * property loading, Sentry log filtering, a size-bounded bitmap cache that spills to a weak cache,
 * image decode options, text edit batches, saved-state restore and save, view-to-window matrices,
 * list slot reuse, and bound-flag checks on list children. Only toString reads kind; the two slots
 * hold all state, and clear empties both.
 */
package io.sentry.internal.debugmeta

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.HandlerThread
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.view.WindowInsetsAnimation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.c0_2
import bitmaps.FixedBitmapService
import builders.EnhancementBuilder
import builders.FunctionBuilder
import builders.FunctionInfo
import builders.TaggedFunction
import bundles.BundleReader
import bundling.BundleWriter
import callbacks.ResultCallback
import calls.ClientCall
import cast.DeviceClient
import checks.Checks
import client.ClientConnection
import client.DeviceService
import collection.IntMaps
import collection.KeyedMap
import collection.ObjectIntMap
import collection.ValueList
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.a_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import configs.BitmapChecks
import descriptors.DescriptorTransform
import dispatch.ResultTarget
import dispatch.StatsHandler
import editing.TextBuffer
import emoji.EmojiSpannable
import emoji.GlyphInfo
import emoji.GlyphSpan
import emoji.ProcessCallback
import errors.StatusException
import fragments.FragmentLog
import fragments.Operation
import gap.GapBuffer
import handlers.SuccessHandler
import holders.ValueHolder
import images.BitmapCallback
import images.BitmapTarget
import input.EditCommand
import input.FieldValue
import insets.InsetsValue
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.j1_2
import ipc.BinderProxy
import items.ItemContentFactory
import java.io.IOException
import java.net.URL
import java.util.Enumeration
import java.util.Properties
import kotlin.collections.S_2
import layout.SlotIdSet
import layout.SlotReusePolicy
import loading.LoaderImpl
import locks.SyncLock
import matrix.MatrixConversion
import matrix.MatrixMath
import memory.BitmapLruCache
import memory.CacheEntry
import memory.CacheKey
import memory.CacheValue
import memory.StrongCache
import multimaps.MultiValueMaps
import platform.MatrixToWindowCalculator
import platform.MatrixTransforms
import predicates.TaggedPredicate
import ranges.TextRanges
import recycler.BoundFlags
import recycler.LruMap
import recycler.OrientationBounds
import registry.RegistryImpl
import request.CacheMode
import request.DecodeOptions
import request.FailedResult
import request.ImageFactory
import request.LoadRequest
import requests.ErrorHandler
import requests.RequestClient
import runtime.Scope
import runtime.StateObject
import saved.RegistryOwner
import saved.StateProvider
import settings.Settings
import signals.CancelListener
import sizing.ScaleMode
import sizing.SizeDimension
import sizing.TargetSize
import specs.RequestSpec
import support.DeviceFlags
import support.HardwarePolicy
import support.LimitedBitmapService
import support.NetworkMonitor
import support.RequestSupport
import tasks.CompletionSource
import text.AnnotatedText
import text.TextRange
import values.CommonValue
import weak.WeakCache

/**
 * Each interface method below serves a different kind of instance. Calling one on an instance of
 * another kind fails at the first cast of primary or secondary.
 */
open class c_2 : IDebugMetaLoader, ClientCall, SlotReusePolicy, BitmapCallback, MatrixToWindowCalculator,
    OnCompleteListener<Any?>, ResultCallback, ProcessCallback, StrongCache, CancelListener, ILogger {
    // selects which of the behaviours below this instance serves
    @JvmField
    val kind: Int

    /**
     * First slot. Its type depends on the constructor used: for example the logger for kind 0, the
     * weak cache for kind 25, the registry for kind 14 and the scratch float matrix for kind 10.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot, paired with primary: for example the class loader for kind 0, the bitmap LRU
     * cache for kind 25 and the two-int position array for kind 10.
     */
    @JvmField
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Returns the same options object when nothing changes. Otherwise it copies every field and
     * replaces only config and network cache policy. Example: a hardware config that the policy
     * refuses off the main thread, while reads are enabled and the monitor is offline, yields
     * ARGB_8888 with DISABLED.
     */
    fun updateOptions(options: DecodeOptions): DecodeOptions {
        var config = options.config
        var networkCachePolicy = options.networkCachePolicy
        var configChanged = false
        if (BitmapChecks.isHardware(config) && !(secondary as HardwarePolicy).allowOnWorkerThread()) {
            config = Bitmap.Config.ARGB_8888
            configChanged = true
        }
        var changed = configChanged
        // The network is checked only when the policy allows reads, so being offline never alters
        // a policy whose reads are already off.
        if (options.networkCachePolicy.readEnabled) {
            val callbacks = primary as NetworkMonitor
            // Registration and the online read share the monitor's lock, so isOnline is read after
            // register has run.
            val online = synchronized(callbacks) {
                callbacks.register()
                callbacks.isOnline
            }
            if (!online) {
                networkCachePolicy = CacheMode.DISABLED
                changed = true
            }
        }
        if (changed) {
            return DecodeOptions(
                options.context,
                config,
                options.colorSpace,
                options.size,
                options.scale,
                options.allowInexactSize,
                options.allowRgb565,
                options.premultipliedAlpha,
                options.diskCacheKey,
                options.headers,
                options.tags,
                options.parameters,
                options.memoryCachePolicy,
                options.diskCachePolicy,
                networkCachePolicy
            )
        }
        return options
    }

    /**
     * Drops the scope's entry from secondary, then clears matching values in primary for every
     * state object that entry held. Nothing happens when the scope is not present.
     */
    fun removeScope(scope: Scope) {
        val removed = (secondary as KeyedMap).remove(scope)
        if (removed != null) {
            val valuesByScope = primary as KeyedMap
            // The removed value is either one state object or a ValueList of them. Both paths
            // apply the same predicate built from the scope.
            if (removed is ValueList) {
                val content = removed.content
                val size = removed.size
                // Iterates only up to the list's size, not the full backing content array.
                for (index in 0 until size) {
                    MultiValueMaps.removeValueIf(valuesByScope, content[index] as StateObject, TaggedPredicate(scope, 12))
                }
            } else {
                MultiValueMaps.removeValueIf(valuesByScope, removed as StateObject, TaggedPredicate(scope, 12))
            }
        }
    }

    /**
     * Stays null until handleEmoji has added at least one span.
     */
    override fun getResult(): Any? {
        return primary as EmojiSpannable?
    }

    /**
     * Sends the namespace to the connected device service, then records the completion source as
     * the device client's single pending result.
     */
    override fun accept(client: Any?, source: Any?) {
        val deviceClient = primary as DeviceClient
        val namespace = secondary as String
        val connection: a_2 = client as ClientConnection
        val completion = source as CompletionSource
        // Fails unless the client's connection state equals 3, before any parcel is written.
        Checks.checkState("Not connected to device", deviceClient.connectionState == 3)
        val service: BinderProxy = connection.e() as DeviceService
        val parcel = service.obtainParcel()
        parcel.writeString(namespace)
        // The transaction is sent before the pending slot is checked, so a second call still
        // transmits its namespace even though its completion is then failed.
        service.transact(parcel, 5)
        synchronized(deviceClient.lock) {
            // Only one pending completion is held at a time. Under the lock, a later caller's
            // completion gets a StatusException with status code 2001 instead.
            if (deviceClient.pendingResult == null) {
                deviceClient.pendingResult = completion
                return
            }
            val status = Status(2001, null, null, null)
            completion.setException(StatusException(status))
        }
    }

    /**
     * The matrix is reset first, so whatever the caller passed in is discarded before the window
     * transform is built into it.
     */
    override fun calculateMatrixToWindow(view: View, matrix: FloatArray) {
        MatrixMath.reset(matrix)
        transformMatrixToWindow(view, matrix)
    }

    /**
     * Adds one GlyphSpan per reported glyph to a lazily created spannable. It returns true in
     * every case so processing continues.
     */
    override fun handleEmoji(charSequence: CharSequence, start: Int, end: Int, glyph: GlyphInfo): Boolean {
        // Glyphs with flag bit 4 set get no span, but still return true.
        if ((glyph.flags and 4) > 0) {
            return true
        }
        if ((primary as EmojiSpannable?) == null) {
            // Created on the first span only. Input that is already Spannable is wrapped directly;
            // any other CharSequence is first copied into a SpannableString.
            primary = EmojiSpannable(if (charSequence is Spannable) charSequence else SpannableString(charSequence))
        }
        val span = GlyphSpan(glyph)
        (primary as EmojiSpannable).setSpan(span, start, end, 33)
        return true
    }

    override fun loadDebugMeta(): List<Properties>? {
        val logger = primary as ILogger
        val list = ArrayList<Properties>()
        try {
            // Every resource with this name visible to the class loader is read, so several jars
            // can each add one Properties entry to the list.
            val resources: Enumeration<URL> =
                (secondary as ClassLoader).getResources("sentry-debug-meta.properties")
            while (resources.hasMoreElements()) {
                val url = resources.nextElement()
                // A RuntimeException while reading one file logs that file as malformed and moves
                // on to the next. An IOException leaves the whole loop for the outer catch,
                // keeping the properties already loaded.
                try {
                    url.openStream().use { stream ->
                        val properties = Properties()
                        properties.load(stream)
                        list.add(properties)
                        logger.log(SentryLevel.INFO, "Debug Meta Data Properties loaded from %s", url)
                    }
                } catch (e: RuntimeException) {
                    logger.log(SentryLevel.ERROR, e, "%s file is malformed.", url)
                }
            }
        } catch (e: IOException) {
            logger.log(SentryLevel.ERROR, e, "Failed to load %s", "sentry-debug-meta.properties")
        }
        // Returns null rather than an empty list when no file was loaded.
        if (list.isEmpty()) {
            logger.log(SentryLevel.INFO, "No %s file was found.", "sentry-debug-meta.properties")
            return null
        }
        return list
    }

    /**
     * Level 40 or above empties the cache by trimming to -1. Levels 10 through 19 halve it, so a
     * current size of 8000 trims to 4000. Other levels change nothing.
     */
    override fun trimMemory(level: Int) {
        if (level >= 40) {
            (secondary as BitmapLruCache).trimToSize(-1)
            return
        }
        if (10 <= level && level < 20) {
            val cache: LruMap = secondary as BitmapLruCache
            // Only the size read happens under the cache lock; the trim call runs after the lock
            // is released.
            val currentSize = synchronized(cache.lock as c0_2) {
                cache.currentSize
            }
            cache.trimToSize(currentSize / 2)
            return
        }
    }

    /**
     * Copies the entry's bitmap and extras into a new CacheValue; the stored size stays inside the
     * cache entry.
     */
    override fun get(key: CacheKey): CacheValue? {
        val entry = (secondary as BitmapLruCache).get(key) as CacheEntry?
        if (entry != null) {
            return CacheValue(entry.bitmap, entry.extras)
        }
        return null
    }

    /**
     * Stores the bitmap in the holder, points the target at that holder, then asks the target to
     * refresh.
     */
    override fun onBitmapLoaded(bitmap: Bitmap) {
        val holder = primary as ValueHolder
        holder.value = bitmap
        val target = secondary as BitmapTarget
        target.source = holder
        target.refresh()
    }

    /**
     * Two slots may reuse each other only when the factory reports equal content types for both
     * ids.
     */
    override fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean {
        val factory = primary as ItemContentFactory
        return factory.contentTypeOf(slotId) == factory.contentTypeOf(reusableSlotId)
    }

    /**
     * Counts slots per content type in the order the set yields them and removes any slot beyond
     * the seventh of its type. Example: nine slots of one type keep the first seven seen and drop
     * the last two. The count map is cleared first, so counts never carry over between calls.
     */
    override fun getSlotsToRetain(slotIds: SlotIdSet) {
        val countPerType = secondary as ObjectIntMap
        countPerType.clear()
        for (slotId in slotIds) {
            val type = (primary as ItemContentFactory).contentTypeOf(slotId)
            // A negative index means the type has no count yet, so counting starts at 0.
            val index = countPerType.findKeyIndex(type)
            var count = if (index >= 0) countPerType.values[index] else 0
            // no more than 7 slots of one content type are kept
            if (count == 7) {
                slotIds.remove(slotId)
                continue
            }
            count++
            countPerType.putValue(count, type)
        }
    }

    /**
     * Forwards to the wrapped logger only when one is set and isEnabled allows the level;
     * otherwise the message is dropped.
     */
    override fun log(level: SentryLevel, message: String, vararg args: Any?) {
        val logger = primary as ILogger?
        if (logger != null && isEnabled(level)) {
            logger.log(level, message, *args)
        }
    }

    /**
     * Bitmaps whose allocation size fits within maxSize go into the LRU cache. Larger ones are
     * removed from it and handed to the weak cache. Example: with maxSize 4096, a 5000-byte bitmap
     * goes to the weak cache and evicts any LRU entry under the same key.
     */
    override fun set(key: CacheKey, bitmap: Bitmap, extras: Map<*, *>) {
        val size = BitmapChecks.allocationSize(bitmap)
        val cache: LruMap = secondary as BitmapLruCache
        // maxSize is read under the cache lock; the put or remove that follows runs outside it.
        val maxSize = synchronized(cache.lock as c0_2) {
            cache.maxSize
        }
        if (size <= maxSize) {
            (secondary as BitmapLruCache).put(key, CacheEntry(bitmap, extras, size))
            return
        }
        (secondary as BitmapLruCache).remove(key)
        (primary as WeakCache).set(key, bitmap, extras, size)
    }

    /**
     * Applies each command in order to the buffer. On success it returns a new FieldValue built
     * from the buffer's text, selection and composition, and stores it in primary.
     */
    fun applyEditCommands(commands: List<EditCommand>): FieldValue {
        // Declared outside the try so the catch can tell which command threw.
        var current: EditCommand? = null
        try {
            val size = commands.size
            var index = 0
            while (index < size) {
                current = commands[index]
                current.applyTo(secondary as TextBuffer)
                index++
            }
        } catch (e: Exception) {
            // Any failure rethrows as a RuntimeException. Its message records buffer length,
            // composition and selection, then lists every command formatted by a TaggedFunction
            // given the failing command. The original exception is kept as the cause.
            val failedCommand = current
            val buffer = secondary as TextBuffer
            val builder = StringBuilder()
            val length = (buffer.gapText as GapBuffer).length()
            val composition = buffer.composition().toString()
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition +
                    ", selection=" + TextRange.format(TextRanges.pack(buffer.selectionStart, buffer.selectionEnd)) + "):"
            )
            builder.append('\n')
            commands.joinTo(builder, "\n", transform = TaggedFunction(10, failedCommand, this))
            throw RuntimeException(builder.toString(), e)
        }
        val buffer = secondary as TextBuffer
        val text = AnnotatedText((buffer.gapText as GapBuffer).toString())
        // The buffer's selection start and end are packed into one value before the direction
        // check below.
        val range = TextRanges.pack(buffer.selectionStart, buffer.selectionEnd)
        val selection = TextRange(range)
        // a reversed previous selection keeps its direction
        val packed = if (!TextRange.isReversed((primary as FieldValue).selection)) {
            selection.packedValue
        } else {
            // Example: a buffer selection of 2 to 5, with a reversed previous selection, is packed
            // as start 5 and end 2.
            TextRanges.pack(TextRange.max(range), TextRange.min(range))
        }
        val value = FieldValue(text, packed, buffer.composition())
        // Stored so the next batch compares its direction against this value's selection.
        primary = value
        return value
    }

    /**
     * Requires both options.isDebug and a level at or above diagnosticLevel. With diagnosticLevel
     * WARNING, ERROR passes and INFO does not, and a null level always fails.
     */
    override fun isEnabled(level: SentryLevel?): Boolean {
        val options = secondary as SentryOptions
        val diagnosticLevel = options.diagnosticLevel
        if (level == null) {
            return false
        }
        return options.isDebug && level.ordinal >= diagnosticLevel.ordinal
    }

    /**
     * Drops both slots; any later method that casts them will fail.
     */
    fun clear() {
        primary = null
        secondary = null
    }

    /**
     * Same gating as the message-only overload, passing the throwable through.
     */
    override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {
        val logger = primary as ILogger?
        if (logger != null && isEnabled(level)) {
            logger.log(level, throwable, message, *args)
        }
    }

    /**
     * Ends the animator first, then logs a verbose line naming the operation only when FragmentLog
     * reports level 2 enabled.
     */
    override fun onCancel() {
        (primary as Animator).end()
        if (FragmentLog.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animator from operation " + (secondary as Operation) + " has been canceled.")
        }
    }

    /**
     * On completion, removes the completion source held in primary from the map stored in the
     * holder's value; the task itself is not inspected.
     */
    override fun onComplete(task: Task<Any?>) {
        @Suppress("UNCHECKED_CAST")
        ((secondary as ValueHolder).value as MutableMap<Any?, Any?>).remove(primary as CompletionSource)
    }

    override fun log(level: SentryLevel, message: String, throwable: Throwable?) {
        val logger = primary as ILogger?
        if (logger != null && isEnabled(level)) {
            logger.log(level, message, throwable)
        }
    }

    /**
     * POSTs the result string as the body. Success goes to the target held in secondary, and
     * errors to an ErrorHandler bound to the same client.
     */
    override fun onResult(result: Any?) {
        val body = result as String
        val client = primary as RequestClient
        val spec = RequestSpec(6)
        spec.method = "POST"
        spec.body = body
        val request = client.newRequest(spec)
        request.on("success", SuccessHandler(secondary as ResultTarget, 2))
        request.on("error", ErrorHandler(client, 2))
        request.send()
    }

    /**
     * Walks child indices from fromIndex toward toIndex, excluding toIndex, and checks each
     * child's decorated span against the parent's padded span using bound flags.
     */
    fun findOneViewWithinBoundFlags(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val helper = primary as OrientationBounds
        val parentStart = helper.startAfterPadding()
        val parentEnd = helper.endAfterPadding()
        // Example: from 5 to 0 visits 5, 4, 3, 2, 1. When the two indices are equal, no child is
        // visited and null is returned.
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptable: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = when (helper.orientation) {
                0 -> helper.layoutManager.childAt(index)
                else -> helper.layoutManager.childAt(index)
            }
            val childStart = helper.decoratedStart(child)
            val childEnd = helper.decoratedEnd(child)
            // The same BoundFlags object is overwritten for every child, so its fields only
            // reflect the child currently being checked.
            val bounds = secondary as BoundFlags
            bounds.parentStart = parentStart
            bounds.parentEnd = parentEnd
            bounds.childStart = childStart
            bounds.childEnd = childEnd
            // A preferred match returns at once. For acceptable matches only the latest one seen
            // is kept, and it is returned when the walk ends without a preferred match; zero flags
            // skip that check.
            if (preferredFlags != 0) {
                bounds.flags = preferredFlags
                if (bounds.matches()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                bounds.flags = acceptableFlags
                if (bounds.matches()) {
                    acceptable = child
                }
            }
            index += step
        }
        return acceptable
    }

    /**
     * Runs the caller's block on a fresh FunctionBuilder, then records return and parameter info
     * under a key of the form className.descriptor.
     */
    fun function(name: String, block: (FunctionBuilder) -> Unit) {
        val signatures = (secondary as EnhancementBuilder).signatures
        val builder = FunctionBuilder(this, name)
        block(builder)
        val parameters = builder.parameters
        val parameterTypes = parameters.map { it.first }
        val returnType = builder.returnType.first
        val functionName = builder.functionName
        // The descriptor is the function name, the parameter types joined through
        // DescriptorTransform in parentheses, then the return type. A one-character return such as
        // V stays as is, while java/lang/String becomes Ljava/lang/String;.
        val descriptor = StringBuilder().append(functionName).append('(')
            .append(parameterTypes.joinToString("", transform = DescriptorTransform.INSTANCE)).append(')')
            .append(if (returnType.length > 1) "L$returnType;" else returnType).toString()
        val className = primary as String
        val signature = "$className.$descriptor"
        val returnInfo = builder.returnType.second
        val parameterInfos = parameters.map { it.second }
        signatures.put(signature, FunctionInfo(returnInfo, parameterInfos))
    }

    /**
     * Only kind 12 gets a custom form, showing the lower and upper insets; every other kind uses
     * the default.
     */
    override fun toString(): String {
        return when (kind) {
            12 -> "Bounds{lower=" + (primary as InsetsValue) + " upper=" + (secondary as InsetsValue) + "}"
            else -> super.toString()
        }
    }

    /**
     * Same span comparison as the scan above, for one view against the fixed flag set 24579.
     */
    fun isViewWithinBoundFlags(view: View): Boolean {
        val helper = primary as OrientationBounds
        val parentStart = helper.startAfterPadding()
        val parentEnd = helper.endAfterPadding()
        val childStart = helper.decoratedStart(view)
        val childEnd = helper.decoratedEnd(view)
        val bounds = secondary as BoundFlags
        bounds.parentStart = parentStart
        bounds.parentEnd = parentEnd
        bounds.childStart = childStart
        bounds.childEnd = childEnd
        bounds.flags = 24579
        return bounds.matches()
    }

    /**
     * Builds decode options straight from the request. colorSpace and diskCacheKey are left null.
     */
    fun createOptions(request: LoadRequest, size: TargetSize): DecodeOptions {
        var config = request.bitmapConfig
        // A hardware config falls back to ARGB_8888 when the request forbids hardware or the
        // policy refuses hardware on the main thread for this size.
        if (BitmapChecks.isHardware(config) &&
            (BitmapChecks.isHardware(config) && !request.allowHardware || !(secondary as HardwarePolicy).allowOnMainThread(size))
        ) {
            config = Bitmap.Config.ARGB_8888
        }
        val width = size.width
        val undefined = SizeDimension.undefined
        // The request's scale is used only when both width and height are defined; otherwise it is
        // FIT.
        val scale = if (width != undefined && size.height != undefined) request.scale else ScaleMode.FIT
        // RGB_565 is allowed only when requested and the config is not ALPHA_8.
        val allowRgb565 = if (request.allowRgb565) config != Bitmap.Config.ALPHA_8 else false
        val allowInexactSize = RequestSupport.allowInexactSize(request)
        return DecodeOptions(
            request.context,
            config,
            null,
            size,
            scale,
            allowInexactSize,
            allowRgb565,
            request.premultipliedAlpha,
            null,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            request.networkCachePolicy
        )
    }

    fun performAttach() {
        (primary as RegistryImpl).performAttach()
    }

    /**
     * Loads the registry's restored state from the bundle under a fixed key and marks the registry
     * restored.
     */
    fun performRestore(savedState: Bundle?) {
        val registry = primary as RegistryImpl
        // Attaches on demand, so restore works even when performAttach was not called first.
        if (!registry.attached) {
            registry.performAttach()
        }
        val owner: LifecycleOwner = registry.owner as RegistryOwner
        // Must run before the owner reaches STARTED, and only once; either violation throws
        // IllegalStateException.
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            throw IllegalStateException("performRestore cannot be called when owner is " + owner.lifecycle.currentState)
        }
        if (registry.restored) {
            throw IllegalStateException("SavedStateRegistry was already restored.")
        }
        var restoredState: Bundle? = null
        // A null bundle, or one without the key, still marks the registry restored, with null
        // state.
        if (savedState != null) {
            if (savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
                restoredState = BundleReader.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", savedState)
            }
        }
        registry.restoredState = restoredState
        registry.restored = true
    }

    /**
     * Merges any unconsumed restored state with every provider's current output into one bundle
     * and nests it in outBundle.
     */
    fun performSave(outBundle: Bundle) {
        val registry = primary as RegistryImpl
        S_2.c()
        val bundle = CommonValue.bundleOf(*arrayOf<Pair<String, Any?>>())
        // Restored state is copied first, so a provider writing the same key overwrites the
        // restored value.
        val restoredState = registry.restoredState as Bundle?
        if (restoredState != null) {
            bundle.putAll(restoredState)
        }
        // Providers are iterated under the registry lock, so the map is read while that lock is
        // held.
        synchronized(registry.lock as SyncLock) {
            @Suppress("UNCHECKED_CAST")
            for ((key, provider) in registry.providers as LinkedHashMap<String, StateProvider>) {
                BundleWriter.putBundle(bundle, key, provider.saveState())
            }
        }
        // When no state exists at all, nothing is written to outBundle.
        if (!bundle.isEmpty) {
            BundleWriter.putBundle(outBundle, "androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
        }
    }

    /**
     * Builds the view-to-window transform into matrix. The float array in primary serves as a
     * scratch matrix, reset before each use, so its prior contents never matter.
     */
    fun transformMatrixToWindow(view: View, matrix: FloatArray) {
        val parent = view.parent
        val tmpMatrix = primary as FloatArray
        // Recurses to the topmost View ancestor first, so ancestors' transforms reach matrix
        // before this view's scroll and offset.
        if (parent is View) {
            transformMatrixToWindow(parent, matrix)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            MatrixMath.reset(tmpMatrix)
            MatrixMath.translate(tmpMatrix, scrollX, scrollY)
            MatrixTransforms.preTransform(matrix, tmpMatrix)
            val left = view.left.toFloat()
            val top = view.top.toFloat()
            MatrixMath.reset(tmpMatrix)
            MatrixMath.translate(tmpMatrix, left, top)
            MatrixTransforms.preTransform(matrix, tmpMatrix)
        } else {
            // The topmost view has no View parent, so its offset comes from getLocationInWindow,
            // written into the reused two-int array, rather than from left and top.
            val position = secondary as IntArray
            view.getLocationInWindow(position)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            MatrixMath.reset(tmpMatrix)
            MatrixMath.translate(tmpMatrix, scrollX, scrollY)
            MatrixTransforms.preTransform(matrix, tmpMatrix)
            val left = position[0].toFloat()
            val top = position[1].toFloat()
            MatrixMath.reset(tmpMatrix)
            MatrixMath.translate(tmpMatrix, left, top)
            MatrixTransforms.preTransform(matrix, tmpMatrix)
        }
        val viewMatrix = view.matrix
        // The view's own matrix is applied last, after scroll and offset, and only when it is not
        // identity.
        if (!viewMatrix.isIdentity) {
            MatrixConversion.setFrom(viewMatrix, tmpMatrix)
            MatrixTransforms.preTransform(matrix, tmpMatrix)
        }
    }

    // same as the three-argument constructor with the two values swapped
    constructor(kind: Int, first: Any?, second: Any?, swapped: Boolean) {
        this.kind = kind
        primary = second
        secondary = first
    }

    /**
     * Leaves both slots null.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 28: primary is the network monitor, and secondary is a bitmap service chosen by SDK
     * level.
     */
    constructor(loader: LoaderImpl, callbacks: NetworkMonitor) {
        kind = 28
        primary = callbacks
        val sdk = Build.VERSION.SDK_INT
        // SDK 26 and 27 get LimitedBitmapService and SDK 28 or above gets FixedBitmapService(3,
        // true), unless DeviceFlags.blocked. Every other case falls through to
        // FixedBitmapService(3, false).
        if (sdk >= 26) {
            if (!DeviceFlags.blocked) {
                secondary = if (sdk != 26 && sdk != 27) FixedBitmapService(3, true) else LimitedBitmapService()
                return
            }
        } else {
            val blocked = DeviceFlags.blocked
        }
        secondary = FixedBitmapService(3, false)
    }

    /**
     * Kind 14: primary is the registry that performAttach, performRestore and performSave use.
     */
    constructor(registry: RegistryImpl) {
        kind = 14
        primary = registry
        secondary = j1_2(registry)
    }

    /**
     * Kind 0: the logger and class loader pair used by loadDebugMeta.
     */
    constructor(logger: ILogger) {
        kind = 0
        val classLoader = c_2::class.java.classLoader
        primary = logger
        // Falls back to the system class loader when this class reports no loader.
        secondary = classLoader ?: ClassLoader.getSystemClassLoader()
    }

    /**
     * Kind 25: the weak cache takes bitmaps too large for the LRU cache, which is created here
     * with this instance passed in.
     */
    constructor(maxSize: Int, weakCache: WeakCache) {
        kind = 25
        primary = weakCache
        secondary = BitmapLruCache(maxSize, this)
    }

    constructor(context: Context) {
        kind = 4
        primary = context
    }

    /**
     * Kind 7: secondary holds the per-type counts that getSlotsToRetain clears and refills on each
     * call.
     */
    constructor(factory: ItemContentFactory) {
        kind = 7
        primary = factory
        val empty = IntMaps.empty
        secondary = ObjectIntMap()
    }

    /**
     * Kind 13: one shared BoundFlags object, starting with flags 0, reused by both bound-checking
     * methods.
     */
    constructor(helper: OrientationBounds) {
        kind = 13
        primary = helper
        val bounds = BoundFlags()
        bounds.flags = 0
        secondary = bounds
    }

    /**
     * Kind 19: the class name prefixes each signature key built by function.
     */
    constructor(builder: EnhancementBuilder, className: String) {
        kind = 19
        secondary = builder
        primary = className
    }

    /**
     * Kind 12: converts both platform bounds so toString can print them.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) {
        kind = 12
        primary = InsetsValue.fromPlatform(bounds.lowerBound)
        secondary = InsetsValue.fromPlatform(bounds.upperBound)
    }

    constructor(settings: Settings) {
        kind = 15
        secondary = settings
    }

    /**
     * Kind 26 gets a stats handler and a HashMap; every other kind gets the two KeyedMaps that
     * removeScope expects.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            26 -> {
                secondary = HashMap<Any?, Any?>()
                // The thread is started before its looper is read, because the handler needs a
                // running looper.
                val thread = HandlerThread("Segment-Stats", 10)
                thread.start()
                primary = StatsHandler(thread.looper, this, 10)
                return
            }
            else -> {
                primary = KeyedMap()
                secondary = KeyedMap()
                return
            }
        }
    }

    /**
     * Kind 10: the scratch matrix and a two-int position array for the window transform.
     */
    constructor(tmpMatrix: FloatArray) {
        kind = 10
        primary = tmpMatrix
        secondary = IntArray(2)
    }

    companion object {
        /**
         * Builds a FailedResult with no image for the given request and throwable.
         */
        @JvmStatic
        fun errorResult(request: LoadRequest, throwable: Throwable): FailedResult {
            val errorFactory: ImageFactory = RequestSupport.defaultFactory
            return FailedResult(null, request, throwable)
        }
    }
}
