/*
 * Serves as a cue timeline, a caption track writer, an expression evaluator, a decoder factory and
 * a device discovery helper, all through the same three untyped fields. What those fields hold
 * depends on the constructor used or on what the caller put in them, and each method casts them to
 * the type it needs. A method therefore only works on an instance whose fields were filled for
 * that role; otherwise its casts throw ClassCastException. Device discovery uses two steps:
 * processNewDevices batches the unseen devices, and handleDescription resolves, parses and reports
 * one device on the main dispatcher.
 */
package net.zalvovel

import callbacks.DeviceListener
import compare.CueComparator
import delivery.Destination
import delivery.Dispatcher
import discovery.DeviceBatchTask
import discovery.DeviceFoundTask
import discovery.DiscoveredDevice
import encoding.Encoding
import encoding.PayloadConverter
import expressions.Expression
import expressions.NumberExpression
import expressions.VariableExpression
import extract.TrackSink
import extract.WriteRequest
import formats.MediaFormat
import formats.MediaFormatBuilder
import formats.MimeTypeUtils
import formatting.TrackFormats
import ids.TrackIdGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import media.ArrayUtils
import media.Checks
import subtitles.TimedCue
import support.EventData
import tasks.LazyTask
import text.CueTimeline
import transport.RequestBuilder
import variables.VariableValue
import java.net.InetAddress
import java.net.URL
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet

/**
 * Cue methods read streamFormats as the cue list, outputTracks as start and end times and
 * trackTypes as sorted event times; the other roles reuse the same fields with other types.
 */
class FeedSourceTable : CueTimeline {
    @JvmField
    var streamFormats: Any? = null
    @JvmField
    var outputTracks: Any? = null
    @JvmField
    var trackTypes: Any? = null

    /**
     * Stores the three values exactly as given, for whichever role the caller has in mind.
     */
    constructor(streamFormats: Any?, outputTracks: Any?, trackTypes: Any?) {
        this.streamFormats = streamFormats
        this.outputTracks = outputTracks
        this.trackTypes = trackTypes
    }

    /**
     * outputTracks starts as one null slot per format, and fillTrackFormats fills those slots in
     * order.
     */
    constructor(formats: List<*>) {
        streamFormats = formats
        outputTracks = arrayOfNulls<TrackSink>(formats.size)
        trackTypes = LazyTask(io.sentry.android.replay.capture.o_2(this, 10))
    }

    /**
     * getTextAlpha reads these maps: outputTracks holds VariableValue entries and streamFormats
     * holds Int entries.
     */
    constructor() {
        streamFormats = HashMap<Any, Any>()
        outputTracks = HashMap<Any, Any>()
        trackTypes = HashMap<Any, Any>()
    }

    // Leaves every field unset.
    constructor(variant: Int)

    /**
     * A device is new when its id is not in knownIds. With no new devices the method returns
     * before any batch starts, and 12 new devices become batches of 5, 5 and 2.
     */
    suspend fun processNewDevices(devices: List<*>, knownIds: Set<*>, listener: DeviceListener) {
        val newDevices = ArrayList<Any?>()
        for (device in devices) {
            if (!knownIds.contains((device as DiscoveredDevice).id)) {
                newDevices.add(device)
            }
        }
        if (newDevices.isEmpty()) {
            return
        }
        // Devices are handled in batches of five.
        for (batch in newDevices.chunked(5)) {
            // coroutineScope returns only after the batch and any child coroutines finish, so each
            // batch completes before the next one starts.
            coroutineScope(DeviceBatchTask(batch, this, listener, null))
        }
    }

    /**
     * The search result is returned only when it falls inside the array; a result equal to the
     * array size becomes -1.
     */
    override fun getIndexForTime(timeUs: Long): Int {
        val sortedSampleQueues = trackTypes as LongArray
        val index = ArrayUtils.binarySearch(sortedSampleQueues, timeUs, false)
        return if (index < sortedSampleQueues.size) index else -1
    }

    /**
     * Any index outside 0 to size minus 1 fails one of the two argument checks.
     */
    override fun getTimeUs(index: Int): Long {
        Checks.checkArgument(index >= 0)
        val sortedSampleQueues = trackTypes as LongArray
        Checks.checkArgument(index < sortedSampleQueues.size)
        return sortedSampleQueues[index]
    }

    override fun size(): Int = (trackTypes as LongArray).size

