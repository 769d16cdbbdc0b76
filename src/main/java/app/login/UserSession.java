/*
 * Keeps the current user account for the login flow and answers questions about it under the
 * object's lock. user and userLive refer to the same holder, so accounts passed to user by the
 * update coroutine are what hasPoints and isLoggedIn read back. The coroutine scope runs on the IO
 * dispatcher.
 */
package app.login;

import async.CoroutineBuilders;
import kotlinx.coroutines.CoroutineScope;
import async.DispatcherHolder;

import dispatch.IoDispatcherHolder;

import scheduling.DefaultScheduler;

import com.valmeria.karaoke.mobile.user.UserType;

public final class UserSession {
    public final CoroutineScope scope;
    public final androidx.lifecycle.B_2 user;
    public final androidx.lifecycle.B_2 userLive;

    public UserSession() {
        DefaultScheduler defaultScheduler = DispatcherHolder.defaultScheduler;
        this.scope = CoroutineBuilders.scopeOf(IoDispatcherHolder.dispatcher);
        this.user = new androidx.lifecycle.B_2(null);
        this.userLive = user;
    }

    /**
     * True only when an account is present and its subscription expiration minutes is a positive
     * number. No account, null minutes, zero or a negative value all give false. For example, 30
     * gives true and 0 gives false.
     */
    public final synchronized boolean hasPoints() {
        Integer num;
        UserAccount userAccount = (UserAccount) this.userLive.d();
        if (userAccount != null) {
            num = userAccount.getSubscriptionExpirationMinutes();
        } else {
            num = null;
        }
        if (num == null || num.intValue() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * True for any present account whose user type is not GUEST, including an account with a null
     * user type. No account gives false.
     */
    public final synchronized boolean isLoggedIn() {
        if (this.userLive.d() != null) {
            UserAccount userAccount = (UserAccount) this.userLive.d();
            if ((userAccount != null ? userAccount.getUserType() : null) != UserType.GUEST) {
                return true;
            }
        }
        return false;
    }
}
