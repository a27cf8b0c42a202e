/*
 * Request body for a settings update that sends the notification flag under the JSON key
 * isNotification as the string true or false, not as a JSON boolean.
 */
package com.ellato.data.source.remote.hotbot.model.settings;

import com.squareup.moshi.Json;

public final class UpdateSettingsRequest {

    @Json(name = "isNotification")
    private final String isNotificationStr;

    public UpdateSettingsRequest(boolean isNotification) {
        this.isNotificationStr = isNotification ? "true" : "false";
    }

    public final String isNotificationStr() {
        return this.isNotificationStr;
    }
}
