/*
 * Packs many small deferred actions into one Function0 class: each instance holds a target and an
 * integer kind, and invoke casts the target to the type that kind expects and runs only that
 * branch. Kinds 0 through 19 each have their own branch, and any other value falls through to a
 * content-aware hash of a Map. Results differ by kind, from Unit and true to name lists, wrappers
 * and an Int sum, so a caller must know what its kind returns. A target of the wrong type for its
 * kind fails with a ClassCastException when invoked.
 */
package app.core2

import androidx.compose.ui.graphics.vector.VectorPainter
import app.compat.nodes.NodeUtils
import app.ui.compose.ScaffoldHelper
import candidates.Candidate
import components.ComponentHost
import components.ComposeKeys
import components.NodeInfo
import components.NodeSnapshot
import components.SelectionHolder
import components.SelectionViewModel
import contexts.ClassContext
import contexts.MemberContext
import contexts.ValueContext
import coroutines.CoroutineScope
import descriptors.ClassScope
import descriptors.PropertyDescriptor
import descriptors.TypeDescriptor
import deserialization.Exclusions
import errors.ErrorKind
import errors.ErrorReporter
import functions.SimpleFunction
import reflection.CastingPlayerController
import reflection.DescriptorBase
import reflection.DescriptorBase2
import reflection.DescriptorBase3
import reflection.DescriptorWrapper
import reflection.ParameterHolder
import reflection.TokenKey
import reflection.TypeMapper
import reflection.TypeRef
import reflection.TypeRefHolder
import registries.Registry
import results.ResultUtils
import storage.LazyHolder
import timing.ContextUtils
import timing.LazyTimeout
import typevariables.TypeVariableHolder
import types.CollectionWrapper
import types.TypeHolder
import types.TypeUtils
import types.TypeWrapper

/** Zero-argument callback that runs one of several small actions on [target], chosen by [kind]. */
class DispatchingThunk(val target: Any, val kind: Int) : Function0<Any?> { override fun invoke(): Any? = when (kind) {
    0 -> run { (target as ApplyPlaybackSettingAction).encode(); Unit }
    // Keeps only keys of registry.index.map whose owner is active and that are not in
    // Exclusions.set, then returns their names in the map's key iteration order.
    1 -> { val registry = target as Registry
        val candidates = ArrayList<Candidate>()
        for (candidate in registry.index.map.keys) {
            if (!candidate.info.owner().isActive() || candidate in Exclusions.set) continue
            candidates.add(candidate)
        }
        candidates.map { it.name() } }
    // Gathers names from two sources into one HashSet, so a name declared both in a supertype and
    // in this class's proto appears once.
    2 -> { val classScope = target as ClassScope
        val names = HashSet<String>()
        val classContext = classScope.context as ClassContext
        // Only functions and properties from each supertype's member scope count; other descriptor
        // kinds returned by descriptorsOf are skipped.
        for (lazyType in classContext.typeConstructor.supertypes()) for (descriptor in ScaffoldHelper.descriptorsOf(lazyType.memberScope(), null, 3)) {
            if (descriptor is SimpleFunction || descriptor is PropertyDescriptor) names.add(descriptor.getName())
        }
        val classProto = classContext.classProto
        // Proto members store an index, not a name, so each is resolved through the context's
        // nameResolver before it is added.
        for (function in classProto.functionList) names.add(ResultUtils.getName(classContext.context.nameResolver, function.nameIndex))
        for (property in classProto.propertyList) names.add(ResultUtils.getName(classContext.context.nameResolver, property.nameIndex))
        names + names }
    3 -> { val memberContext = target as MemberContext
        val extraNames = memberContext.extraNames()
        // Null whenever extraNames() is null, even if known names or stored names exist; otherwise
        // all three sources are combined.
        val firstOrNull =
            if (extraNames == null) null
            else memberContext.knownNames() + memberContext.store.byName.keys + extraNames
        firstOrNull }
    4 -> { val valueContext = target as ValueContext
        // Returns the first loaded item, or null when the loader yields nothing.
        valueContext.context.components.loader.load(valueContext.proto, valueContext.context.nameResolver).firstOrNull() }
    5 -> run { CollectionWrapper((target as TypeHolder).elements()) }
    6 -> run { TypeUtils.typeOf((target as TypeWrapper).value as TypeDescriptor) }
    7 -> run { ErrorReporter.createError(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, (target as TypeVariableHolder).toString()) }
    // Yields null when no initializer is set, without calling anything.
    8 -> run { (target as LazyHolder).initializer?.invoke() }
    9 -> run {
        val alertDialog = target as VectorPainter
        val lock = alertDialog.x
        val lock2 = alertDialog.u
        if (lock == lock2.get()) lock2.set(lock2.get() + 1)
        Unit
    }
    10 -> run { ContextUtils.forContext((target as CoroutineScope).coroutineContext) }
    11 -> run { val timer = target as LazyTimeout
        val holder = timer.holder
        // The state value must be a Number and is widened to Long, so an Int 5 is stored as 5L;
        // with no holder the cached value becomes 0.
        timer.cachedValue = if (holder != null) (holder.state.value as Number).toLong() else 0L }
    12 -> run { TypeMapper.map((target as TypeRefHolder).type()) }
    13 -> run { DescriptorWrapper(target as DescriptorBase) }
    14 -> run { TokenKey(target as DescriptorBase2) }
    15 -> run { CastingPlayerController(target as DescriptorBase3) }
    16 -> { val parameterHolder = target as ParameterHolder
        // Each upper bound of the descriptor becomes its own TypeRef, in the order the bounds are
        // listed.
        parameterHolder.descriptor.upperBounds.map { TypeRef(it, null) } }
    17 -> run { (target as SelectionViewModel).callback(); true }
    18 -> run { ApplyPlaybackSettingAction.resolve((target as SelectionHolder).owner) }
    19 -> run { val key = ComposeKeys.localKey
        val componentHost = target as ComponentHost
        // The node info and the snapshot are updated together, so when the lookup finds nothing
        // both fields are cleared to null.
        val nodeInfo = NodeUtils.lookup(componentHost, key) as NodeInfo?
        componentHost.nodeInfo = nodeInfo
        componentHost.snapshot = nodeInfo?.let { NodeSnapshot(it.context, it.density, it.color, it.padding) }; Unit }
    else -> { val entries = (target as Map<*, *>).entries
        val iterator = entries.iterator()
        var sum = 0
        while (true) {
            if (!iterator.hasNext()) break
            val entry = iterator.next()
            val key2 = entry.key as String
            val value = entry.value
            // Arrays are hashed by content, so two entries with equal array contents give the same
            // result.
            val hashCode: Int = when (value) {
                is BooleanArray -> value.contentHashCode()
                is CharArray -> value.contentHashCode()
                is ByteArray -> value.contentHashCode()
                is ShortArray -> value.contentHashCode()
                is IntArray -> value.contentHashCode()
                is FloatArray -> value.contentHashCode()
                is LongArray -> value.contentHashCode()
                is DoubleArray -> value.contentHashCode()
                is Array<*> -> value.contentHashCode()
                else -> value!!.hashCode()
            }
            // Addition is order-independent and wraps on Int overflow. Example: key "a" (hash 97)
            // gives 12319, and value IntArray [1] (content hash 32) gives 32 xor 12319 = 12351.
            sum += hashCode xor (key2.hashCode() * 127)
        }
        sum }
} }
