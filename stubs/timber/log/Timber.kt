// Stand-in for Timber (timber.log.Timber): its Forest under its own names (tag, e, w) and under
// the short ones the sources also call (Timber.a for the Forest; f tag, c/h error message,
// a/b error throwable). Each line goes to android.util.Log.
package timber.log

import android.util.Log

class Timber private constructor() {

    /** A logger; a tag set by [Forest.tag] or [Forest.f] applies to the next line on its thread. */
    open class Tree internal constructor() {

        fun e(t: Throwable) = log(Log.ERROR, t, null)

        fun e(message: String) = log(Log.ERROR, null, message)

        fun e(t: Throwable, message: String) = log(Log.ERROR, t, message)

        fun w(message: String) = log(Log.WARN, null, message)

        internal fun log(priority: Int, t: Throwable?, message: String?) {
            val tag = explicitTag.get()
            explicitTag.remove()
            val text = when {
                t == null -> message.orEmpty()
                message.isNullOrEmpty() -> Log.getStackTraceString(t)
                else -> message + "\n" + Log.getStackTraceString(t)
            }
            // Real Timber logs nothing until a tree is planted. Here every line goes straight to
            // Log, tagged "Timber" when no tag was set.
            Log.println(priority, if (tag.isNullOrEmpty()) "Timber" else tag, text)
        }
    }

    companion object Forest : Tree() {

        private val explicitTag = ThreadLocal<String>()

        /** The Forest under its short name. */
        val a: Forest
            get() = this

        fun tag(tag: String): Tree {
            explicitTag.set(tag)
            return this
        }

        /** tag(tag) */
        fun f(tag: String) {
            explicitTag.set(tag)
        }

        /** e(message) */
        fun c(message: String) = e(message)

        /** e(message) */
        fun h(message: String) = e(message)

        /** e(t) */
        fun a(t: Throwable) = e(t)

        /** e(t) */
        fun b(t: Throwable) = e(t)
    }
}
