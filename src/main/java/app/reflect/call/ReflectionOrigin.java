/*
 * Two-valued tag with constants JAVA and KOTLIN and no other state.
 */
package app.reflect.call;

public enum ReflectionOrigin {
    JAVA,
    KOTLIN;

    ReflectionOrigin() {
    }
}
