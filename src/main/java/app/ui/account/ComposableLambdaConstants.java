/*
 * Holds two ComposableLambda instances, built once when the class is first loaded, that wrap the
 * tertiary and quaternary ReloadContent entries.
 */
package app.ui.account;

import collections.ComposableLambda;

// ============================================================================
// Composable lambda singletons class
// ============================================================================
public abstract class ComposableLambdaConstants {

    /**
     * The integer is passed on unchanged as the first argument. Each instance gets a different
     * value.
     */
    public static final ComposableLambda firstLambda = new ComposableLambda(
        1199241118,
        ReloadContent.RELOAD_TERTIARY,
        false
    );

    public static final ComposableLambda secondLambda = new ComposableLambda(
        -1780436803,
        ReloadContent.RELOAD_QUATERNARY,
        false
    );
}
