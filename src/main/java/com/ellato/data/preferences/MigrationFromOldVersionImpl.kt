/*
 * Moves a saved login session and auto-connect settings from the "EllaTo" shared preferences into
 * the auth repository and the auto-connect use cases. run() reads the user fields, then the
 * tokens, then the VPN data, in that order. If any required value is missing or blank, it wipes
 * the preferences and stops without saving anything. After saveSession, the optional auto-connect
 * server and toggles are copied through runBlocking, and the preferences are then cleared, so a
 * later run finds no "token" and returns early.
 */
package com.ellato.data.preferences

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.annotation.Keep
import app.auth2.DataAuthRepository
import app.domain.connection.AutoConnectServerSettingsUseCase
import app.domain.connection.AutoConnectToggle
import com.ellato.data.preferences.model.ApiToken
import com.ellato.data.preferences.model.UserPrefData
import com.ellato.data.preferences.model.parseGoogleStatus
import com.ellato.data.source.remote.nord.model.VpnData
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import migration.MigrationHolder
import util.logTag


public class MigrationFromOldVersionImpl(
    app: Application,
    private val authRepository: DataAuthRepository,
    private val autoConnectSettingsUseCase: AutoConnectToggle,
    private val autoConnectServerSettingsUseCase: AutoConnectServerSettingsUseCase
) : MigrationHolder.Migration {

    /**
     * Holds the old data; every early return in run() and its normal end clear it.
     */
    private val preferences: SharedPreferences =
        app.getSharedPreferences("EllaTo", Context.MODE_PRIVATE)

    override fun run() {
        // The presence of "token" alone decides whether migration is attempted; its value is
        // checked again further down.
        if (!preferences.contains("token")) {
            Log.d(logTag(), "No need migration. We can go out.")
            clearPreferences()
            return
        }

        Log.d(logTag(), "Start migration.")

        val userData = run {
            val id = preferences.getString("id", null)
            val email = preferences.getString("email", null)
            val expiryDate = preferences.getString("expiry_date", null)
            val isActive = preferences.getBooleanSafe("is_active", false)
            val isSubscription = preferences.getBooleanSafe("is_subscription", false)
            val isFreeTrialActive = preferences.getBooleanSafe("is_trial_active", false)
            val status = preferences.getString("google_status", "")

            // status defaults to "", so a missing key fails this blank check; freemium, guest,
            // traffic and ads are not read from the old data and get fixed values below.
            if (id.isNullOrBlank() ||
                email.isNullOrBlank() ||
                expiryDate.isNullOrBlank() ||
                status.isNullOrBlank()
            )
                return@run null

            UserPrefData(
                id,
                email,
                expiryDate,
                isActive,
                isSubscription,
                isFreeTrialActive,
                status.parseGoogleStatus(),
                freemium = false, guest = false, availableTraffic = 0L, canShowAds = false
            )
        }

        if (userData == null) {
            clearPreferences()
            return
        }

        val tokens = run {
            val accessToken = preferences.getString("token", null)
            val refreshToken = preferences.getString("refreshToken", null)

            if (accessToken.isNullOrBlank() || refreshToken.isNullOrBlank()) return@run null
            ApiToken(accessToken, refreshToken)
        }

        if (tokens == null) {
            clearPreferences()
            return
        }

        val vpnData = run {
            val id = preferences.getString("vpn_id", null)
            val vpnToken = preferences.getString("vpn_token", null)
            val renewToken = preferences.getString("renew_token", null)

            // renew_token must be present here even though it is not passed into VpnData.
            if (id.isNullOrBlank() || vpnToken.isNullOrBlank() || renewToken.isNullOrBlank())
                return@run null

            // toInt throws for a non-numeric id such as "12a", which becomes null and aborts the
            // migration.
            try {
                VpnData(id.toInt(), vpnToken)
            } catch (e: Exception) {
                null
            }
        }

        if (vpnData == null) {
            clearPreferences()
            return
        }

        // The session is saved before the auto-connect steps, so a bad server JSON below still
        // leaves the session migrated.
        authRepository.saveSession(userData, tokens, vpnData)

        // Migrate auto connect settings
        if (preferences.contains("auto_connect_server")) {
            val str = preferences.getString("auto_connect_server", null)
            if (str != null) {
                try {
                    // Malformed JSON throws here and is only logged, so the toggles below are
                    // still migrated.
                    val adapter = Moshi.Builder().build().adapter(ChosenServer::class.java)
                    val chosenServer = adapter.fromJson(str)
                    if (chosenServer != null) {
                        runBlocking {
                            autoConnectServerSettingsUseCase.setAutoConnectServer(chosenServer.ip)
                        }
                    }
                } catch (e: Exception) {
                    Log.e(logTag(), "Can't convert auto_connect_server.")
                }
            }
        }

        if (preferences.contains("isWifiEnabled")) {
            // The stored "isWifiEnabled" flag feeds connect-on-launch, and "isMobileEnabled" below
            // feeds auto-connect.
            val isWifiEnabled = preferences.getBoolean("isWifiEnabled", false)
            runBlocking {
                autoConnectSettingsUseCase.setConnectOnLaunch(isWifiEnabled)
            }
        }

        if (preferences.contains("isMobileEnabled")) {
            val isMobileEnabled = preferences.getBoolean("isMobileEnabled", false)
            runBlocking {
                autoConnectSettingsUseCase.setAutoConnect(isMobileEnabled)
            }
        }

        clearPreferences()
        Log.d(logTag(), "End migration.")
    }

    /**
     * Accepts a boolean stored as a String. getBoolean throws on a String value, then the trimmed
     * text is matched, so " true " gives true and any other text gives defaultValue.
     */
    fun SharedPreferences.getBooleanSafe(
        key: String,
        defaultValue: Boolean
    ): Boolean {
        return try {
      getBoolean(key, defaultValue)
    } catch (e: Exception) {
      // Fall back to a boolean stored as a String
        try {
          val v = getString(key, null)?.trim()
          when (v) {
            "true" -> true
            "false" -> false
            else -> defaultValue
          }
        } catch (e: Exception) {
          defaultValue
        }
      }
    }

    /**
     * apply empties the in-memory preferences at once and writes to disk later.
     */
    fun clearPreferences() {
        preferences.edit().clear().apply()
    }

    /**
     * Only the "ip" field of the stored server JSON is mapped.
     */
    @Keep
    data class ChosenServer(
        @Json(name = "ip") val ip: String
    )
}
