package com.ellato.host

import android.app.Application
import app.di.NetworkModule
import app.traffic.IdsHolder
import kotlinx.coroutines.flow.flowOf
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import stub.server.StubServer

/**
 * Starts the backend stand-in on this machine and points the setting ellato.apiUrl at it; builds
 * the program's own network and data module (app/di NetworkModule) with the ids of one device.
 * The module keeps its singletons: close the application after each test.
 */
object TestBackend {
    val server: StubServer by lazy { StubServer.start().also { System.setProperty("ellato.apiUrl", it.url()) } }

    fun koin(app: Application, deviceId: String): KoinApplication {
        server
        return koinApplication {
            androidContext(app)
            modules(NetworkModule.appModule, module { single { IdsHolder(deviceId, flowOf(null), flowOf(null)) } })
        }
    }
}
