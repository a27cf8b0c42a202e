/*
 * Builds a lazy sequence that starts with seed and computes each item from the previous one,
 * ending at the first null. Every iterator() call begins again from seed. For example, seed {1}
 * with next {if (it < 3) it + 1 else null} yields 1, 2, 3.
 */
package app.util.sequence

class GeneratorSequence<T : Any>(
    private val seed: () -> T?,
    private val nextFunction: (T) -> T?
) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
                private var state = -2 // -2: not started, -1: next item not computed yet, 0: no more items, 1: item ready
                private var nextItem: Any? = null

                private fun computeNext() {
                    // seed runs only on the first computation, and every later item comes from
                    // nextItem.
                    nextItem = if (state == -2)
                        seed()
                    else
                        nextFunction(nextItem as T)
                    // Once state is 0 it never changes, so the sequence ends for good.
                    state = if (nextItem == null) 0 else 1
                }

                override fun next(): T {
                    // Lets next() work without a prior hasNext() call.
                    if (state < 0) {
                        computeNext()
                    }
                    if (state == 0) {
                        throw NoSuchElementException()
                    }
                    val result = nextItem
                    // nextItem is kept: the following item is computed from it
                    state = -1
                    @Suppress("UNCHECKED_CAST")
                    return result as T
                }

                /**
                 * Calling this again computes nothing new until next() consumes the ready item.
                 */
                override fun hasNext(): Boolean {
                    if (state < 0)
                        computeNext()
                    return state == 1
                }
            }
    }
}
