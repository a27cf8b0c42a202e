/*
 * Reduces an update-traffic response to the getData value of its UpdateTrafficResponseData
 * content; one stateless INSTANCE serves all calls.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;
import com.ellato.data.source.remote.hotbot.model.traffic.UpdateTrafficResponseData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UpdateTrafficDataMapper extends Lambda implements Function1 {

    public static final UpdateTrafficDataMapper INSTANCE = new UpdateTrafficDataMapper();

    public UpdateTrafficDataMapper() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p1) {
        final ResponseWrapperData it = (ResponseWrapperData)p1;
        // Throws if the wrapper is null, before the content is read.
        Intrinsics.checkNotNullParameter(it, "it");
        // A null content or content of another type fails here instead of yielding null.
        return ((UpdateTrafficResponseData)it.getResponseContent()).getData();
    }
}
