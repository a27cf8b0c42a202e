package com.ellato.tv

import activation.ActivateViewModel
import activation.ActivationApi
import app.traffic.HttpClientsHolder
import main.AppViewModel
import navigation.TvUserManager
import navigation.TvUserRepository
import navigation.UserNavigationViewModel
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import repository.AppState
import repository.DeviceInfo
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The TV screens' view models and what only they use: the activation API, the app state, the hint store. */
@JvmField
val module: Module = module {
    single { AppState(get()) }
    single { DeviceInfo(get()) }
    single { TvUserManager(TvUserRepository(androidContext())) }
    // Built like the account API's client: no token authenticator, only the builder's headers.
    single<ActivationApi> {
        val client = get<OkHttpClient.Builder>().build().also { get<HttpClientsHolder>().register(it) }
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create())
            .client(client)
            .baseUrl(System.getProperty("ellato.apiUrl", "https://api.service-one.example"))
            .build()
            .create(ActivationApi::class.java)
    }
    viewModel { AppViewModel(get()) }
    viewModel { ActivateViewModel(get(), get(), get()) }
    viewModel { UserNavigationViewModel(get()) }
}
