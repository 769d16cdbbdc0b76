// Stand-in (not served): the social sign-in SDK's activity-result callback of a login, which hands
// the result to the LoginManager and the app's outcome handler.
package login

/**
 * Only holds both; no result is ever handed on.
 */
class LoginResultCallback(val controller: LoginController, val outcome: Any?)
