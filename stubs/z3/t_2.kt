// Stand-in name: Media3's MediaController.Listener (androidx.media3.session); Media3 is not
// served. Each of its callbacks has a default, so a listener that overrides none keeps them all.
package z3

/**
 * Declares none of Media3's Listener callbacks, such as onDisconnected or onCustomCommand.
 */
interface t_2
