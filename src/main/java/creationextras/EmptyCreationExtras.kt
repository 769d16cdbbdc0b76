/*
 * Singleton whose get returns null for every key.
 */
package creationextras

public object EmptyCreationExtras : CreationExtras() {
    override fun <T> get(key: Key<T>): T? {
        return null
    }
}
