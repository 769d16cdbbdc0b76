/*
 * Holds two e0.c_2 values built once at class initialization, wrapping
 * ComposableSingletons.instanceContent and instanceIcon, which pass different painter resources
 * and the current tint to T.w_2.a.
 */
package app.ui.compose2;

public abstract class ComposableLambdaCacheI
{
    public static final e0.c_2 lambdaA;
    public static final e0.c_2 lambdaB;

    static 
    {
        ComposableSingletons composablesingletons = ComposableSingletons.instanceContent;
        lambdaA = new e0.c_2(0xc8dadba8, composablesingletons, false);
        ComposableSingletons composablesingletons1 = ComposableSingletons.instanceIcon;
        lambdaB = new e0.c_2(0xfd009d1, composablesingletons1, false);
    }
}
