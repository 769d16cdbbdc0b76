/*
 * Declares an alias for BaseViewModel and four marker interfaces with no members, which screens
 * pass around only as types.
 */
package app.ui.screens

import app.karaoke.songs.BaseViewModel

/** A route screen's view model (RouteScreenContent). */
typealias ScreenViewModel = BaseViewModel

/** What RouteScreenContent hands its screen beside the view model; no caller reads a member. */
interface ScreenEvents

interface ScreenState

interface ScreenConfig

interface ScreenCallbacks
