/*
 * Returns getUserSettings of a SettingsResponseData content, matching UserSettingsMapper step for
 * step; one shared INSTANCE holds no state.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;
import com.ellato.data.source.remote.hotbot.model.settings.SettingsResponseData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserSettingsResponseMapper extends Lambda implements Function1 {

    public static final UserSettingsResponseMapper INSTANCE = new UserSettingsResponseMapper();

    public UserSettingsResponseMapper() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p1) {
        final ResponseWrapperData response = (ResponseWrapperData)p1;
        // The wrapper is checked for null under the name response, which appears in the exception
        // message.
        Intrinsics.checkNotNullParameter(response, "response");
        return ((SettingsResponseData)response.getResponseContent()).getUserSettings();
    }
}
