/*
 * Holds one e0.c_2, built once at class initialization around
 * ContentLambdas.boxWithConstraintsContent and shared by every reader.
 */
package app.ui.compose2;

public abstract class ComposableLambdaCacheB
{
    public static final e0.c_2 cachedLambda;

    static 
    {
        ContentLambdas contentlambdas = ContentLambdas.boxWithConstraintsContent;
        cachedLambda = new e0.c_2(0x249976c7, contentlambdas, false);
    }
}
