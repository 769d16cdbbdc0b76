// Stand-in name: the load error handling policy given to the progressive media source factory
// (Media3's LoadErrorHandlingPolicy, field d of ProgressiveMediaSource.Factory); Media3 is not
// served and nothing is loaded here.
package ef

/**
 * Has no members, unlike Media3's LoadErrorHandlingPolicy, an interface of retry and fallback
 * methods.
 */
class l_2
