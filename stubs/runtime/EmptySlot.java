// Stand-in name: Compose's Composer.Empty, the value of a slot nothing was remembered in.
package runtime;

public final class EmptySlot {
    public static final Object VALUE = androidx.compose.runtime.Composer.Companion.getEmpty();

    private EmptySlot() {
    }
}
