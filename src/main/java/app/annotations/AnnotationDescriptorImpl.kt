/*
 * Keeps an annotation's qualified name and argument map as passed in, reports the fixed D9.S_2.a
 * source, and builds its type once, on first read, via DispatchThunk(this, 6).
 */
package app.annotations

import app.functions.DispatchThunk

class AnnotationDescriptorImpl(
    val builtIns: A9.i,
    override val fqName: ba.c_2,
    private val valueArguments: Map<*, *>
) : AnnotationDescriptor {

    override val allValueArguments: Map<*, *>
        get() = valueArguments

    override val source: D9.S_2
        get() = D9.S_2.a

    private val lazyType: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.PUBLICATION, DispatchThunk(this, 6))

    override val type: sa.w_2
        get() = lazyType.value as sa.w_2
}
