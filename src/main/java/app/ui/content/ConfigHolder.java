/*
 * Holds one shared value, built once when the class loads.
 */
package app.ui.content;

public abstract class ConfigHolder {
    /**
     * Built from 53687223, the AnimatedVisibilityIconContent singleton and false.
     */
    public static final e0.c_2 iconContent = new e0.c_2(53687223, AnimatedVisibilityIconContent.INSTANCE, false);
}
