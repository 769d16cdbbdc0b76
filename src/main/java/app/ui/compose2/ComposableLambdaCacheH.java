/*
 * Holds two e0.c_2 values built once at class initialization: lambdaA wraps
 * ContentLambdas.idLabelContent and lambdaB wraps ComposableSingletons.instanceDefault, each with
 * its own key.
 */
package app.ui.compose2;

public abstract class ComposableLambdaCacheH
{
    public static final e0.c_2 lambdaA;
    public static final e0.c_2 lambdaB;

    static 
    {
        ContentLambdas contentlambdas = ContentLambdas.idLabelContent;
        lambdaA = new e0.c_2(0xf3f26788, contentlambdas, false);
        ComposableSingletons composablesingletons = ComposableSingletons.instanceDefault;
        lambdaB = new e0.c_2(0xa4654b87, composablesingletons, false);
    }
}
