/*
 * changed is set only when a differing value is assigned, and it stays true until a caller resets
 * it.
 */
package c8

/** A value of the lyrics state; setting a different one marks it changed until that is cleared. */
class ObservableValue<T>(initial: T) {
    var changed = false

    var value: T = initial
        set(v) {
            if (v != field) changed = true
            field = v
        }
}
