package app.home

import app.review.InAppReviewUseCase
import app.vpn.ConnectionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Home tab's VPN view model (power button, pause menu, timer, current server), which no other
 * module declares. The home user-status view model is in di.ServiceModule, the quick connection
 * one in app.di2.WalletModule, BillingViewModel in app.di2.CoreModule.
 */
object HomeScreensModule {
    @JvmField
    val module: Module = module {
        viewModel { ConnectionViewModel(get(), get(), get()) }
        single { InAppReviewUseCase(get(), get()) }
    }
}
