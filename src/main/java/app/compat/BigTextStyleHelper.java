/*
 * Turns the stored text into the platform big-text notification style: apply wraps the builder
 * held by the accessor, sets no separate expanded title and sets bigText as the expanded body.
 */
package app.compat;

import android.app.Notification;

import support.NotificationBuilderAccessor;

public final class BigTextStyleHelper extends NotificationStyle {
    public CharSequence bigText;

    @Override
    public final void apply(NotificationBuilderAccessor accessor) {
        Notification.Builder builder = (Notification.Builder) accessor.builder;
        new Notification.BigTextStyle(builder).setBigContentTitle(null).bigText(this.bigText);
    }

    @Override
    public final String getClassName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }

    public BigTextStyleHelper(int i) {
        super(i);
    }
}
