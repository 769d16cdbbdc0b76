/*
 * Contract for a reflective call target. call invokes the target with an argument array and may
 * throw the listed reflection exceptions. The getters expose the parameter types, the underlying
 * member and the return type.
 */
package app.reflect.call;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public interface Caller {
    Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    List getParameterTypes();

    Member getMember();

    Type getReturnType();
}
