/*
 * Builds a notification action from an icon, a title and a pending intent, and records the icon's
 * resource id when the icon is a resource icon. The short constructor supplies an empty Bundle, no
 * remote inputs and true for both flags.
 */
package app.compat;

import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.lang.reflect.InvocationTargetException;

import platform.Api28Helper;

public final class NotificationActionCompat {
    public IconCompat icon;
    public final PendingIntent actionIntent;
    public final Bundle extras;
    public boolean enabled;
    public final boolean allowGeneratedReplies;
    public final EmptyStateItem[] remoteInputs;
    public int iconResId;
    public final CharSequence title;

    public NotificationActionCompat(IconCompat iconCompat, CharSequence charSequence, PendingIntent pendingIntent) {
        this(iconCompat, charSequence, pendingIntent, new Bundle(), null, null, true, true);
    }

    public NotificationActionCompat(IconCompat iconCompat, CharSequence charSequence, PendingIntent pendingIntent, Bundle bundle, EmptyStateItem[] inputResultsSourceArr, EmptyStateItem[] userInputSourceArr, boolean z, boolean z2) {
        this.enabled = true;
        this.icon = iconCompat;
        if (iconCompat != null) {
            int type = iconCompat.mType;
            if (type == -1) {
                // type not stored yet: ask the platform icon
                int sdk = Build.VERSION.SDK_INT;
                Object iconObject = iconCompat.mObj1;
                // API 28 and later read the type through a helper. Older releases call getType by
                // reflection, and any reflective failure is logged and leaves the type at -1.
                if (sdk >= 28) {
                    type = Api28Helper.getIconType(iconObject);
                } else {
                    try {
                        type = (Integer) iconObject.getClass().getMethod("getType", null).invoke(iconObject, null);
                    } catch (IllegalAccessException e1) {
                        io.sentry.config.a_2.C("IconCompat", "Unable to get icon type " + iconObject, e1);
                        type = -1;
                    } catch (InvocationTargetException e1) {
                        io.sentry.config.a_2.C("IconCompat", "Unable to get icon type " + iconObject, e1);
                        type = -1;
                    } catch (NoSuchMethodException e1) {
                        io.sentry.config.a_2.C("IconCompat", "Unable to get icon type " + iconObject, e1);
                        type = -1;
                    }
                }
            }
            // Only type 2 stores a resource id; every other type, including an unresolved -1,
            // leaves iconResId at 0.
            if (type == 2) {
                this.iconResId = iconCompat.getResId();
            }
        }
        this.title = LoginManager.normalizeText(charSequence);
        this.actionIntent = pendingIntent;
        // A null bundle is replaced by a new empty one, so extras is never null.
        this.extras = bundle == null ? new Bundle() : bundle;
        this.remoteInputs = inputResultsSourceArr;
        this.allowGeneratedReplies = z;
        this.enabled = z2;
    }
}
