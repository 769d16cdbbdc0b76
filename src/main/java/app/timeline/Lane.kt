/*
 * Pairs a color string with a mutable list of timing items.
 */
package app.timeline

import app.timing.TimingItem

class Lane(val color: String) {
    val items = ArrayList<TimingItem>()
}
