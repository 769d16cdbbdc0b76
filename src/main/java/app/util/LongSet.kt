/*
 * An open-addressing set of longs that keeps one control byte per slot alongside a parallel slots
 * array, and reads the control bytes eight at a time as one long. A lookup splits a scrambled hash
 * into a start position and a 7-bit tag; control bytes below 128 mark occupied slots holding that
 * tag. Probes move across groups with steps that grow by 8 each time, and a lookup ends at a group
 * that has a byte with its top bit set and bit 1 clear. allocate sizes both arrays and places a
 * 255 marker byte at index mask. equals, hashCode and toString all walk the control groups and
 * visit only occupied bytes.
 */
package app.util

class LongSet(capacity: Int) {
    var mask = 0
    var size = 0
    var growthLeft = 0
    var control: LongArray = GroupUtil.EMPTY_CONTROL
    var slots: LongArray = ShapeArcOperation.EMPTY_LONGS

    init {
        if (capacity < 0) {
            v.a_2.c("Capacity must be a positive value.")
            throw NullPointerException()
        }
        allocate(GroupUtil.tableSizeFor(capacity))
    }

    /**
     * The top 25 bits of the mixed hash choose the start position and the low 7 bits are the tag;
     * the tag is copied into all eight bytes so that a single XOR compares it with a whole group.
     */
    fun contains(element: Long): Boolean {
        val hash = element.hashCode() * -862048943
        val entry = hash xor (hash shl 16)
        val h1 = entry ushr 7
        val h2 = entry and 127
        val element2 = h2 * 0x0101010101010101L
        var p = h1 and mask
        var position = p
        var step = 0
        while (true) {
            // Reads the eight control bytes starting at the current position
            val word = (control[position shr 3] ushr ((position and 7) shl 3)).let {
                it or ((control[(position shr 3) + 1] shl (64 - ((position and 7) shl 3))) and ((-((position and 7) shl 3).toLong()) shr 63))
            }
            val xor = word xor element2
            // Only bytes where the XOR is zero, meaning the tag matched, get their top bit set;
            // each candidate is then checked against the stored value, because different values
            // can share a tag.
            var matches = xor.inv() and (xor - 0x0101010101010101L) and -0x7F7F7F7F7F7F7F80L
            while (matches != 0L) {
                val bitmask = matches.countTrailingZeroBits() shr 3
                val index = (position + bitmask) and mask
                if (slots[index] != element) {
                    matches = matches and (matches - 1)
                    continue
                }
                return index >= 0
            }
            if ((word and ((word.inv() shl 6) and -0x7F7F7F7F7F7F7F80L)) != 0L) {
                return false
            }
            step += 8
            // The offset grows by 8, 16, 24 and so on, so from start p the probes visit p, p+8,
            // p+24, p+48, each wrapped by mask.
            p = position + step
            position = p and mask
        }
    }

    fun findInsertSlot(hash: Int): Int {
        var p = hash and mask
        var position = p
        var step = 0
        while (true) {
            val word = (control[position shr 3] ushr ((position and 7) shl 3)).let {
                it or ((control[(position shr 3) + 1] shl (64 - ((position and 7) shl 3))) and ((-((position and 7) shl 3).toLong()) shr 63))
            }
            // A slot can be taken when its control byte has the top bit set and bit 0 clear; the
            // lowest such byte in the group is chosen.
            val inverted = (word.inv() shl 7) and word and -0x7F7F7F7F7F7F7F80L
            if (inverted != 0L) {
                return (position + (inverted.countTrailingZeroBits() shr 3)) and mask
            }
            step += 8
            p = position + step
            position = p and mask
        }
    }

    fun allocate(capacity: Int) {
        val value = if (capacity > 0) maxOf(7, GroupUtil.normalizeCapacity(capacity)) else 0
        mask = value
        // The control array gets two longs for a normalized size of 7, since (7+15)&~7=16 bytes.
        // That covers the slots, the marker byte and the spill of an unaligned eight-byte read.
        control = if (value == 0) GroupUtil.EMPTY_CONTROL else LongArray((value + 15) and 7.inv() shr 3).apply { fill(-9187201950435737472L) }
        val idx = mask shr 3
        val mask2 = 255L shl ((mask and 7) shl 3)
        control[idx] = (control[idx] and mask2.inv()) or mask2
        // The headroom before a resize is the maximum load for this size minus the elements
        // already counted.
        growthLeft = GroupUtil.maxLoad(mask) - size
        slots = LongArray(mask)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LongSet) return false
        if (other.size != size) return false
        val element = slots
        val control = control
        val last = control.size - 2
        if (last >= 0) {
            var index = 0
            while (true) {
                var current = control[index]
                // A group is skipped when every one of its bytes has the top bit set and bit 0
                // clear. In the last group, index equals last, so end becomes 7 and the walk stops
                // after it.
                if ((((current.inv() shl 7) and current) and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
                    val end = 8 - ((index - last).inv() ushr 31)
                    for (slotIndex in 0 until end) {
                        if ((current and 0xFF) < 128 && !other.contains(element[(index shl 3) + slotIndex])) return false
                        current = current shr 8
                    }
                    if (end != 8) break
                }
                if (index == last) break
                index++
            }
        }
        return true
    }

    /**
     * The element hashes are summed, so the result does not depend on slot order and equal sets
     * give equal hashes.
     */
    override fun hashCode(): Int {
        val element = slots
        val control = control
        var hash = 0
        val last = control.size - 2
        if (last >= 0) {
            var index = 0
            while (true) {
                var current = control[index]
                if ((((current.inv() shl 7) and current) and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
                    val end = 8 - ((index - last).inv() ushr 31)
                    for (slotIndex in 0 until end) {
                        if ((current and 0xFF) < 128) hash += element[(index shl 3) + slotIndex].hashCode()
                        current = current shr 8
                    }
                    if (end != 8) break
                }
                if (index == last) break
                index++
            }
        }
        return hash
    }

    /**
     * Occupied elements are written in slot order, separated by commas, inside brackets.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("[")
        val slots = slots
        val control = control
        var count = 0
        val last = control.size - 2
        if (last >= 0) {
            var index = 0
            while (true) {
                var current = control[index]
                if ((((current.inv() shl 7) and current) and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
                    val end = 8 - ((index - last).inv() ushr 31)
                    for (slotIndex in 0 until end) {
                        if ((current and 0xFF) < 128) {
                            val element = slots[(index shl 3) + slotIndex]
                            if (count == -1) {
                                sb.append("...")
                                return sb.toString()
                            }
                            if (count != 0) sb.append(", ")
                            sb.append(element)
                            count++
                        }
                        current = current shr 8
                    }
                    if (end != 8) break
                }
                if (index == last) break
                index++
            }
        }
        sb.append("]")
        return sb.toString()
    }
}
