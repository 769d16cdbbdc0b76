/*
 * Holds two ComposableLambda instances, built once at class load, that wrap the primary and
 * secondary ReloadContent entries.
 */
package app.ui.account;

import collections.ComposableLambda;

// ============================================================================
// Composable lambda singletons class
// ============================================================================
public abstract class ComposableLambdaHolder {

    /**
     * The leading integer differs from the one in the other field and is passed on as is.
     */
    public static final ComposableLambda firstLambda = new ComposableLambda(
        392784708,
        ReloadContent.RELOAD_PRIMARY,
        false
    );

    public static final ComposableLambda secondLambda = new ComposableLambda(
        221945251,
        ReloadContent.RELOAD_SECONDARY,
        false
    );
}
