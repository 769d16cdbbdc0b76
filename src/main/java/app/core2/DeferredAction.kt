/*
 * Runs one of many unrelated deferred bodies, chosen by the integer kind, with the receiver and
 * argument slots cast to whatever that body expects. The constructors only store the three fields,
 * and all work happens in invoke, which can run any number of times. The bodies load queries,
 * reset playback state, compare states, compute a rate, resolve a reflected member by JVM
 * signature, map type arguments to projections, cache a measure result and build an
 * annotation-style string. If kind and the slot types don't match, invoke fails with a
 * ClassCastException, not the constructor.
 */
package app.core2

import app.compat.nodes.LayoutItem
import app.compat.nodes.LayoutNode
import app.compat.nodes.NodeLocals
import app.compose.ComposeLocalKey
import app.compose.ReadableState
import app.deserialization.DeserializedHolder
import app.draw.CachedPainterNode
import app.errors.CoroutineBuilders
import app.errors.ReportableError
import app.metadata.ComposableLambdaHolder
import app.playback.DelayedResetLambda
import app.playback.PlaybackController
import app.playback.PlaybackReset
import app.playback.PlaybackSession
import app.query.Query
import app.query.QueryType
import app.reflect.call.CallFormatter
import app.ui3.ArgumentTypeLambda
import app.ui3.MemberHolder
import app.ui3.MemberRenderer
import app.ui3.Reflect
import app.ui3.TypeArgumentsLambda
import app.ui3.UiTypeHolder
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Deferred body shared by several call sites; [kind] selects which one runs.
 */
class DeferredAction : Lambda<Any?>, Function0<Any?> {
    /**
     * Branches exist for the values 0 through 12, and any other value falls through to the
     * string-building branch.
     */
    @JvmField
    val kind: Int
    /**
     * The runtime type depends on kind, and it is cast again on every invoke.
     */
    @JvmField
    val receiver: Any?
    @JvmField
    val argument: Any?

