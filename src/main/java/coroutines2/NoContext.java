/*
 * Field-less singleton, shared through INSTANCE.
 */
package coroutines2;

public final class NoContext implements kotlin.coroutines.f_2 {
    final public static NoContext INSTANCE = new NoContext();
}
