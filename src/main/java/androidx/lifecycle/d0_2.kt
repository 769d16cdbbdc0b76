/*
 * Holds in a either a D9.G_2 built from a store, a factory and default extras, or a
 * ProcessLifecycleOwner. Lookup through a needs the first form, or the cast fails.
 */
package androidx.lifecycle

class d0_2 {
    @JvmField
    val a: Any

    constructor(
        store: e0_2,
        factory: a0_2,
        defaultCreationExtras: k2.c_2,
    ) {
        a = D9.G_2(
            store,
            factory,
            defaultCreationExtras,
        )
    }

    constructor(owner: ProcessLifecycleOwner) {
        this.a = owner
    }

    fun a(modelClass: u9.c_2): X_2 {
        val canonicalName = requireNotNull(modelClass.a()) {
            "Local and anonymous classes can not be ViewModels"
        }
        // The key is the fixed prefix plus the canonical name, so class Foo maps to
        // DefaultKey:Foo.
        return (a as D9.G_2).P(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName")
    }

    companion object {
        @JvmField
        val b = c0_2(0)
    }
}
