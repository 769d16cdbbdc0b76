/*
 * One-argument function whose meaning depends on kind. The fields first, second and third are cast
 * to different types in each branch, so they must hold the types that branch expects, or the casts
 * throw.
 */
package app.ui.content

import coil.compose.AsyncImagePainter

class ResultMapper(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val castingDevice = o as p7.a_2
                (second as W.Z_2<Boolean>).value = true
                val toggle = third as W.Z_2<Boolean>
                toggle.value = !toggle.value
                (first as Function1<Any?, Any?>).invoke(castingDevice)
                return Unit
            }
            1 -> {
                o as W.G_2
                // The entry is appended before G3.n_2 is built from it and the list, and it is
                // appended again on every call.
                val entry = second as F3.j_2
                val entries = first as h0.r_2<F3.j_2>
                entries.add(entry)
                return G3.n_2(third as G3.r_2, entry, entries, 0)
            }
            else -> {
                // Loading and Error states get a painter swapped in only when the matching field
                // is non-null. Any other state, or a null field, is returned unchanged.
                var state = o as U3.d_2
                if (state is AsyncImagePainter.State.Loading) {
                    val placeholder = first as v0.a_2?
                    if (placeholder != null) {
                        state = AsyncImagePainter.State.Loading(placeholder)
                    }
                } else if (state is AsyncImagePainter.State.Error) {
                    val error = state
                    // An error whose a.c is an e4.l takes its painter from second; every other
                    // error takes it from third.
                    if (error.a.c is e4.l) {
                        val fallback = second as v0.a_2?
                        if (fallback != null) {
                            state = AsyncImagePainter.State.Error.b(error, fallback)
                        }
                    } else {
                        val errorPainter = third as v0.a_2?
                        if (errorPainter != null) {
                            state = AsyncImagePainter.State.Error.b(error, errorPainter)
                        }
                    }
                }
                return state
            }
        }
    }
}
