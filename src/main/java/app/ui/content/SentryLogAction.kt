/*
 * Holds a key and a kind. Invoking it passes the key with a Boolean to io.sentry.hints.i.s, except
 * for kind 7, which instead returns F3.v_2 built from the key.
 */
package app.ui.content

class SentryLogAction(
    @JvmField val key: String,
    @JvmField val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val key = this.key
        when (kind) {
            0 -> {
                io.sentry.hints.i.s(key, true)
                return Unit
            }
            // Only kinds 1 and 2 pass false; kinds 0, 3 to 6 and every unlisted kind pass true.
            1 -> {
                io.sentry.hints.i.s(key, false)
                return Unit
            }
            2 -> {
                io.sentry.hints.i.s(key, false)
                return Unit
            }
            3 -> {
                io.sentry.hints.i.s(key, true)
                return Unit
            }
            4 -> {
                io.sentry.hints.i.s(key, true)
                return Unit
            }
            5 -> {
                io.sentry.hints.i.s(key, true)
                return Unit
            }
            6 -> {
                io.sentry.hints.i.s(key, true)
                return Unit
            }
            7 -> return F3.v_2(key)
            else -> {
                io.sentry.hints.i.s(key, true)
                return Unit
            }
        }
    }
}
