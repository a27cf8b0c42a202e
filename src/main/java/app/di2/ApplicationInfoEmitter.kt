/*
 * Resolves the Android application from the Koin scope, loads its application info on the IO
 * dispatcher, and emits that one value to the given collector.
 */
package app.di2

import app.core.loadApplicationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

class ApplicationInfoEmitter(private val scope: Scope) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        val context = scope.androidApplication()
        // Loaded off the main thread before being emitted.
        val applicationInfo = withContext(Dispatchers.IO) {
            loadApplicationInfo(context)
        }
        // Emission happens back on the caller's context once withContext returns.
        collector.emit(applicationInfo)
    }
}
