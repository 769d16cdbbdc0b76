/*
 * Holds one e0.c_2, built once at class initialization around StateLayoutLambda.INSTANCE and
 * shared by every reader.
 */
package app.ui.compose2;

public abstract class ComposableLambdaCacheD
{
    public static final e0.c_2 cachedLambda;

    static 
    {
        StateLayoutLambda statelayoutlambda = StateLayoutLambda.INSTANCE;
        cachedLambda = new e0.c_2(0xe5ecc32c, statelayoutlambda, false);
    }
}