    /**
     * Cue i is active from times[2i] up to but not including times[2i+1]. For example, with times
     * [0, 1000, 500, 2000] and timeUs 1000, only cue 1 is active.
     */
    override fun getCuesAtTime(timeUs: Long): List<Any> {
        val cuesWithTiming: MutableList<Any> = ArrayList()
        val regularCuesWithTiming: MutableList<TimedCue> = ArrayList()
        for (i in 0 until (streamFormats as List<*>).size) {
            val times = outputTracks as LongArray
            if (times[i * 2] <= timeUs && timeUs < times[i * 2 + 1]) {
                val cue: TimedCue = (streamFormats as List<*>)[i] as TimedCue
                // A line equal to negative Float.MAX_VALUE sends the whole cue to renumbering;
                // every other active cue adds its content unchanged.
                cue.content.let { cueBuilder ->
                    if (cueBuilder.line == -3.4028235E38f) regularCuesWithTiming.add(cue) else cuesWithTiming.add(cueBuilder)
                }
            }
        }
        // Cues without a set line get consecutive negative lines in sorted order.
        Collections.sort(regularCuesWithTiming, CueComparator(25))
        // For example, three unset cues after sorting get lines -1, -2 and -3, each rebuilt from
        // its own content.
        for (index in regularCuesWithTiming.indices) {
            val cue = regularCuesWithTiming[index]
            val cueWithUpdatedLine = cue.content.buildUpon().let { cueBuilder ->
                cueBuilder.line = (-1 - index).toFloat()
                cueBuilder.lineType = 1
                cueBuilder.build()
            }
            cuesWithTiming.add(cueWithUpdatedLine)
        }
        // Cues with their own line come first, in list order, followed by the renumbered cues in
        // sorted order.
        return cuesWithTiming
    }

    /**
     * Opens one track per outputTracks slot and stores each opened output in the slot with the
     * same index. A MIME type other than the two caption types fails the check partway through, so
     * earlier slots stay filled.
     */
    fun fillTrackFormats(request: WriteRequest, idGenerator: TrackIdGenerator) {
        for (trackIndex in 0 until (outputTracks as Array<TrackSink?>).size) {
            // The id is advanced before trackId is read, so each track asks for a fresh id.
            idGenerator.nextId()
            idGenerator.checkInitialized()
            val output = request.openTrack(idGenerator.trackId, 3)
            val format = (streamFormats as List<*>)[trackIndex] as MediaFormat
            val containerMimeType = format.sampleMimeType
            val isSupportedMimeType = ("application/cea-608" == containerMimeType
                    || "application/cea-708" == containerMimeType)
            Checks.checkArgument("Invalid closed caption MIME type provided: $containerMimeType", isSupportedMimeType)
            // A format without its own id takes the generator's formatId instead.
            val id = format.id ?: idGenerator.let {
                it.checkInitialized()
                it.formatId
            }
            val trackFormat = MediaFormatBuilder().apply {
                this.id = id
                // Every track gets the same container type, and only the sample type comes from
                // the source format.
                this.containerMimeType = MimeTypeUtils.normalize("video/mp2t")
                sampleMimeType = MimeTypeUtils.normalize(containerMimeType)
                selectionFlags = format.selectionFlags
                language = format.language
                accessibilityChannel = format.accessibilityChannel
                initializationData = format.initializationData
            }
            TrackFormats.applyFormat(trackFormat, output)
            (outputTracks as Array<TrackSink?>)[trackIndex] = output
        }
    }

    /**
     * A variable name is looked up in outputTracks first, then in streamFormats, and gives 0 if
     * neither map has it. A name present in both maps takes its value from outputTracks.
     */
    fun getTextAlpha(expression: Expression): Float = when (expression) {
        is VariableExpression -> {
            val definition = expression.name()
            if ((outputTracks as HashMap<*, *>).containsKey(definition))
                ((outputTracks as HashMap<*, *>)[definition] as VariableValue).value()
            else if ((streamFormats as HashMap<*, *>).containsKey(definition))
                ((streamFormats as HashMap<*, *>)[definition] as Int).toFloat()
            else 0F
        }
        is NumberExpression -> expression.floatValue()
        else -> 0F
    }

    /**
     * streamFormats must be a Set of the accepted encodings; the error message lists that whole
     * set.
     */
    fun createDecoder(name: String, encoding: Encoding, converter: PayloadConverter): RequestBuilder {
        if (!(streamFormats as Set<*>).contains(encoding)) {
            throw IllegalArgumentException(String.format(
                "%s is not supported byt this factory. Supported encodings are: %s.", encoding, streamFormats
            ))
        }
        // Each builder is given the outputTracks destination and the trackTypes dispatcher.
        return RequestBuilder(outputTracks as Destination, name, encoding, converter, trackTypes as Dispatcher)
    }

    companion object {
        /**
         * Any exception is caught, including a malformed URL, an unknown host or a failed cast. In
         * each of those cases nothing is recorded and the callback is not run.
         */
        @JvmStatic
        suspend fun handleDescription(
            table: FeedSourceTable,
            device: DiscoveredDevice,
            xml: String,
            callback: (Any?) -> Unit
        ) {
            try {
                // An unresolvable host aborts the handling.
                InetAddress.getByName(URL(device.descriptionUrl).host)
                // The table must hold the parser.
                table.outputTracks as EventData
                // When parsing yields null, no id is stored and no callback is made.
                val description = EventData.parseDevice(xml, device.descriptionUrl)
                if (description != null) {
                    (table.trackTypes as LinkedHashSet<Any?>).add(description.id)
                    // The id is already in the set before the callback is switched to the main
                    // dispatcher.
                    withContext(Dispatchers.Main, DeviceFoundTask(callback, description, null))
                }
            } catch (e: Exception) {
                // A device whose description cannot be handled is skipped.
            }
        }
    }

}
