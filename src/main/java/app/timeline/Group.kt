/*
 * Holds two lists of timing items and an enabled flag; gender is not stored.
 */
package app.timeline

import app.timing.TimingItem

class Group(gender: String, val enabled: Boolean) {
    val first = ArrayList<TimingItem>()
    val second = ArrayList<TimingItem>()
}
