/*
 * Caches the first result of a delegate and uses the delegate field itself as the done flag: once
 * the value is computed, the field is replaced by the shared UNSET sentinel.
 */
package util.matchers;

import app.callbacks.PathOperation;

public final class MemoizingSupplierFast implements ApiRepository {
    public volatile ApiRepository delegate;
    public final Object lock = new Object();
    public Object value;
    public static final PathOperation UNSET = new PathOperation(2);

    public MemoizingSupplierFast(ApiRepository apiRepository) {
        this.delegate = apiRepository;
    }

    public final Object get() {
        ApiRepository apiRepository = this.delegate;
        PathOperation pathOperation = UNSET;
        if (apiRepository != pathOperation) {
            synchronized (this.lock) {
                if (this.delegate != pathOperation) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    // Swapping in UNSET after value is written publishes value through the
                    // volatile field and drops the reference to the original delegate. A throwing
                    // delegate leaves the field unchanged, so the next call retries.
                    this.delegate = pathOperation;
                    return obj;
                }
            }
        }
        return this.value;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        Object obj = this.delegate;
        if (obj == UNSET) {
            obj = "<supplier that returned " + this.value + ">";
        }
        return sb.append(obj).append(")").toString();
    }
}
