/*
 * Checks ripple color lists and tests whether a view state set counts as interactive; both methods
 * are static and keep no state.
 */
package ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;

public abstract class RippleUtils {
   public static final int[] ENABLED_PRESSED_STATES = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
   public static final String TAG = RippleUtils.class.getSimpleName();

   public static ColorStateList sanitizeRippleColors(ColorStateList colors) {
      if (colors == null) {
         // A null list becomes a single-color list of 0, which is fully transparent, so the method
         // never returns null.
         return ColorStateList.valueOf(0);
      } else {
         // On API 27 or lower, a default color with alpha 0 paired with a visible enabled and
         // pressed color, such as 0x00FFFFFF with 0x40000000, sends this message with TAG to a0.
         // colors is returned unchanged in either case.
         if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colors.getDefaultColor()) == 0 && Color.alpha(colors.getColorForState(ENABLED_PRESSED_STATES, 0)) != 0) {
            io.sentry.config.a_2.a0(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
         }

         return colors;
      }
   }

   // True when the state set is enabled and also focused, pressed or hovered.
   public static boolean isInteractiveState(int[] stateSet) {
      boolean enabled = false;
      boolean interactive = false;

      // Order does not matter; an empty set, or one without state_enabled, yields false.
      for (int state : stateSet) {
         if (state == android.R.attr.state_enabled) {
            enabled = true;
         } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) {
            interactive = true;
         }
      }

      return enabled && interactive;
   }
}
