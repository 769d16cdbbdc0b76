// Stand-in name: Hilt's ApplicationContextModule (not served: hilt-android); d is the
// application context it provides.
package B8;

import android.content.Context;

public final class a_2 {
    public final Context d;

    /**
     * The byte argument is ignored, whereas ApplicationContextModule's constructor takes the
     * context alone.
     */
    public a_2(Context d, byte unused) {
        this.d = d;
    }
}
