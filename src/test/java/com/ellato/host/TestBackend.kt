package com.ellato.host

import android.app.Application
import androidx.room.Room
import app.auth2.DataAuthRepository
import app.data.local.LocalServerSource
import app.traffic.IdsHolder
import auth.remote.AuthApi
import auth.remote.AuthRemoteDataSource
import com.ellato.data.db.DB
import com.ellato.data.preferences.HotbotPreferences
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stub.server.StubServer

/**
 * Starts the backend stand-in on this machine, points the setting ellato.apiUrl at it, and builds
 * the account repository the way app/di/RepositoryDefinition does.
 */
object TestBackend {
    val server: StubServer by lazy { StubServer.start().also { System.setProperty("ellato.apiUrl", it.url()) } }

    fun accountRepository(app: Application, deviceId: String = "device-1"): DataAuthRepository {
        val api = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create())
            .client(OkHttpClient())
            .baseUrl(System.getProperty("ellato.apiUrl", server.url()))
            .build()
            .create(AuthApi::class.java)
        val db = Room.databaseBuilder(app, DB::class.java, "db.db").build()
        return DataAuthRepository(
            IdsHolder(deviceId, flowOf(null), flowOf(null)),
            AuthRemoteDataSource(api),
            LocalServerSource(db),
            HotbotPreferences(app)
        )
    }
}
