/*
 * Process-wide holder: INSTANCE is a singleton, and current is a mutable static repository
 * reference that starts null.
 */
package repository;

public final class SharedState {
    public static final SharedState INSTANCE = new SharedState();
    public static ApiRepository current;
}
