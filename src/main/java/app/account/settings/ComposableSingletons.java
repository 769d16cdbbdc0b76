/*
 * Creates two shared ComposableLambda instances once, during class initialisation. Each one wraps
 * a ShapeArcOperation constant with a fixed integer key and false, so callers read these static
 * fields instead of building new lambdas.
 */
package app.account.settings;

public abstract class ComposableSingletons {
    public static final composables.ComposableLambda primaryLambda;
    public static final composables.ComposableLambda secondaryLambda;

    static {
        ShapeArcOperation primary = ShapeArcOperation.Primary;
        primaryLambda = new composables.ComposableLambda(-1712375539, primary, false);
        ShapeArcOperation secondary = ShapeArcOperation.Secondary;
        secondaryLambda = new composables.ComposableLambda(-245775946, secondary, false);
    }
}
