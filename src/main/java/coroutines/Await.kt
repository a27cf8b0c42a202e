/*
 * Waits for each job in turn and returns immediately for an empty collection.
 */
package coroutines

import kotlinx.coroutines.Job

suspend fun joinAll(collection: Collection<Job>): Unit {
    for (element in collection) {
        element.join()
    }
}
