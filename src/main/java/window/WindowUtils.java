/*
 * Static helpers over Android window and media-session types.
 */
package window;

import android.media.session.MediaSessionManager;
import android.view.WindowManager;

public abstract class WindowUtils {
    /**
     * Overwrites any cutout mode already set on these params with ALWAYS.
     */
    public static void setCutoutAlways(WindowManager.LayoutParams params) {
        int newValue = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        params.layoutInDisplayCutoutMode = newValue;
    }

    public static void createRemoteUserInfo(String packageName, int callingPid, int callingUid) {
        new MediaSessionManager.RemoteUserInfo(packageName, callingPid, callingUid);
    }
}
