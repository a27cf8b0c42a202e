package app.settings

import app.settings.account.AccountViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** The account screen's view model, which no other module declares. */
object SettingsScreensModule {
    @JvmField
    val module: Module = module {
        viewModel { AccountViewModel(get(), get(), get()) }
    }
}
