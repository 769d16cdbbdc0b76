/*
 * Two ways a call can supply its arguments: by parameter name or by position.
 */
package app.reflect.call;

public enum ArgumentCallStyle {
    CALL_BY_NAME,
    POSITIONAL_CALL;

    ArgumentCallStyle() {
    }
}
