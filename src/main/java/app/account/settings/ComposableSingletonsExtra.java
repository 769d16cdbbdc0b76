/*
 * Holds one static ComposableLambda, built during class initialisation around
 * ShapeArcOperation.Tertiary with a fixed key and false.
 */
package app.account.settings;

public abstract class ComposableSingletonsExtra {
    public static final composables.ComposableLambda tertiaryLambda;

    static {
        ShapeArcOperation tertiary = ShapeArcOperation.Tertiary;
        tertiaryLambda = new composables.ComposableLambda(1003367154, tertiary, false);
    }
}
