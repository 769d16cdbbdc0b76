package app.ui.content;

import composable.ComposableLambda;

public abstract class ConfigHolder {
    /**
     * The int is the composable lambda key; changing it gives the lambda a new identity to the
     * runtime.
     */
    public static final ComposableLambda iconContent = new ComposableLambda(53687223, AnimatedVisibilityIconContent.instance, false);
}
