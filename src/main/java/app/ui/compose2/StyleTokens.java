package app.ui.compose2;

import composition.ComposableLambda;

/**
 * Three shared ComposableLambda constants, each wrapping one TileIconContent entry (PRIMARY,
 * SECONDARY or TERTIARY) with its own fixed key and false as the last argument.
 */
public abstract class StyleTokens {
    public static final ComposableLambda primaryContent = new ComposableLambda(1972089853, TileIconContent.PRIMARY, false);

    public static final ComposableLambda secondaryContent = new ComposableLambda(867604262, TileIconContent.SECONDARY, false);

    public static final ComposableLambda tertiaryContent = new ComposableLambda(159237187, TileIconContent.TERTIARY, false);
}
