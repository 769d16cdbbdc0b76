/*
 * UserSession extensions that change the current user by launching a lambda on the session's
 * scope.
 */
package app.login

import async.CoroutineBuilders
import com.valmeria.karaoke.mobile.user.UserType

/**
 * Replaces the session's user with the logged-in account. The account is posted from the
 * session's scope (UserUpdateLambda), so readers may see the old user until it runs.
 */
fun UserSession.updateUser(
    id: String,
    userEmail: String?,
    userMinutesRemaining: Int?,
    token: String,
    clientId: String,
    userType: UserType
) {
    CoroutineBuilders.launch(scope, null, UserUpdateLambda(this, id, userEmail, userMinutesRemaining, token, userType, null), 3)
}

/**
 * Drops the current user (ClearStateLambda posts null from the session's scope).
 */
fun UserSession.clear() {
    // The update and the clear each launch their own coroutine on the same scope, so a clear
    // issued right after an update does not wait for that update.
    CoroutineBuilders.launch(scope, null, ClearStateLambda(this, null), 3)
}
