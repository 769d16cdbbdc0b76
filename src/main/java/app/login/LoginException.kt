/*
 * Exception whose message is the given text prefixed with "Login Failed: ".
 */
package app.login

class LoginException(message: String) : Exception("Login Failed: $message")
