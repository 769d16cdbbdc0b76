/*
 * Returns a context wrapped with the theme overlay named in a view's attributes or style, then
 * applies an extra style read from the view's theme attributes. The original context comes back
 * unchanged when no overlay is set or when it already wraps that same overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import theming.ThemeContextWrapper;

public abstract class ThemeOverlayHelper {

    public static final int[] themeAttrs = {android.R.attr.theme, 2130969696};

    public static final int[] styleAttrs = {2130969321};

    public static Context wrapWithStyle(final Context context, final AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray styleArray = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int themeId = styleArray.getResourceId(0, 0);
        styleArray.recycle();
        boolean alreadyWrapped;
        if (context instanceof ThemeContextWrapper) {
            ThemeContextWrapper wrapperContext = (ThemeContextWrapper) context;
            if (wrapperContext.themeResource == themeId) {
                alreadyWrapped = true;
            } else {
                alreadyWrapped = false;
            }
        } else {
            alreadyWrapped = false;
        }

        // A themeId of 0 means no overlay was found. The already-wrapped check stops a second
        // wrapper with the same theme from stacking.
        if (themeId == 0 || alreadyWrapped) {
            return context;
        }
        Context wrapper = new ThemeContextWrapper(context, themeId);
        TypedArray themeArray = context.obtainStyledAttributes(attrs, themeAttrs);
        // From here on, defStyleAttr and defStyleRes hold the two theme attribute ids, not the
        // values passed in.
        defStyleAttr = themeArray.getResourceId(0, 0);
        defStyleRes = themeArray.getResourceId(1, 0);
        themeArray.recycle();
        // Falls back to the second theme attribute when android:theme is not set.
        if (defStyleAttr == 0) {
            defStyleAttr = defStyleRes;
        }

        // With both ids 0, the wrapper keeps only the overlay theme. Otherwise the chosen style is
        // applied with force true, overriding values already set in the wrapper's theme.
        if (defStyleAttr != 0) {
            wrapper.getTheme().applyStyle(defStyleAttr, true);
        }
        return wrapper;

    }
}
