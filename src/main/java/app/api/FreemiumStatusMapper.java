/*
 * Unwraps a freemium status response and returns its content object unchanged, so a null content
 * comes back as null rather than failing.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;
import com.ellato.data.source.remote.hotbot.model.freemiumstatus.FreemiumStatusResponseData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FreemiumStatusMapper extends Lambda implements Function1 {

    public static final FreemiumStatusMapper INSTANCE = new FreemiumStatusMapper();

    public FreemiumStatusMapper() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p1) {
        final ResponseWrapperData it = (ResponseWrapperData)p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // Content of any type other than FreemiumStatusResponseData fails here with
        // ClassCastException.
        return (FreemiumStatusResponseData)it.getResponseContent();
    }
}
