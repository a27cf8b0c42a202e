// Stand-in for androidx.room:room-ktx 2.3.0 (CoroutinesRoom), which the build lacks: the Flow that
// Room's generated DAO code returns. It re-runs the query on every change of the named tables.
// Delete this file once room-ktx is on the class path.
package androidx.room

import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class CoroutinesRoom private constructor() {
    companion object {
        @JvmStatic
        fun <R> createFlow(
            db: RoomDatabase,
            inTransaction: Boolean,
            tableNames: Array<String>,
            callable: Callable<R>
        ): Flow<R> = flow {
            coroutineScope {
                val signals = Channel<Unit>(Channel.CONFLATED)
                val observer = object : InvalidationTracker.Observer(tableNames) {
                    override fun onInvalidated(tables: MutableSet<String>) {
                        signals.trySend(Unit)
                    }
                }
                signals.trySend(Unit)
                db.invalidationTracker.addObserver(observer)
                try {
                    for (signal in signals) {
                        val result = withContext(Dispatchers.IO) {
                            if (inTransaction) db.runInTransaction(callable) else callable.call()
                        }
                        emit(result)
                    }
                } finally {
                    db.invalidationTracker.removeObserver(observer)
                }
            }
        }
    }
}
