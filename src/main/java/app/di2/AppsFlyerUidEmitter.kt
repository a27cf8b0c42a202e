/*
 * Emits a single value to the collector: the UID that the AppsFlyer SDK singleton returns for the
 * Koin-provided application context.
 */
package app.di2

import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.flow.FlowCollector
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

class AppsFlyerUidEmitter(private val scope: Scope) {
    suspend fun invoke(collector: FlowCollector<String>) {
        val context = scope.androidApplication()
        collector.emit(AppsFlyerLib.getInstance().getAppsFlyerUID(context))
    }
}
