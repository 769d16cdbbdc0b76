/*
 * Caches the first result of a delegate supplier and computes it at most once per instance, using
 * double-checked locking on a private lock.
 */
package util.matchers;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class MemoizingSupplier implements ApiRepository, Serializable {
    public final ApiRepository delegate;

    public transient Object lock = new Object();
    public transient volatile boolean initialized;
    public transient Object value;

    public MemoizingSupplier(ApiRepository apiRepository) {
        this.delegate = apiRepository;
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // The lock is transient and so is absent after deserialization, so it is recreated here.
        // initialized reads back false, so the value is computed again.
        this.lock = new Object();
    }

    public final Object get() {
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    // Set after value is written, so the volatile write lets any thread that sees
                    // true also see value. If delegate.get throws, the flag stays false and the
                    // next call retries.
                    this.initialized = true;
                    return obj;
                }
            }
        }
        return this.value;
    }

    public final String toString() {
        Object obj;
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        if (this.initialized) {
            obj = "<supplier that returned " + this.value + ">";
        } else {
            obj = this.delegate;
        }
        return sb.append(obj).append(")").toString();
    }
}
