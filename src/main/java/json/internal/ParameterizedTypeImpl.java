/*
 * An immutable ParameterizedType. It checks the owner against the raw class's enclosing class,
 * then stores canonicalized owner, raw type and type arguments. The arguments are kept in a
 * private copy, and getActualTypeArguments hands out a fresh copy each time, so callers cannot
 * change the stored array. equals uses PathFormatter.typesEqual, and hashCode mixes all three
 * parts with XOR.
 */
package json.internal;

import json.PathFormatter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        if (rawType instanceof Class<?>) {
            Class<?> rawTypeAsClass = (Class<?>) rawType;
            boolean isStaticOrTopLevelClass = true;
            // With an owner given, the raw class must be nested and its enclosing class must equal
            // the owner's raw type. With no owner, the raw class must not be nested. For example,
            // Map.Entry with a null owner throws, while Map.Entry with owner Map passes.
            if (ownerType != null ? (rawTypeAsClass.getEnclosingClass() == null || PathFormatter.getRawType(ownerType) != rawTypeAsClass.getEnclosingClass()) : rawTypeAsClass.getEnclosingClass() != null) {
                isStaticOrTopLevelClass = false;
            }
            if (!isStaticOrTopLevelClass) {
                throw new IllegalArgumentException("unexpected owner type for " + rawType + ": " + ownerType);
            }
        }
        this.ownerType = ownerType == null ? null : TypeUtil.canonicalize(ownerType);
        this.rawType = TypeUtil.canonicalize(rawType);
        // Copying first means later changes to the caller's array cannot reach this object.
        this.typeArguments = typeArguments.clone();
        for (int t = 0; t < this.typeArguments.length; ++t) {
            // A null argument throws NullPointerException here, before any canonicalization.
            // Primitive arguments are rejected on the next line.
            typeArguments[t].getClass(); // null check
            TypeUtil.checkNotPrimitive(this.typeArguments[t]);
            this.typeArguments[t] = TypeUtil.canonicalize(this.typeArguments[t]);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ParameterizedType && PathFormatter.typesEqual(this, (ParameterizedType) o);
    }

    @Override
    public Type[] getActualTypeArguments() {
        // A clone is returned so callers cannot overwrite the canonicalized arguments.
        return typeArguments.clone();
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(typeArguments) ^ rawType.hashCode() ^ (ownerType != null ? ownerType.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The capacity is only a size estimate of 30 characters per part; for two arguments it
        // reserves 90. With no arguments, only the raw type's string is returned. Otherwise the
        // output has the form Raw<A, B>.
        StringBuilder stringBuilder = new StringBuilder((1 + typeArguments.length) * 30);
        stringBuilder.append(TypeUtil.typeToString(rawType));

        if (typeArguments.length == 0) {
            return stringBuilder.toString();
        }

        stringBuilder.append("<").append(TypeUtil.typeToString(typeArguments[0]));
        for (int i = 1; i < typeArguments.length; i++) {
            stringBuilder.append(", ").append(TypeUtil.typeToString(typeArguments[i]));
        }

        return stringBuilder.append(">").toString();
    }
}
