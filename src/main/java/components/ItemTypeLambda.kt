/*
 * invoke ignores the index and returns null for every position.
 */
package components

/** A lazy list's content type for an item index, by kind; kind 4's items share one (null) type. */
class ItemTypeLambda(val kind: Int, val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = null
}
