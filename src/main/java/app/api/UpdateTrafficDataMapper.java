package app.api;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;
import com.ellato.data.source.remote.hotbot.model.traffic.UpdateTrafficResponseData;

import v8.l_2;
import w8.j_2;

/**
 * Shared stateless instance that maps an updateTraffic reply to the data field of its
 * UpdateTrafficResponseData content.
 */
public final class UpdateTrafficDataMapper extends j_2 implements l_2 {

    public static final UpdateTrafficDataMapper INSTANCE = new UpdateTrafficDataMapper();

    public UpdateTrafficDataMapper() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p1) {
        final ResponseWrapperData it = (ResponseWrapperData)p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // Throws ClassCastException if the wrapped content is not UpdateTrafficResponseData.
        return ((UpdateTrafficResponseData)it.getResponseContent()).getData();
    }
}
