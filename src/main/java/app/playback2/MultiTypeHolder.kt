/*
 * One class that acts as several unrelated helpers, selected by the constructor that built it: a
 * WidgetFrame editor, a TypedArray reader, service-binding parts, a builder for ApiRepository, a
 * DrawingScope accessor, a widget measurer over a root WidgetContainer, and a stream reader for
 * one sample format. Values live in the untyped slots first, second and third and are cast back on
 * every access. Each method therefore works only on a holder built by the matching constructor; on
 * a holder of another kind the casts or !! fail. For the stream reader, initialize must run before
 * consume, because consume casts the adjuster and output that initialize stores.
 */
package app.playback2

import android.content.ComponentName
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import app.binding.ServiceBinder
import app.drawscope.DrawingScope
import app.events.Priority
import app.extract.SampleOutput
import app.extract.WriteRequest
import app.fonts.BooleanFunctionReference
import app.frames.WidgetFrame
import app.graphics.DrawCanvas
import app.host.HostView
import app.layout.LayoutWidget
import app.layout.WidgetContainer
import app.measure.MeasureRequest
import app.measure.WidgetMeasurer
import app.media.ArcOperation
import app.media.MimeTypeUtils
import app.media.ShapeArcOperation
import app.media.util.Checks
import app.media.util.LineOperation
import app.media.util.PauseAction
import app.media.util.Platform
import app.requests.ContextLambda
import app.session.SessionCallback
import app.settings.ApplyPlaybackSettingAction
import app.streams.StreamReader
import app.streams.TrackIdGenerator
import app.transport.ApiRepository
import app.ui.UiUtils
import app.units.ImageSource
import app.units.LoginManager
import app.values.EmptyStateItem
import app.widget.DrawableStore
import app.widget.FontCallback
import java.lang.reflect.Method
import kotlin.ranges.IntRange

/**
 * Holds up to three values whose meaning depends on the constructor that built it;
 * [kind] tells which one it was.
 */
class MultiTypeHolder : EmptyStateItem, StreamReader
{
    // Set once by each constructor to a value from 0 to 8. Only toString reads it, to choose the
    // frame format for kind 0.
    val kind: Int
    // Holds, for example, the WidgetFrame for kind 0, the Context for kind 1, the ArrayList for
    // kind 5 and the ShapeArcOperation format for kind 6.
    var first: Any? = null
    // Holds the CompanionListener for kind 0, the TypedArray for kind 1, the MeasureRequest for
    // kind 5, and the PauseAction once initialize has run.
    var second: Any? = null
    // Holds the DrawingScope for kind 4 and the root WidgetContainer for kind 5. For kind 1,
    // getFont creates a TypedValue here on first use.
    var third: Any? = null

    // Leaves all three slots null. setBackendName fills first, and build needs both first and
    // third before it succeeds.
    constructor()
    {
        kind = 3
    }

    companion object
    {
        @JvmStatic
        fun obtain(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): MultiTypeHolder
        {
            // Wraps the styled attributes with defStyleRes fixed at 0. recycleTypedArray releases
            // the resulting TypedArray.
            return MultiTypeHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }
    }

    override fun setIntValue(type: Int, value: Int): Boolean
    {
        // WidgetFrame properties are tried first, with the value converted to Float. Ids that
        // setFloatProperty handles never reach the when below.
        if (setFloatProperty(type, value.toFloat())) return true
        val attributes = second as CompanionListener?
        // ids with an empty branch are accepted without storing anything
        when (type)
        {
            606 -> {}
            // Only 607 stores anything; for example, setIntValue(607, 5) leaves intValue at 5 and
            // returns true.
            607 -> attributes!!.intValue = value
            608 -> {}
            609 -> {}
            610 -> {}
            611 -> {}
            612 -> {}
            else -> return false
        }
        return true
    }

