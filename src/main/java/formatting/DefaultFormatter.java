/*
 * Field-less class with one shared instance, exposed as INSTANCE.
 */
package formatting;

public final class DefaultFormatter {
    public static final DefaultFormatter INSTANCE = new DefaultFormatter();
}
