/*
 * Builds one ComposableLambda at class load around ScreenIdContent.instance and shares it
 * statically.
 */
package app.karaoke.lambdas;

public abstract class ComposableHolder {
    public static final composable.ComposableLambda content;

    static {
        ScreenIdContent instance = ScreenIdContent.instance;
        content = new composable.ComposableLambda(938437676, instance, false);
    }
}
