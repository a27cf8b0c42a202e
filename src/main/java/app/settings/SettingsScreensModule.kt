package app.settings

import app.settings.account.AccountViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The account screen's view model, which no other module declares. */
@JvmField
val module = module {
    viewModel { AccountViewModel(get(), get(), get()) }
}
