/*
 * Holds an index, a minimum starting at Int.MAX_VALUE, insertion-ordered items by id, a summary
 * and a history list.
 */
package app.timeline

import app.timing.TimingItem

class Track(id: String) {
    var index = 0
    var minValue = Int.MAX_VALUE
    val itemsById = LinkedHashMap<String, TimingItem>()
    var summary = KmlCredits(0)
    val history = ArrayList<TimingItem>()
}
