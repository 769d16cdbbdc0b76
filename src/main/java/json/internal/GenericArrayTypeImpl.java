/*
 * An immutable GenericArrayType holding one component type, canonicalized on construction.
 * Equality is delegated to PathFormatter.typesEqual against any GenericArrayType. hashCode uses
 * only the component, and toString appends "[]" to the component's string form.
 */
package json.internal;

import json.PathFormatter;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    public GenericArrayTypeImpl(Type componentType) {
        // Canonicalizing here means equals, hashCode and toString all work on the normalized
        // component and never on the raw argument.
        this.componentType = TypeUtil.canonicalize(componentType);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GenericArrayType && PathFormatter.typesEqual(this, (GenericArrayType) o);
    }

    @Override
    public Type getGenericComponentType() {
        return componentType;
    }

    @Override
    public int hashCode() {
        return componentType.hashCode();
    }

    @Override
    public String toString() {
        return TypeUtil.typeToString(componentType) + "[]";
    }
}