    constructor(receiver: UiTypeHolder, argument: Function0<*>?) : super(0) {
        // This constructor always builds the type-argument mapper, and for kind 10 the argument
        // only matters as null or non-null.
        this.kind = 10
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Nothing checks that kind matches the types placed in receiver and argument.
     */
    constructor(kind: Int, receiver: Any?, argument: Any?) : super(0) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                // The result goes out through the shared ObjectRef, so the caller reads it after
                // invoke, which itself returns Unit.
                val loginManager = (this.argument as ApplyPlaybackSettingAction).loginManager()
                (this.receiver as Ref.ObjectRef<Any?>).element = loginManager
                return Unit
            }
            1 -> {
                val entry = (this.receiver as ComposableLambdaHolder).entry
                // The query is loaded through the entry's source with the entry's own options.
                return entry.components.source.load(this.argument as Query, entry.options)
            }
            2 -> {
                val controller = (this.receiver as PlaybackSession).controller
                // The current position is captured before the state below is cleared, because the
                // later steps overwrite it.
                val currentTrack = controller.currentTrack()
                val track2 = currentTrack?.let { current ->
                    Track2(current.position())
                }
                val index = controller.currentTrack()?.index()
                val snapshot = controller.state
                // Only when a current track index exists is the old state copied into stateReset
                // and a delayed job launched with the controller's delay.
                if (index != null) {
                    val stateValue = snapshot.value
                    controller.stateReset.value = stateValue
                    val delay = controller.delayMillis()
                    val resetJob = DelayedResetLambda(controller, delay, null)
                    CoroutineBuilders.launch(controller.scope, null, resetJob, 3)
                }
                val progressZero = ProgressState(0L)
                controller.progress.value = progressZero
                snapshot.value = null
                // Without a current track the position falls back to 0, so the position state is
                // always replaced.
                val positionValue = track2?.value ?: 0L
                val positionState = Track2(positionValue)
                controller.position.value = positionState
                val owner = controller.owner
                val resetOnce = PlaybackReset(owner, null)
                CoroutineBuilders.launch(owner.scope, null, resetOnce, 3)
                controller.error.value = null
                controller.loading.value = null
                // The caller's block runs last, after every reset above has been applied.
                val block = this.argument as Function0<*>
                block.invoke()
                return Unit
            }
            3 -> {
                val target = (this.argument as PlaybackController).state.value
                // Returns true only when the receiver string equals the controller's current state
                // value, so a null state gives false.
                return (this.receiver as String) == target
            }
            4 -> {
                val elapsed = ((this.receiver as ReadableState<*>).value as Function0<*>).invoke() as Number
                // The elapsed value is divided by the argument read as milliseconds and turned
                // into seconds. For example, 500 and 2000 give 500 / 2.0 = 250.0. An argument of 0
                // gives Infinity or NaN from float division rather than an exception.
                return elapsed.toFloat() / (((this.argument as ReadableState<*>).value as Number).toFloat() / 1000f)
            }
            5 -> {
                val holder = this.receiver as DeserializedHolder
                val source = holder.entry.components.source
                val type = this.argument as QueryType
                return source.loadAll(holder.container, type).toList()
            }
            6 -> {
                // The supplier is invoked on every call, so each invoke builds new params.
                val block = (this.argument as ListHolder).supplier as Function0<*>
                val params = block.invoke() as TypeParams
                return (this.receiver as ParamsFactory).create(params)
            }
            7 -> {
                // A null item list counts as empty and yields an empty result.
                val typed = ((this.receiver as ListStateHolder).items.value as List<TypeEntry>?) ?: emptyList()
                val result = typed.map { it.resolve(this.argument as ParamsFactory) }
                return result
            }
            8 -> {
                val value = this.argument
                (this.receiver as Handler).handle(value)
                return Unit
            }
            9 -> {
                val holder = this.receiver as MemberHolder
                val owner = holder.container
                val functionName = this.argument as String
                val jvmSignature = holder.signature
                // "<init>" is the JVM name for constructors, so constructor descriptors are
                // searched instead of named functions.
                val collectorKey = if (functionName == "<init>") {
                    owner.constructorDescriptors().toList()
                } else {
                    val identifier = Identifier.identifier(functionName)
                    owner.functions(identifier)
                }
                var matching = false
                // Candidates are kept only when their mapped signature string equals the holder's
                // JVM signature.
                val entriesList = collectorKey.filter {
                    val fn = Reflect.mapSignature(it as Descriptor).signatureString()
                    fn == jvmSignature
                }
                // Zero matches and several matches are both errors, so exactly one must remain.
                if (entriesList.size != 1) {
                    matching = true
                }
                if (matching) {
                    val separator = "\n"
                    val renderer = MemberRenderer.INSTANCE
                    val formattedCandidates = collectorKey.joinToString(separator, transform = renderer)
                    // The message lists every candidate, not only the matches, one per line, or
                    // reports that the owner has no members.
                    val candidateDetails = if (formattedCandidates.isEmpty()) " no members found" else "\n$formattedCandidates"
                    throw ReportableError(
                        "Function '" + functionName + "' (JVM signature: " + jvmSignature + ") not resolved in " + owner + ":" + candidateDetails,
                    )
                }
                // At this point the list holds exactly one element.
                return entriesList.first() as Descriptor
            }
            10 -> {
                val loader = this.receiver as UiTypeHolder
                val arguments = loader.type.typeArguments()
                // Returning early when there are no type arguments avoids creating the lazy value.
                if (arguments.isEmpty()) {
                    return emptyList<KTypeProjection>()
                }
                // Shared by every argument's java type computation.
                val loaderRef = lazy(LazyThreadSafetyMode.PUBLICATION, TypeArgumentsLambda(loader, 0))
                val mapped = arguments.mapIndexed { index, item ->
                    val projection = item as TypeArgument
                    // Star projections become STAR and get no type holder.
                    if (projection.isStar()) {
                        KTypeProjection.STAR
                    } else {
                        val type = projection.type()
                        // A non-null argument gives each holder a lazy java-type computation,
                        // while a null argument leaves the holder without one.
                        val cache = if (this.argument != null) ArgumentTypeLambda(loader, index, loaderRef) else null
                        val holder = UiTypeHolder(type, cache)
                        val variance = projection.variance()
                        val position = variance.ordinal
                        // The mapping follows the variance enum's declaration order. Ordinal 0
                        // becomes invariant, 1 becomes IN and 2 becomes OUT.
                        when (position) {
                            0 -> KTypeProjection.invariant(holder)
                            1 -> KTypeProjection(KVariance.IN, holder)
                            2 -> KTypeProjection(KVariance.OUT, holder)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
                return mapped
            }
            11 -> {
                val node = this.receiver as CachedPainterNode
                val measurePolicy = node.measurePolicy
                val layoutState = this.argument as LayoutNode
                val size = layoutState.context.size()
                val layoutDirection = layoutState.layoutDirection
                // The measure uses the layout context's size and direction, and the result is kept
                // on the node instead of being returned.
                val measureResult = measurePolicy.measure(size, layoutDirection, layoutState)
                node.cachedResult = measureResult
                return Unit
            }
            12 -> {
                val key = ComposeLocalKey.KEY
                // The composition-local value for KEY is read at the given item and handed back
                // through the ObjectRef.
                val value = NodeLocals.read(this.argument as LayoutItem, key)
                (this.receiver as Ref.ObjectRef<Any?>).element = value
                return Unit
            }
            else -> {
                // Every kind outside 0 to 12 builds "@", then the class's canonical name, then the
                // map entries joined by ", " inside parentheses.
                val builder = StringBuilder()
                builder.append('@')
                // canonicalName is null for local and anonymous classes, and StringBuilder then
                // appends "null".
                builder.append((this.receiver as Class<*>).canonicalName)
                (this.argument as Map<*, *>).entries.joinTo(builder, ", ", "(", ")", transform = CallFormatter.INSTANCE)
                val result = builder.toString()
                return result
            }
        }
    }
}
