/*
 * Holds four e0.c_2 values, each built once at class initialization from a different
 * ContentLambdas instance and its own constant key.
 */
package app.ui.compose2;

public abstract class ComposableLambdaCacheE
{
    public static final e0.c_2 lambdaA;
    public static final e0.c_2 lambdaB;
    public static final e0.c_2 lambdaC;
    public static final e0.c_2 lambdaD;

    /**
     * Each value is created exactly once, when the class is first initialized, so every reader of
     * lambdaA to lambdaD gets the same instance.
     */
    static 
    {
        ContentLambdas contentlambdas = ContentLambdas.logoVisibilityContent;
        lambdaA = new e0.c_2(0x78b0a78, contentlambdas, false);
        ContentLambdas contentlambdas1 = ContentLambdas.spinnerVisibilityContent;
        lambdaB = new e0.c_2(0x50d37f61, contentlambdas1, false);
        ContentLambdas contentlambdas2 = ContentLambdas.fadeInContent;
        lambdaC = new e0.c_2(0x10993e0f, contentlambdas2, false);
        ContentLambdas contentlambdas3 = ContentLambdas.gradientFadeContent;
        lambdaD = new e0.c_2(0x80f5e142, contentlambdas3, false);
    }
}
