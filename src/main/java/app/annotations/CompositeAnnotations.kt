/*
 * Serves one annotation collection in three shapes picked by kind: 0 wraps a list of descriptors,
 * 1 chains a list of other collections, and 2 matches a single qualified name. Each method
 * switches on kind and casts items to that shape, so a constructor must set both together.
 */
package app.annotations

import app.ui.UiUtils

class CompositeAnnotations : CacheCleanup {

    /**
     * 0, 1 or 2; any other value takes the else branches that kind 2 uses.
     */
    private val kind: Int
    private val items: Any

    constructor(kind: Int, items: List<*>) {
        this.kind = kind
        this.items = items
    }

    /**
     * Builds kind 1 from an array of delegates; the other methods later cast items to a list of
     * collections.
     */
    constructor(delegates: Array<CacheCleanup>) : this(1, kotlin.collections.x_2.K(delegates))

    constructor(fqNameToMatch: ba.c_2) {
        this.kind = 2
        this.items = fqNameToMatch
    }

    override fun toString(): String {
        return when (kind) {
            0 -> items.toString()
            else -> super.toString()
        }
    }

    override fun contains(fqName: ba.c_2): Boolean {
        return when (kind) {
            0 -> UiUtils.containsFqName(this, fqName)
            1 -> {
                val list = items as List<CacheCleanup>
                for (delegate in list.asSequence()) {
                    if (delegate.contains(fqName)) {
                        return true
                    }
                }
                false
            }
            else -> UiUtils.containsFqName(this, fqName)
        }
    }

    override fun isEmpty(): Boolean {
        return when (kind) {
            0 -> (items as List<*>).isEmpty()
            1 -> {
                val list = items as List<CacheCleanup>
                // Stays true when the list is empty or every delegate is empty; the first
                // non-empty delegate ends the scan.
                var empty = true
                if (!list.isEmpty()) {
                    for (delegate in list) {
                        if (!delegate.isEmpty()) {
                            empty = false
                            break
                        }
                    }
                }
                empty
            }
            else -> false
        }
    }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        return when (kind) {
            0 -> (items as List<AnnotationDescriptor>).iterator()
            1 -> {
                val list = items as List<CacheCleanup>
                // Concatenates the delegates' annotations lazily in list order, so a delegate is
                // walked only when the iterator reaches it.
                val flatMap = list.asSequence().flatMap(AnnotationListMapper)
                flatMap.iterator()
            }
            else -> emptyList<AnnotationDescriptor>().iterator()
        }
    }

    override fun findAnnotation(fqName: ba.c_2): AnnotationDescriptor? {
        return when (kind) {
            0 -> {
                UiUtils.findByFqName(this, fqName)
            }
            1 -> {
                val list = items as List<CacheCleanup>
                // mapNotNull and firstOrNull run lazily, so once one delegate yields a non-null
                // result through D9.I_2, the later delegates are never queried.
                val mapNotNull = list.asSequence().mapNotNull(
                    D9.I_2(fqName, 1) as (CacheCleanup) -> AnnotationDescriptor?
                )
                mapNotNull.firstOrNull()
            }
            else -> {
                // Kind 2 returns the shared T9.c_2.a descriptor only for an equal name, and null
                // for any other.
                val targetFqName = items as ba.c_2
                if (fqName == targetFqName) T9.c_2.a else null
            }
        }
    }
}