    override fun consume(data: LineOperation)
    {
        // Fails unless initialize has already put the PauseAction in second.
        Checks.requireState(second as PauseAction?)
        val sdkLevel = Platform.sdkInt
        val adjuster = second as PauseAction
        // Reads the timestamp under the adjuster's lock. When lastTimestampUs is not
        // -9223372036854775807L, it is shifted by offsetUs (1000 + 500 gives 1500); otherwise the
        // adjuster computes the timestamp.
        val timestampUs = synchronized(adjuster) {
            val lastTimestampUs = adjuster.lastTimestampUs
            if (lastTimestampUs != -9223372036854775807L) lastTimestampUs + adjuster.offsetUs else adjuster.adjustedTimestampUs()
        }
        val sameAdjuster = second as PauseAction
        // The offset is read under a separate lock, so it can change between the two reads.
        val offsetUs = synchronized(sameAdjuster) {
            sameAdjuster.offsetUs
        }
        // Nothing is written while either value equals that constant, and the data is left unread
        // in that case.
        if (timestampUs != -9223372036854775807L && offsetUs != -9223372036854775807L)
        {
            val format = first as ShapeArcOperation
            // The format is rebuilt only when the offset changes. The new format replaces first
            // and reaches the output before any data, so each sample is written under the current
            // offset.
            if (offsetUs != format.offsetUs)
            {
                val builder = format.toBuilder()
                builder.offsetUs = offsetUs
                val updated = ShapeArcOperation(builder)
                first = updated
                (third as SampleOutput).setFormat(updated)
            }
            // The remaining byte count is taken before writeData consumes the bytes, and is reused
            // as the size in the metadata.
            val size = data.bytesLeft()
            (third as SampleOutput).writeData(data, size, 0)
            (third as SampleOutput).writeMetadata(timestampUs, 1, size, 0, null)
        }
    }

    override fun initialize(adjuster: PauseAction, output: WriteRequest, idGenerator: TrackIdGenerator)
    {
        second = adjuster
        // generateId runs before formatId, and trackId is read only after both. The track returned
        // for type 5 is kept in third.
        idGenerator.generateId()
        idGenerator.formatId()
        val trackOutput = output.track(idGenerator.trackId, 5)
        third = trackOutput
        // Sends the format that the String constructor built into first.
        trackOutput.setFormat(first as ShapeArcOperation?)
    }

    override fun setFloatValue(type: Int, value: Float): Boolean
    {
        // Same fallback as setIntValue: WidgetFrame properties first, then ids 600 to 602, of
        // which only 601 stores the value.
        if (setFloatProperty(type, value)) return true
        val attributes = second as CompanionListener?
        // ids with an empty branch are accepted without storing anything
        when (type)
        {
            600 -> {}
            601 -> attributes!!.floatValue = value
            602 -> {}
            else -> return false
        }
        return true
    }

    override fun setStringValue(type: Int, value: String?): Boolean
    {
        // 605 sets label and 603 sets tag. 604 is accepted without storing anything, and any other
        // id returns false.
        val attributes = second as CompanionListener?
        if (type == 605)
        {
            attributes!!.label = value
            return true
        }
        if (type != 603)
        {
            if (type != 604)
            {
                return false
            }
        }
        else
        {
            attributes!!.tag = value
        }
        return true
    }

