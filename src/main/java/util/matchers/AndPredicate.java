/*
 * Combines a list of predicates with logical AND. Equality, hash and text all derive from the
 * component list, so two instances whose lists are equal in the same order are equal.
 */
package util.matchers;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate implements Predicate, Serializable {
    public final List components;

    public AndPredicate(List list) {
        this.components = list;
    }

    @Override
    public final boolean apply(Object obj) {
        // Stops at the first component that rejects the input. An empty list accepts every input.
        for (int i = 0; i < this.components.size(); i++) {
            if (!((Predicate) this.components.get(i)).apply(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            return this.components.equals(((AndPredicate) obj).components);
        }
        return false;
    }

    public final int hashCode() {
        return this.components.hashCode() + 306654252;
    }

    /**
     * Components p and q give Predicates.and(p,q), and an empty list gives Predicates.and().
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("Predicates.and(");
        Iterator it = this.components.iterator();
        String str = "";
        while (it.hasNext()) {
            Object next = it.next();
            sb.append(str);
            sb.append(next);
            str = ",";
        }
        sb.append(')');
        return sb.toString();
    }
}
