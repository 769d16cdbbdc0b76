/*
 * An immutable WildcardType restricted to exactly one upper bound and at most one lower bound. It
 * stores a single canonicalized bound of each kind, with lowerBound null when absent. The bound
 * arrays returned by the getters are rebuilt on each call, and toString renders the Java wildcard
 * syntax.
 */
package json.internal;

import json.PathFormatter;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl implements WildcardType {
    public final Type upperBound;
    public final Type lowerBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        // Multiple lower bounds, or anything but exactly one upper bound, are rejected with an
        // IllegalArgumentException that has no message.
        if (lowerBounds.length > 1) {
            throw new IllegalArgumentException();
        }
        if (upperBounds.length != 1) {
            throw new IllegalArgumentException();
        }

        // A lower-bounded wildcard must have Object as its upper bound, so "? super X" is stored
        // as lower X with upper Object.
        if (lowerBounds.length == 1) {
            lowerBounds[0].getClass(); // null check
            TypeUtil.checkNotPrimitive(lowerBounds[0]);
            if (upperBounds[0] != Object.class) {
                throw new IllegalArgumentException();
            }
            this.lowerBound = TypeUtil.canonicalize(lowerBounds[0]);
            this.upperBound = Object.class;
        } else {
            upperBounds[0].getClass(); // null check
            TypeUtil.checkNotPrimitive(upperBounds[0]);
            this.lowerBound = null;
            this.upperBound = TypeUtil.canonicalize(upperBounds[0]);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WildcardType && PathFormatter.typesEqual(this, (WildcardType) o);
    }

    @Override
    public Type[] getLowerBounds() {
        if (lowerBound != null) {
            return new Type[]{lowerBound};
        }
        // With no lower bound the shared EMPTY_TYPES array is returned rather than a new one.
        return TypeUtil.EMPTY_TYPES;
    }

    @Override
    public Type[] getUpperBounds() {
        return new Type[]{upperBound};
    }

    @Override
    public int hashCode() {
        // this equals Arrays.hashCode(getLowerBounds()) ^ Arrays.hashCode(getUpperBounds());
        return (lowerBound != null ? 31 + lowerBound.hashCode() : 1)
                ^ (31 + upperBound.hashCode());
    }

    @Override
    public String toString() {
        // Lower bound X gives "? super X". Upper bound Object alone gives "?". Any other upper
        // bound X gives "? extends X".
        if (lowerBound != null) {
            return "? super " + TypeUtil.typeToString(lowerBound);
        } else if (upperBound == Object.class) {
            return "?";
        } else {
            return "? extends " + TypeUtil.typeToString(upperBound);
        }
    }
}
