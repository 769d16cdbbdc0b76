/*
 * Holds a private credits fade duration of 500 milliseconds, visible only inside this file.
 */
package com.valmeria.companion.model

private const val CREDITS_FADE_MS = 500L
