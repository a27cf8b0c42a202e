/*
 * Wraps a value with an atomic handled flag; markHandled swaps in the new flag and returns the
 * previous one, so passing true yields false only on the first call.
 */
package app.traffic

import java.util.concurrent.atomic.AtomicBoolean

class SingleHandledEvent<out T>(
    private val content: T
) {

    private val handled = AtomicBoolean(false)


    fun markHandled(isHandled: Boolean) =
        handled.getAndSet(isHandled)

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SingleHandledEvent<*>

        if (content != other.content) return false
        // Two events with equal content differ if only one is handled.
        return handled.get() == other.handled.get()
    }

    override fun toString(): String {
        return "SingleHandledEvent(content=$content, handled=$handled)"
    }


}
