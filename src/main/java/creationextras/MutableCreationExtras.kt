package creationextras

public class MutableCreationExtras
@JvmOverloads
constructor(initialExtras: CreationExtras = EmptyCreationExtras) : CreationExtras() {

    public override operator fun <T> get(key: Key<T>): T? {
        // A stored value whose type does not match the cast yields null, the same as a missing
        // key.
        return extras[key] as? T
    }

    public operator fun <T> set(key: Key<T>, t: T?) {
        extras[key] = t
    }

    // Entries are copied at construction; later writes here leave initialExtras unchanged.
    init {
        // Start with a copy of the values held by initialExtras.
        extras.putAll(initialExtras.extras)
    }
}
