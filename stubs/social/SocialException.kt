// Stand-in (not served): the social sign-in SDK's exception.
package social

class SocialException(message: String?) : RuntimeException(message)
