// Stand-in (not served): the social sign-in SDK's CallbackManager implementation, its callbacks by
// request code.
package socialimpl

import login.LoginResultCallback
import social.ResultCallbacks

class ResultCallbacksImpl : ResultCallbacks {
    val callbacks = HashMap<Int, LoginResultCallback>()
}
