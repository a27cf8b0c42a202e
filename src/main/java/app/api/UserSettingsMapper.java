/*
 * Extracts the user settings from a settings response's content; UserSettingsResponseMapper does
 * the same, so either works with getSettings or updateSettings results.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;
import com.ellato.data.source.remote.hotbot.model.settings.SettingsResponseData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserSettingsMapper extends Lambda implements Function1 {

    public static final UserSettingsMapper INSTANCE = new UserSettingsMapper();

    public UserSettingsMapper() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p1) {
        final ResponseWrapperData response = (ResponseWrapperData)p1;
        Intrinsics.checkNotNullParameter(response, "response");
        // The content must be non-null SettingsResponseData; otherwise this line throws before
        // anything is returned.
        return ((SettingsResponseData)response.getResponseContent()).getUserSettings();
    }
}
