/*
 * WeakReference subclass whose referent may be reclaimed by the garbage collector.
 */
package collections;

import java.lang.ref.WeakReference;

public final class WeakRef extends WeakReference {
    public WeakRef(Object referent) {
        super(referent);
    }
}
