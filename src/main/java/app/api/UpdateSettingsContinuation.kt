package app.api

import com.ellato.data.source.remote.hotbot.model.settings.UpdateSettingsRequest

/**
 * Wraps the enabled flag in a settings request and sends it.
 */
suspend fun HotBotRemoteSource.updateSettings(enabled: Boolean) = api.updateSettings(UpdateSettingsRequest(enabled))
