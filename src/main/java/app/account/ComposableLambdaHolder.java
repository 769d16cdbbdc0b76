/*
 * Holds one shared ComposableLambda, built once at class load around IdContentComposable.instance.
 */
package app.account;

import collections.ComposableLambda;

public abstract class ComposableLambdaHolder
{
    public static final ComposableLambda composableLambda;
    
    static {
        composableLambda = new ComposableLambda(-1365188907, IdContentComposable.instance, false);
    }
}
