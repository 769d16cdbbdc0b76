// Stand-in (not served): the social sign-in SDK's LoginManager. The sign-in service is not here:
// nothing it starts ever signs anyone in; unregistering drops the login callback it registered.
package login

import outlines.SharedOutlines
import socialimpl.ResultCallbacksImpl

class LoginController {
    fun unregisterCallback(callbacks: Any?) {
        (callbacks as? ResultCallbacksImpl)?.callbacks?.remove(SharedOutlines.requestCode(1))
    }
}
