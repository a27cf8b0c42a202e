package app.api

import com.ellato.data.source.remote.hotbot.model.updateplan.UpdatePlanRequestData

/**
 * Sends a plan update built with the flag set to true.
 */
suspend fun HotBotRemoteSource.switchAccountTypeToBasic() = api.updatePlan(UpdatePlanRequestData(true))
