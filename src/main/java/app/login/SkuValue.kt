/*
 * An inline wrapper for product ids, with a factory that rejects blank ones.
 */
package app.login

/**
 * A store product id, as the offers name it for the store's product query.
 */
@JvmInline
value class SkuValue(val value: String) {
    /**
     * Whitespace-only ids count as blank, so "  " also gives null. Other ids are wrapped as they
     * are, without trimming.
     */
    companion object {
        /**
         * Null for a blank id, which the store cannot look up.
         */
        fun safe(id: String): SkuValue? = if (id.isBlank()) null else SkuValue(id)
    }
}
