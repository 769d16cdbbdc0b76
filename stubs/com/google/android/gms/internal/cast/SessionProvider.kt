// Stand-in name: Google Cast's SessionProvider (com.google.android.gms.cast.framework.SessionProvider)
// as the decompiled sources name it; Cast is not served, and no provider is ever registered.
package com.google.android.gms.internal.cast

/**
 * Has no members, where Cast's SessionProvider declares createSession, isSessionRecoverable and
 * its category.
 */
abstract class SessionProvider
