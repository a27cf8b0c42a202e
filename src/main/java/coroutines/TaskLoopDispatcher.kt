/*
 * Base for a dispatcher that runs queued tasks itself: dispatchUnconfined appends to a growable
 * ring buffer and processNextTask runs one task from its head. A single useCount tracks users, and
 * shutdown is reached only after a non-unconfined user has registered.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.internal.ArrayQueue

abstract class TaskLoopDispatcher : CoroutineDispatcher() {
    var useCount = INITIAL_COUNT.toLong()

    var shared = false

    var tasks: ArrayQueue<DispatchTask<*>>? = null

    open fun nextTime(): Long = if (processNextTask()) 0L else Long.MAX_VALUE

    fun dispatchUnconfined(task: DispatchTask<*>) {
        val queue = tasks ?: ArrayQueue<DispatchTask<*>>().also { tasks = it }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // Indices wrap by masking, which needs a power-of-two length: with 16 slots, a tail of 15
        // becomes 0.
        val newTail = (elements.size - 1) and (tail + 1)
        queue.tail = newTail
        val head = queue.head
        // Queue is full: double the storage and move the head to index 0
        if (newTail == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            // With 16 slots and a head of 5, slots 5..15 move to 0..10 and slots 0..4 move to
            // 11..15, so the tail becomes 16.
            elements.copyInto(grown, startIndex = head)
            val current = queue.elements
            val currentHead = queue.head
            current.copyInto(grown, destinationOffset = current.size - currentHead, endIndex = currentHead)
            queue.elements = grown
            queue.head = 0
            queue.tail = size
        }
    }


    fun decrementUseCount(unconfined: Boolean) {
        useCount -= delta(unconfined)
        if (useCount > 0L) return
        if (shared) shutdown()
    }

    fun extendUseCount(unconfined: Boolean) {
        useCount += delta(unconfined)
        if (!unconfined) shared = true
    }

    /**
     * Unconfined users weigh 2^32 so both counts share one Long. Two unconfined uses and one other
     * use give 2*2^32+1, and isUnconfinedLoopActive holds while at least one unconfined use
     * remains.
     */
    fun delta(unconfined: Boolean): Long = if (unconfined) 1L shl 32 else 1L

    fun isUnconfinedLoopActive(): Boolean {
        return useCount >= delta(unconfined = true)
    }

    fun processNextTask(): Boolean {
        val queue = tasks ?: return false
        val head = queue.head
        val tail = queue.tail
        var element: DispatchTask<*>? = null
        if (head != tail) {
            val elements = queue.elements
            val first = elements[head]
            // Clearing the slot drops the queue's reference to the task once it is taken.
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            element = first as DispatchTask<*>
        }
        val task = element ?: return false
        task.run()
        return true
    }

    /**
     * Checks the argument and returns this dispatcher itself instead of a limited view.
     */
    final override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        checkParallelism(parallelism)
        return this
    }

    open fun shutdown() {}

    companion object {
        const val INITIAL_COUNT: Int = 0
    }
}
