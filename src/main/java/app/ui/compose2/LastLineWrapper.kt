/*
 * Walks each pair of adjacent lines in a laid-out text to find a break that falls inside a word.
 * When the piece moved down is short and is not covered by parenthesesRegex, it sets hasWrap and
 * lowers scrollOffset by one step. Each call lowers the value at most once, and maxOffset acts as
 * a floor.
 */
package app.ui.compose2

class LastLineWrapper(
    val text: String,
    val maxOffset: Long,
    val hasWrap: W.Z_2,
    val scrollOffset: W.Z_2
) : (T0.J_2) -> Unit {

    override fun invoke(layout: T0.J_2) {
        val lineCount = layout.b.f
        // One line cannot hold a mid-word break, so the else branch only clears the flag.
        if (lineCount > 1) {
            var line = 0
            while (line < lineCount - 1) {
                val currentStart = layout.g(line)
                val currentEnd = layout.b.c(line, false)
                // The counter advances before the next line is read, so each pass compares line n
                // with line n+1 and stops at the last pair.
                line++
                val nextStart = layout.g(line)
                val nextEnd = layout.b.c(line, false)
                val firstTwo = text.substring(currentStart, currentEnd)
                val lastTwo = text.substring(nextStart, nextEnd)
                // A break at a space is a regular word wrap
                if (firstTwo.endsWith(" ") || lastTwo.startsWith(" ")) {
                    continue
                }
                val firstWord = lastTwo.split(" ").firstOrNull() ?: ""
                // A piece of four or more characters is kept as it is; for example "tion" is
                // skipped, while "ly" leads to a shrink.
                if (firstWord.length >= 4) {
                    continue
                }
                val end = firstWord.length + nextStart
                val ranges = parenthesesRegex.findAll(text).map { it.range }.toList()
                // With nextStart 10 and firstWord "ab", end is 12, so a match spanning 8..13
                // contains it and the pair is skipped.
                if (ranges.any { nextStart >= it.first && end <= it.last + 1 }) {
                    continue
                }
                // A short piece of a word was split onto the next line: shrink the text by one sp
                hasWrap.value = true
                val smaller = A0.d_2.A(f1.o_2.c((scrollOffset.value as f1.o_2).a) - 1, 4294967296L)
                scrollOffset.value = f1.o_2(smaller)
                break
            }
            val scrollOffsetValue = (scrollOffset.value as f1.o_2).a
            val maxheight = maxOffset
            A0.d_2.l(scrollOffsetValue, maxheight)
            // If the value drops below maxOffset, it is set back to maxOffset and hasWrap is
            // cleared.
            if (f1.o_2.c(scrollOffsetValue).compareTo(f1.o_2.c(maxheight)) < 0) {
                scrollOffset.value = f1.o_2(maxheight)
                hasWrap.value = false
            }
        } else {
            if (hasWrap.value as Boolean) {
                hasWrap.value = false
            }
        }
    }
}
