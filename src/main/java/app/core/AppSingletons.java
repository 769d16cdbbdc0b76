/*
 * Creates one LayoutDimensions, one StateHolder and one StateRegistry when the class loads, and
 * exposes them as shared static fields.
 */
package app.core;

import io.sentry.hints.LayoutDimensions;

import snapshots.StateHolder;
import snapshots.StateRegistry;

public abstract class AppSingletons {
    public static final LayoutDimensions sentryHints =
            new LayoutDimensions();
    public static final StateHolder stateHolder =
            new StateHolder();
    public static final StateRegistry sharedRegistry =
            new StateRegistry();
}
