// Stand-in (not served): the social sign-in SDK's CallbackManager, which activity results are
// handed to.
package social

interface ResultCallbacks
