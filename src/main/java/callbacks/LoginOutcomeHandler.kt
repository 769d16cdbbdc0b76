package callbacks

import login.LoginController

/**
 * A social login's outcome, by kind (15, the login screen's): [onCancel] when the user gives up,
 * [onError] with the error, [onSuccess] with the login result.
 */
class LoginOutcomeHandler(
    val onCancel: Function0<*>,
    val onError: Function1<*, *>,
    val loginController: LoginController,
    val onSuccess: Function1<*, *>,
    val kind: Int,
)
