/*
 * Lazily yields the index ranges of the pieces between matches, with nextMatchFinder finding each
 * match from the current index.
 */
package unnamed

class RegexSplitSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val nextMatchFinder: CharSequence.(Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = iterator<IntRange> {
        var nextStart = startIndex.coerceIn(0, input.length)
        var index = nextStart
        var count = 0

        while (true) {
            if (index < 0) {
                return@iterator
            }

            // Once limit pieces are reached or the index passes the end, the rest of the input
            // becomes the last range; with limit 2, one split happens and the remainder follows.
            val match = if (limit > 0 && ++count >= limit || index > input.length) null else nextMatchFinder(input, index)
            if (match == null) {
                yield(nextStart..input.lastIndex)
                return@iterator
            }

            val (pos, length) = match
            yield(nextStart until pos)

            nextStart = pos + length
            // An empty match moves the search one index forward, so it cannot match again at the
            // same position.
            index = nextStart + if (length == 0) 1 else 0
        }
    }

}
