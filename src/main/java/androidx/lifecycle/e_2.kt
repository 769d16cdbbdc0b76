/*
 * Handles events in one of two modes, chosen by the constructor and recorded in d. With an adapter
 * array, an empty array makes every event a no-op. With a T_2 provider, only ON_CREATE is
 * accepted; it then calls source.i().k(this) and afterwards the provider's b().
 */
package androidx.lifecycle

import java.util.HashMap

class e_2 : r_2 {
    // 0 wraps an adapter array, 1 wraps a T_2 provider.
    @JvmField
    val d: Int

    @JvmField
    val e: Any

    constructor(generatedAdapters: Array<i>) {
        d = 0
        e = generatedAdapters
    }

    constructor(provider: T_2) {
        d = 1
        e = provider
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(source: t_2, event: n_2) {
        when (d) {
            0 -> {
                HashMap<Any, Any>()
                val adapters = e as Array<i>
                if (adapters.isNotEmpty()) {
                    adapters[0]
                    throw NullPointerException()
                }
                if (adapters.isNotEmpty()) {
                    adapters[0]
                    throw NullPointerException()
                }
                return
            }
            else -> {
                // Any other event throws IllegalStateException naming that event.
                check(event == n_2.ON_CREATE) { "Next event must be ON_CREATE, it was $event" }
                source.i().k(this)
                (e as T_2).b()
                return
            }
        }
    }
}
