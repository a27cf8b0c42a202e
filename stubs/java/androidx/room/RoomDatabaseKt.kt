// Stand-in for androidx.room:room-ktx 2.3.0 (RoomDatabase.withTransaction), which the build lacks.
// Runs the block in one transaction on an IO thread; the block must not move to another thread
// (SQLite transactions belong to the thread that began them). Delete this file once room-ktx is on
// the class path.
package androidx.room

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <R> RoomDatabase.withTransaction(block: suspend () -> R): R = withContext(Dispatchers.IO) {
    beginTransaction()
    try {
        val result = block()
        setTransactionSuccessful()
        result
    } finally {
        endTransaction()
    }
}
