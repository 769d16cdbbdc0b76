/*
 * Coroutine body that builds a UserAccount from the captured email, password, user id, uuid and
 * user type. It then passes the account to the g method of the session's user holder, which
 * UserSession also reads through userLive. invoke creates a fresh instance for the given
 * completion through create and runs it with Unit.
 */
package app.login;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import results.ResultUtils;

import suspending.SuspendLambda;

import com.valmeria.karaoke.mobile.user.UserType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UserUpdateLambda extends SuspendLambda implements Function2 {
    public final String $email;
    public final String $password;
    public final Integer $userId;
    public final UserType $userType;
    public final String $userUuid;
    public final UserSession this$0;

    public UserUpdateLambda(UserSession userSession, String email, String password, Integer userId, String userUuid, UserType userType, Continuation continuation) {
        super(2, continuation);
        this.this$0 = userSession;
        this.$email = email;
        this.$password = password;
        this.$userId = userId;
        this.$userUuid = userUuid;
        this.$userType = userType;
    }

    @Override
    public final Object invoke(Object arg, Object completion) {
        return ((UserUpdateLambda) create((Continuation) completion, (CoroutineScope) arg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object arg) {
        // Every captured value is copied into the new instance, so each run works on the same
        // inputs.
        return new UserUpdateLambda(this.this$0, this.$email, this.$password, this.$userId, this.$userUuid, this.$userType, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        // The fourth argument is a query string ending in the user uuid as the token parameter.
        // Because of string concatenation, a null uuid becomes the text "null" there.
        this.this$0.user.g(new UserAccount(this.$email, this.$password, this.$userId, "?clientId=example_client_id&token=" + this.$userUuid, this.$userType));
        return Unit.INSTANCE;
    }
}
