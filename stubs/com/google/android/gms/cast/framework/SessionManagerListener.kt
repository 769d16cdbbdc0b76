// Stand-in for Google Cast's SessionManagerListener (com.google.android.gms.cast.framework), not
// served: since no session starts here, none of its callbacks is ever made.
package com.google.android.gms.cast.framework

interface SessionManagerListener<T>
