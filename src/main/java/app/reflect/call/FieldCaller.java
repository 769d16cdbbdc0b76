/*
 * Wraps a reflected field and whether it is bound, handing both to FieldAccessor.
 */
package app.reflect.call;

import java.lang.reflect.Field;

public final class FieldCaller extends FieldAccessor implements FieldProvider {
    public FieldCaller(Field field, boolean isBound) {
        super(field, isBound);
    }
}
