/*
 * A ProfileManager extension that suspends until a ClearAllLambda built on this manager has
 * finished.
 */
package app.login

/**
 * Tells the listeners that favorites and history are empty (ClearAllLambda), as after a logout.
 */
suspend fun ProfileManager.clear() {
    ClearAllLambda(this)()
}
