/*
 * Holds one e0.c_2, built once at class initialization around ContentLambdas.shortGradientContent
 * and shared by every reader.
 */
package app.ui.compose2;

public abstract class ComposableLambdaCacheF
{
    public static final e0.c_2 cachedLambda;

    static 
    {
        ContentLambdas contentlambdas = ContentLambdas.shortGradientContent;
        cachedLambda = new e0.c_2(0x775a1c15, contentlambdas, false);
    }
}
