package di

import app.coroutines.ToastViewModel
import app.di2.AccountViewModelFactory
import app.home.observers.ConnectionViewModel
import app.locations.LocationsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Screen view models that fragments ask Koin for and no other module declares. [module] is a
 * static field, so App reads it as ServiceModule.module.
 */
object ServiceModule {
    @JvmField
    val module: Module = module {
        viewModel { ToastViewModel(get()) }
        // The screens pass the LocationsConfig as the first parameter.
        viewModel { params -> LocationsViewModel(params.get(), get(), get(), get(), get()) }
        // AccountViewModelFactory builds it from LogoutUseCase, AuthSessionHandler, UserIpUseCase,
        // CanShowAdsUseCase and AuthUserStore.
        viewModel { AccountViewModelFactory.INSTANCE.invoke(this, it) as ConnectionViewModel }
    }
}
