/*
 * Base key-value holder whose equality, hash and text all derive from the extras map. Each
 * subclass decides how get reads that map.
 */
package creationextras

public abstract class CreationExtras internal constructor() {
    /**
     * It is internal so the mutable subclass can copy another instance's entries when it is built.
     */
    internal val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    public abstract operator fun <T> get(key: Key<T>): T?

    override fun equals(other: Any?): Boolean {
        return other is CreationExtras && extras == (other as CreationExtras).extras
    }

    override fun hashCode(): Int {
        return extras.hashCode()
    }

    override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }
}
