/*
 * Base for reflective callers that fixes the member, return type and parameter list at
 * construction. When a declaring class is given, it is prepended to the parameter types, so the
 * receiver counts as the first argument; otherwise the list is just the given types. checkInstance
 * enforces that receiver. callDefault hands the caller and the arguments to
 * ArrangementKeys.callWithDefaults.
 */
package app.reflect.call;

import builders.TypeListBuilder;
import reflection.ArrangementKeys;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class CallerImpl implements Caller {
    public final Member member;
    public final Type returnType;
    public final List parameterTypes;
    public final Class declaringClass;

    /**
     * Example: cls = Foo with typeArr = [int, String] gives parameterTypes [Foo, int, String],
     * while cls = null gives [int, String].
     */
    public CallerImpl(Member member, Type returnType, Class cls, Type[] typeArr) {
        List list;
        this.member = member;
        this.returnType = returnType;
        this.declaringClass = cls;
        // A bound instance class becomes the first parameter type.
        if (cls != null) {
            TypeListBuilder typeListBuilder = new TypeListBuilder(2);
            typeListBuilder.add(cls);
            typeListBuilder.addAll(typeArr);
            ArrayList arrayList = typeListBuilder.list;
            list = kotlin.collections.A_2.g((Type[]) arrayList.toArray(new Type[arrayList.size()]));
            // If the conversion yields null, the list falls back to the plain types without the
            // receiver.
            if (list == null) {
                list = kotlin.collections.x_2.K(typeArr);
            }
        } else {
            list = kotlin.collections.x_2.K(typeArr);
        }
        this.parameterTypes = list;
    }

    @Override // app.reflect.call.Caller
    public final List getParameterTypes() {
        return this.parameterTypes;
    }

    @Override // app.reflect.call.Caller
    public final Member getMember() {
        return this.member;
    }

    public void callDefault(Object[] args) {
        ArrangementKeys.callWithDefaults(this, args);
    }

    public final void checkInstance(Object obj) {
        // Both null and objects of unrelated classes are rejected; instances of subclasses of the
        // declaring class pass, because isInstance is used.
        if (obj == null || !this.member.getDeclaringClass().isInstance(obj)) {
            throw new IllegalArgumentException("An object member requires the object instance passed as the first argument.");
        }
    }

    @Override // app.reflect.call.Caller
    public final Type getReturnType() {
        return this.returnType;
    }
}