    fun build(): ApiRepository
    {
        var missing: String
        // Every missing required field is collected before throwing. With both missing, the
        // message is "Missing required properties: backendName priority".
        if ((first as String?) == null)
        {
            missing = " backendName"
        }
        else
        {
            missing = ""
        }
        if ((third as Priority?) == null)
        {
            missing = missing + " priority"
        }
        if (missing.isNotEmpty())
        {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        // second may be null; only first and third are required.
        return ApiRepository(first as String, second as ByteArray?, third as Priority)
    }

    fun getCanvas(): DrawCanvas
    {
        return (third as DrawingScope).params.canvas
    }

    fun getColorStateList(i: Int): ColorStateList?
    {
        // A resource id is loaded through UiUtils with the holder's Context. The TypedArray's own
        // list is used when the attribute is absent, its id is 0, or loading returns null.
        val taColor = (second as TypedArray).hasValue(i)
        if (taColor)
        {
            val tc = (second as TypedArray).getResourceId(i, 0)
            if (tc != 0)
            {
                val cl = UiUtils.loadColorStateList((first as Context), tc)
                if (cl != null)
                {
                    return cl
                }
            }
        }
        return (second as TypedArray).getColorStateList(i)
    }

    fun getDrawable(i: Int): Drawable?
    {
        // Unlike getColorStateList, a null from UiUtils is returned as is, with no fallback to the
        // TypedArray.
        return if ((second as TypedArray).hasValue(i))
        {
            val resourceId = (second as TypedArray).getResourceId(i, 0)
            if (resourceId != 0)
            {
                UiUtils.loadDrawable((first as Context), resourceId)
            }
            else
            {
                (second as TypedArray).getDrawable(i)
            }
        }
        else
        {
            (second as TypedArray).getDrawable(i)
        }
    }

    fun getCachedDrawable(i: Int): Drawable?
    {
        // Only resource references are served, through DrawableStore. An absent attribute or an id
        // of 0 gives null, with no fallback to the TypedArray.
        return if ((second as TypedArray).hasValue(i))
        {
            val resourceId = (second as TypedArray).getResourceId(i, 0)
            if (resourceId != 0)
            {
                val cache = DrawableStore.get()
                val context = (first as Context)
                // The manager is called while holding the store's lock.
                synchronized(cache) {
                    cache.manager.getDrawable(context, resourceId, true)
                }
            }
            else
            {
                null
            }
        }
        else
        {
            null
        }
    }

    fun getFont(index: Int, style: Int, callback: FontCallback?): Typeface?
    {
        val resourceId = (second as TypedArray).getResourceId(index, 0)
        // An id of 0 returns null before third is touched.
        if (resourceId == 0)
        {
            return null
        }
        // The TypedValue is created once and passed to loadFont on every later call.
        if ((third as TypedValue?) == null)
        {
            third = TypedValue()
        }
        val value = (third as TypedValue)
        val threadLocal = BooleanFunctionReference.threadCache
        val context = (first as Context)
        // A restricted Context gets null instead of a font.
        if (!context.isRestricted)
        {
            return BooleanFunctionReference.loadFont(
                context,
                resourceId,
                value,
                style,
                callback,
                true,
                false
            )
        } else
        {
            return null
        }
    }

    fun getSize(): Long
    {
        return (third as DrawingScope).params.size
    }

    fun measureChild(strategy: Int, widget: LayoutWidget, measurer: WidgetMeasurer): Boolean
    {
        // Copies the widget's behaviours and size into the shared request, passes the request to
        // the measurer, then copies the measured results back onto the widget.
        val behaviors = widget.dimensionBehaviors
        val horizontal = behaviors[0]
        (second as MeasureRequest).horizontalBehavior = horizontal
        (second as MeasureRequest).verticalBehavior = behaviors[1]
        (second as MeasureRequest).horizontalDimension = widget.getWidth()
        (second as MeasureRequest).verticalDimension = widget.getHeight()
        (second as MeasureRequest).measuredNeedsSolverPass = false
        (second as MeasureRequest).measureStrategy = strategy
        val widthFixed = (second as MeasureRequest).horizontalBehavior == 3
        val heightFixed = (second as MeasureRequest).verticalBehavior == 3
        // On an axis with behaviour 3, a positive dimensionRatio and a matchConstraintDefaults
        // entry of 4, the behaviour is changed to 1 before measuring. For example, width behaviour
        // 3, ratio 1.5 and default 4 measures the width with behaviour 1.
        val useRatioY = widthFixed && widget.dimensionRatio > 0.0f
        val useRatioX = heightFixed && widget.dimensionRatio > 0.0f
        if (useRatioY && widget.matchConstraintDefaults[0] == 4)
        {
            (second as MeasureRequest).horizontalBehavior = 1
        }
        if (useRatioX && widget.matchConstraintDefaults[1] == 4)
        {
            (second as MeasureRequest).verticalBehavior = 1
        }
        // The same MeasureRequest in second is reused for every child, so every input field is
        // overwritten above before this call.
        measurer.measure(widget, (second as MeasureRequest))
        widget.setWidth((second as MeasureRequest).measuredWidth)
        widget.setHeight((second as MeasureRequest).measuredHeight)
        widget.baselineMeasured = (second as MeasureRequest).measuredHasBaseline
        widget.setBaselineDistance((second as MeasureRequest).measuredBaseline)
        (second as MeasureRequest).measureStrategy = 0
        // measureStrategy was reset to 0 after measuring. The return value reports whether the
        // measurer set measuredNeedsSolverPass.
        return (second as MeasureRequest).measuredNeedsSolverPass
    }

    fun recycleTypedArray()
    {
        (second as TypedArray).recycle()
    }

    // Rejects null immediately with its own message.
    fun setBackendName(backendName: String?)
    {
        if (backendName == null)
        {
            throw NullPointerException("Null backendName")
        }
        first = backendName
    }

    // The draw accessors read and write the params of the DrawingScope in third, so they need a
    // holder of kind 4.
    fun setCanvas(canvas: DrawCanvas?)
    {
        (third as DrawingScope).params.canvas = canvas
    }

    fun setDensityValue(density: ImageSource?)
    {
        (third as DrawingScope).params.density = density
    }

    fun setLayoutDirectionValue(direction: LoginManager?)
    {
        (third as DrawingScope).params.layoutDirection = direction
    }

    fun setSize(size: Long)
    {
        (third as DrawingScope).params.size = size
    }

    override fun toString(): String
    {
        when (kind)
        {
            // For kind 0 this prints the frame edges as "left, top, right, bottom", for example
            // "0, 0, 100, 50". Other kinds use the inherited toString.
            0 -> return "${(first as WidgetFrame).left}, ${(first as WidgetFrame).top}, ${(first as WidgetFrame).right}, ${(first as WidgetFrame).bottom}"
            else -> return super.toString()
        }
    }

    fun setFloatProperty(type: Int, value: Float): Boolean
    {
        // Ids 303 to 316 write fields of the WidgetFrame in first. 315 and 316 are accepted with
        // no effect, and 307 returns false.
        when (type)
        {
            303 -> (first as WidgetFrame).alpha = value
            304 -> (first as WidgetFrame).translationX = value
            305 -> (first as WidgetFrame).translationY = value
            306 -> (first as WidgetFrame).translationZ = value
            308 -> (first as WidgetFrame).rotationX = value
            309 -> (first as WidgetFrame).rotationY = value
            310 -> (first as WidgetFrame).rotationZ = value
            311 -> (first as WidgetFrame).scaleX = value
            312 -> (first as WidgetFrame).scaleY = value
            313 -> (first as WidgetFrame).pivotX = value
            314 -> (first as WidgetFrame).pivotY = value
            315, 316 -> {}
            else -> return false
        }
        return true
    }

    fun applyMeasureSpec(container: WidgetContainer, level: Int, width: Int, height: Int)
    {
        // Minimums are cleared while the width and height are set, then restored; a negative saved
        // minimum comes back as 0. For example, a minWidth of -1 is restored as 0 and 40 as 40.
        val savedMinWidth = container.minWidth
        val savedMinHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (savedMinWidth < 0)
        {
            container.minWidth = 0
        } else
        {
            container.minWidth = savedMinWidth
        }
        if (savedMinHeight < 0)
        {
            container.minHeight = 0
        } else
        {
            container.minHeight = savedMinHeight
        }
        // The root in third receives the optimization level and updates its layout; container need
        // not be that root.
        val root = third as WidgetContainer
        root.optimizationLevel = level
        root.updateLayout()
    }

    fun collectMatchParent(container: WidgetContainer)
    {
        // The list is rebuilt on every call and keeps children with behaviour 3 on either axis;
        // for example, a child with behaviours [1, 3] is added.
        val list = first as ArrayList<Any?>
        list.clear()
        val size = container.children.size
        for (i in 0 until size)
        {
            val widget = container.children.get(i) as LayoutWidget
            val behaviors = widget.dimensionBehaviors
            if (behaviors[0] == 3 || behaviors[1] == 3)
            {
                list.add(widget)
            }
        }
        // The dependency graph is marked dirty even when the list comes out empty.
        container.dependencyGraph.dirty = true
    }

    constructor(argumentRange: IntRange, unbox: Array<Method?>, boxMethod: Method?)
    {
        kind = 7
        first = argumentRange
        second = unbox
        third = boxMethod
    }

    constructor(sampleMimeType: String?)
    {
        kind = 6
        val builder = ArcOperation()
        // The container type is fixed to "video/mp2t", the sample type comes from the argument,
        // and both are normalized. initialize later sends this format to the track.
        builder.containerType = MimeTypeUtils.normalize("video/mp2t")
        builder.sampleType = MimeTypeUtils.normalize(sampleMimeType)
        first = ShapeArcOperation(builder)
    }

    constructor(binder: ServiceBinder?, callback: SessionCallback?, component: ComponentName?)
    {
        kind = 2
        first = binder
        second = callback
        third = component
    }

    constructor(scope: DrawingScope)
    {
        kind = 4
        third = scope
        // Keeps the scope in third, and puts a HolderCallback built from this holder and 11 in
        // first.
        first = HolderCallback(this, 11)
    }

    constructor(context: Context?, attributes: TypedArray?)
    {
        kind = 1
        first = context
        second = attributes
    }

    constructor(root: WidgetContainer)
    {
        kind = 5
        // The list is filled by collectMatchParent, and the request is reused by measureChild.
        first = ArrayList<Any?>()
        second = MeasureRequest()
        third = root
    }

    constructor(frame: WidgetFrame)
    {
        kind = 0
        HashMap<Any?, Any?>()
        // The listener starts with no label or tag, intValue -1 and floatValue NaN, until the
        // setters fill them.
        val attributes = CompanionListener()
        attributes.label = null
        attributes.tag = null
        attributes.intValue = -1
        attributes.floatValue = Float.NaN
        second = attributes
        val action = ApplyPlaybackSettingAction()
        action.mode = 4
        third = action
        first = frame
    }

    constructor(host: HostView)
    {
        kind = 8
        third = host
        // third is set before the ContextLambda is built from this holder.
        first = ContextLambda(this)
    }
}
