/*
 * Opens one of two URLs from a captured user account. kind 0 parses fullAccountUrl and any other
 * kind parses deleteAccountUrl; each then builds an ACTION_VIEW intent and starts it through the
 * captured Context.
 */
package app.account.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenUrlAction implements Function0 {
    public final int kind;
    public final app.login.UserAccount item;
    public final Context context;

    public OpenUrlAction(app.login.UserAccount userAccount, Context context, int kind) {
        this.kind = kind;
        this.item = userAccount;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.item.fullAccountUrl));
                // If no activity can handle the intent, Android throws ActivityNotFoundException,
                // which propagates out of invoke to the caller.
                this.context.startActivity(intent);
                return Unit.INSTANCE;
            }
            default: {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.item.deleteAccountUrl));
                this.context.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
