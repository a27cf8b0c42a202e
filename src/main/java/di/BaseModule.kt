package di

import analytics.AnalyticsTracker
import app.traffic.VpnPermissionManager
import notification.NotificationManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * App-wide helpers that screens, workers and managers ask Koin for and no other module declares.
 * [module] is a static field, so App reads it as BaseModule.module.
 */
object BaseModule {
    @JvmField
    val module: Module = module {
        single { AnalyticsTracker(androidContext()) }
        // One instance: ConnectionManager sends its permission requests through it and the
        // activity collects them from the same object.
        single { VpnPermissionManager() }
        single { NotificationManager() }
    }
}
