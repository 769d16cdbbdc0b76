// Stand-in for androidx.mediarouter's MediaRouteSelector (androidx.mediarouter.media), not served:
// the control categories a route must support.
package androidx.mediarouter.media

class MediaRouteSelector private constructor(val controlCategories: List<String>) {
    class Builder {
        private val controlCategories = ArrayList<String>()

        fun addControlCategory(category: String): Builder = apply {
            if (category !in controlCategories) controlCategories.add(category)
        }

        fun build(): MediaRouteSelector = MediaRouteSelector(controlCategories.toList())
    }
}
