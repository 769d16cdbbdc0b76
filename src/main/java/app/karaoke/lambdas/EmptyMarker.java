/*
 * Declares an empty final class that has no declared members.
 */
package app.karaoke.lambdas;

public final class EmptyMarker {
}
