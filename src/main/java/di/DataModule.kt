package di

import android.provider.Settings
import app.di2.AppsFlyerUidEmitter
import app.traffic.IdsHolder
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The ids the backend repositories send with their requests. [module] is a static field, so App
 * reads it as DataModule.module.
 */
object DataModule {
    @JvmField
    val module: Module = module {
        single {
            val scope = this
            IdsHolder(
                // The device id, as the on-site payment page also sends it (ANDROID_ID).
                clientId = Settings.Secure.getString(androidContext().contentResolver, Settings.Secure.ANDROID_ID) ?: "",
                idFlow = flow<String> { AppsFlyerUidEmitter(scope).invoke(this) },
                // The build has no advertising-id library, so the id is unavailable.
                gaidFlow = flowOf(null)
            )
        }
    }
}
